package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.EmailType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

/**
 * An email address attached to a DeliveryPreference, with its type and the date it changed. Every
 * field starts null.
 */
public class DeliveryPreferenceEmail extends AbstractKeyedEntity {
	
	private static final long serialVersionUID = 5953430350991736610L;
	
//	fields
	private EmailType type = null;
	private String address = null;
	private Date changeDate;
	private DeliveryPreference deliveryPreference = null;
	
    /**
     * Gets the address.
     * @return the address.
     */
    public String getAddress() {
        return this.address;
    }
    /**
     * Sets the address.
     * @param address The address to set.
     */
    public void setAddress(String address) {
        this.address = address;
    }
    /**
     * Gets the changeDate.
     * @return the changeDate.
     */
    public Date getChangeDate() {
        return this.changeDate;
    }
    /**
     * Sets the changeDate.
     * @param changeDate The changeDate to set.
     */
    public void setChangeDate(Date changeDate) {
        // The Date is stored by reference, so later changes to the caller's object show up here.
        this.changeDate = changeDate;
    }
    /**
     * Gets the type.
     * @return the type.
     */
    public EmailType getType() {
        return this.type;
    }
    /**
     * Sets the type.
     * @param type The type to set.
     */
    public void setType(EmailType type) {
        this.type = type;
    }
    /**
     * Gets the deliveryPreference.
     * @return the deliveryPreference.
     */
    public DeliveryPreference getDeliveryPreference() {
        return this.deliveryPreference;
    }
    /**
     * Sets the deliveryPreference.
     * @param deliveryPreference The deliveryPreference to set.
     */
    public void setDeliveryPreference(DeliveryPreference deliveryPreference) {
        // Only assigns this field. Nothing is added on the DeliveryPreference side.
        this.deliveryPreference = deliveryPreference;
    }
}
