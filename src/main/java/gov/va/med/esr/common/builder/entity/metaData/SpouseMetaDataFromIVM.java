/*
 * Adapts an IVM SpouseInfo to SpouseMetaData, layered on RelationMetaDataFromIVM, which receives
 * the same SpouseInfo. Employment is wrapped once at construction and the maiden name is read on
 * demand. Address and phone are always returned as null here.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.builder.entity.EmploymentMetaData;
import gov.va.med.esr.common.builder.entity.PhoneMetaData;
import gov.va.med.esr.common.builder.entity.SpouseMetaData;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.service.external.person.SpouseInfo;

public class SpouseMetaDataFromIVM 
	extends RelationMetaDataFromIVM
	implements SpouseMetaData {

    private Spouse entity;
    private SpouseInfo ivmSpouseInfo;

    /**
     * These fields are package-private. This class assigns only employment; address and phone are
     * left unassigned and are not used by the getters.
     */
    EmploymentMetaData employment;
    AddressMetaData address;
    PhoneMetaData phone;

    public SpouseMetaDataFromIVM(SpouseInfo ivmSpouseInfo) {
        super(ivmSpouseInfo);
        this.ivmSpouseInfo = ivmSpouseInfo;
        // Only a null SpouseInfo leaves employment null; a SpouseInfo with no employments still
        // gets an adapter.
        employment = (ivmSpouseInfo == null) ? null : new EmploymentMetaDataFromIVM(ivmSpouseInfo.getEmployments());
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
    	return (ivmSpouseInfo == null) ? null : ivmSpouseInfo.getMaidenName();
    }

    public EmploymentMetaData getEmployment() {
        return employment;
    }

    public AddressMetaData getAddress() {
        return null;
    }
    
    public PhoneMetaData getPhone() {
        return null;
    }
}
