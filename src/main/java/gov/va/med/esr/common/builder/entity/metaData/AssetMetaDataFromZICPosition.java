package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.AssetMetaData;
import gov.va.med.esr.common.model.financials.Asset;

/**
 * Class to encapsulate logic required to map from HL7 metadata to the
 * Asset domain class.
 */
public class AssetMetaDataFromZICPosition 
    extends AbstractMetaData
    implements AssetMetaData
{   
    /**
     * The asset the builder fills. It starts null until setEntity is called.
     */
    private Asset entity;
    private String amount;
    private String type;
    
    /**
     * Constructor taking the amount and type of one asset from a ZIC
     * segment containing repeating assets.
     */
    public AssetMetaDataFromZICPosition(String amount, String type)
    {
        // Both values are stored as the given strings, unparsed and unchecked, so a null is passed
        // straight through to the getters. Each instance holds one asset.
        this.amount = amount;
        this.type = type;
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.AssetMetaData#getEntity()
     */
    public Asset getEntity() 
    {
        return entity;
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.AssetMetaData#setEntity(Asset)
     */
    public void setEntity(Asset asset) 
    {
        this.entity = asset;
    }
    
    /**
     * @see gov.va.med.esr.common.builder.entity.AssetMetaData#getAmount()
     */
    public String getAmount() 
    {
        return amount;
    }
    
    /**
     * @see gov.va.med.esr.common.builder.entity.AssetMetaData#getType()
     */
    public String getType() 
    {
        return type;
    }
}
