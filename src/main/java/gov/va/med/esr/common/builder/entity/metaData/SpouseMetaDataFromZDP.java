/*
 * Builds spouse metadata from an HL7 ZDP segment plus a ZEM employment segment, on top of
 * RelationMetaDataFromZDP. The constructor parses the address and home phone into XAD and XTN
 * datatypes using the segment's own component delimiter, then wraps each in its own adapter. As a
 * result, the getters just return stored fields. A null ZDP leaves employment, address and phone
 * all null, whatever the ZEM holds.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.XAD;
import gov.va.med.esr.common.builder.datatype.metadata.XTN;
import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.builder.entity.EmploymentMetaData;
import gov.va.med.esr.common.builder.entity.PhoneMetaData;
import gov.va.med.esr.common.builder.entity.SpouseMetaData;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.fw.hl7.segment.ZDP;
import gov.va.med.fw.hl7.segment.ZEM;

public class SpouseMetaDataFromZDP
	extends RelationMetaDataFromZDP
	implements SpouseMetaData {

    private Spouse entity;
    private ZDP zdp;

    EmploymentMetaData employment;
    AddressMetaData address;
    PhoneMetaData phone;

    public SpouseMetaDataFromZDP(ZDP zdp, ZEM zem) {
        super(zdp);
        this.zdp = zdp;
        // Employment depends on the ZDP, not the ZEM: a non-null ZDP with a null ZEM still gets an
        // adapter built around that null.
        employment = (zdp == null) ? null : new EmploymentMetaDataFromZEM(zem);
    	// The raw address field is split with the ZDP's component delimiter. If XAD.create returns
    	// null, address stays null as well.
    	XAD xad = (zdp == null)
    		? null
    		: XAD.create(zdp.getAddress(), zdp.getComponentDelimiter());
        address = (xad == null) ? null : new AddressMetaDataFromXAD(xad);
        // The home phone is parsed the same way as the address, and a null XTN leaves phone null.
        XTN xtn = (zdp == null)
    		? null
    		: XTN.create(zdp.getHomePhone(), zdp.getComponentDelimiter());
    	phone = (xtn == null) ? null : new PhoneMetaDataFromXTN(xtn);
    }

    public void setEntity(Spouse entity) {
        this.entity = entity;
    }
    
    public Spouse getEntity() {
        return entity;
    }

	//------------------------------------------------------------------------
	// SpouseMetaData
	//------------------------------------------------------------------------
    public String getMaidenName() {
    	return (zdp == null) ? null : zdp.getSpouseMaidenName();
    }

    public EmploymentMetaData getEmployment() {
        return employment;
    }

    public AddressMetaData getAddress() {
        return address;
    }
    
    public PhoneMetaData getPhone() {
        return phone;
    }
}
