package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.SSNMetaData;
import gov.va.med.esr.common.model.person.SSN;

/**
 * Abstract class to encapsulate logic required to map from HL7 metadata to the
 * SSN domain class.
 */
public abstract class AbstractSSNMetaData
    extends AbstractMetaData
    implements SSNMetaData
{
    /**
     * Holds the SSN the builder fills. It starts null and is only assigned through setEntity,
     * since subclasses cannot reach this field.
     */
    private SSN entity;
    
    /**
     * Default Constructor
     */
    public AbstractSSNMetaData() 
    {
        super();
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.SSNMetaData#getEntity()
     */
    public SSN getEntity() 
    {
        return entity;
    }

    /**
     * @see gov.va.med.esr.common.builder.entity.SSNMetaData#setEntity(gov.va.med.esr.common.model.person.SSN)
     */
    public void setEntity(SSN entity) 
    {
        this.entity = entity;
    }
}
