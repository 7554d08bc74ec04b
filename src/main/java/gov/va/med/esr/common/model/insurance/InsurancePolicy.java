package gov.va.med.esr.common.model.insurance;

import gov.va.med.esr.common.model.lookup.InsuranceReportSource;
import gov.va.med.esr.common.model.lookup.InsuranceSiteUploadStatus;
import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.esr.common.model.lookup.ReasonInsuranceNotUploaded;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.util.StringUtils;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A base class for all insurance policies. 
 * <p/>
 * This base class provides the common attributes and members for insurance policies.
 */
public abstract class InsurancePolicy extends AbstractKeyedEntity implements Comparable
{
    /**
     * Globally unique identification used during serialization.
     */
    private static final long serialVersionUID = -1370346746640850300L;
    
    /**
     * Person with whom this Insurance Policy is associated.
     */
    private Person person = null;
    
    /**
     * Insurance subscriber with whom this is insurance policy is associated.
     */
    private InsuranceSubscriber subscriber = null;

    /**
     * Insurance Plan with which this Insurance Policy is associated.
     */
    private InsurancePlan insurancePlan = null;

    /**
     * Address with which this Insurance Policy is associated.
     */
    private Set internalAddresses = null;

    /**
     * Phones with which this Insurance Policy is associated.
     */
    private Set internalPhones = null;

    /**
     * Source of reported insurance.
     */
    private InsuranceReportSource reportSource;

    /**
     * VA Facility through which insurance was reported.
     */
    private VAFacility reportSite;

    /**
     * VISTA-specific read-only.
     */
    private InsuranceSiteUploadStatus insuranceSiteUploadStatus;

    /**
     * VISTA-specific read-only.
     */
    private ReasonInsuranceNotUploaded reasonInsuranceNotUploaded;

    /**
     * Name of the company that provides this Insurance Policy.
     */
    private String companyName = null;
    
    /**
     * Name of the group through which insurance policy is obtained.
     */
    protected String groupName = null;
    
    /**
     * Insurance policy group number.
     */
    protected String groupNumber = null;
    
    /**
     * Retrieves the person with whom this Insurance Policy is associated.
     * @return The person.
     */
    public Person getPerson()
    {
        return person;
    }

    /**
     * Sets the person with whom this Insurance Policy is associated.
     * @param person New person.
     */
    public void setPerson(Person person)
    {
        this.person = person;
    }
    
    /**
     * Retrieves the subscriber with whom this Insurance Policy is associated.
     * @return The subscriber.
     */
    public InsuranceSubscriber getSubscriber()
    {
        return subscriber;
    }

    /**
     * Sets the subscriber with whom this Insurance Policy is associated.
     * @param subscriber New subscriber.
     */
    public void setSubscriber(InsuranceSubscriber subscriber)
    {
        this.subscriber = subscriber;
    }

    /**
     * Retrieves the Plan for this Insurance Policy.
     * @return Insurance Plan.
     */
    public InsurancePlan getInsurancePlan()
    {
        return insurancePlan;
    }

    /**
     * Sets the Plan for this Insurance Policy.
     * @param insurancePlan The insurance plan to set.
     */
    public void setInsurancePlan(InsurancePlan insurancePlan)
    {
        this.insurancePlan = insurancePlan;
    }

    /**
     * Retrieves the address associated with this Insurance Policy.
     * @return The address.
     */
    public Address getAddress()
    {
        // setAddress keeps at most one address in the set, so the first element is the address.
        // The result is null when the set is empty.
        Set addresses = getInternalAddresses();
        
        if (addresses.size() > 0)
        {
            return (Address) addresses.iterator().next();
        }
        else
        {
            return null;
        }
    }

    /**
     * Sets the address associated with this Insurance Policy.
     * @param address New address.
     */
    public void setAddress(Address address)
    {
        // The set is emptied first, so setting a new address replaces the old one, and null just
        // removes it.
        Set addresses = getInternalAddresses();
        
        // Remove existing address
        addresses.clear();
        
        // Add new address, if specified
        if (address != null)
        {
            // addAddress also points the address back at this policy.
            addAddress(address);
        }
    }

    /**
     * Retrieves the Pre certification phone with which this Insurance Policy is associated.
     * @return Contact phone for precertification.
     */
    public Phone getPreCertificationPhone()
    {
        // Get pre cert phone from internal list
        return Phone.getPhoneOfType(getInternalPhones(), PhoneType.CODE_PRE_CERTIFICATION_PHONE.getName());
    }

    /**
     * Retrieves the business phone with which this Insurance Policy is associated.
     * @return Policy's business phone.
     */
    public Phone getBusinessPhone()
    {
        // Get business phone from internal list
        return Phone.getPhoneOfType(getInternalPhones(), PhoneType.CODE_BUSINESS.getName());
    }

    /**
     * Retrieves the fax with which this Insurance Policy is associated.
     * @return Contact fax for the insurance policy.
     */
    public Phone getFax()
    {
        // Get fax from internal list
        return Phone.getPhoneOfType(getInternalPhones(), PhoneType.CODE_FAX.getName());
    }

    /**
     * Sets the pre certification phone associated with this Insurance Policy.
     * @param newPreCertificationPhone Phone to associate.
     */
    public void setPreCertificationPhone(Phone newPreCertificationPhone)
    {
        // Getters and setters use the same type code name, so each slot holds at most one phone of
        // its type.
        setPhone(getInternalPhones(), newPreCertificationPhone, 
                PhoneType.CODE_PRE_CERTIFICATION_PHONE.getName());
    }

    /**
     * Sets the business phone associated with this Insurance Policy.
     * @param newBusinessPhone Phone to associate.
     */
    public void setBusinessPhone(Phone newBusinessPhone)
    {
        setPhone(getInternalPhones(), newBusinessPhone, PhoneType.CODE_BUSINESS.getName());
    }

    /**
     * Sets the fax phone associated with this Insurance Policy.
     * @param newFax Fax to associate.
     */
    public void setFax(Phone newFax)
    {
        setPhone(getInternalPhones(), newFax, PhoneType.CODE_FAX.getName());
    }

    /**
     * Sets a phone associated with this Insurance Policy.
     * @param phones Internal set of phones.
     * @param newPhone Phone to associate.
     * @param phoneTypeCode Type code of the phone object.
     */
    private void setPhone(Set phones, Phone newPhone, String phoneTypeCode)
    {
        // Perform a check to ensure new phone type code is correct
        if (newPhone != null)
        {
            // The phone must carry the slot's type code. For example, passing a fax phone to
            // setBusinessPhone throws IllegalArgumentException before the set is touched. A null
            // phone skips the check and only removes the current one.
            if (!newPhone.getType().getCode().equals(phoneTypeCode))
            {
                throw new IllegalArgumentException(
                        "Invalid Phone type: Phone type code must be " + phoneTypeCode);
            }
        }
        
        // Get current phone of type
        Phone currentPhone = Phone.getPhoneOfType(phones, phoneTypeCode);

        // Remove current phone
        if (currentPhone != null)
        {
            // The old phone is removed before the new one is added. If the new phone equals the
            // current one, adding first and then removing would leave no phone of this type.
            removePhone(currentPhone);
        }
        
        // Add new phone if specified
        if (newPhone != null)
        {
            // addPhone also points the phone back at this policy.
            addPhone(newPhone);
        }
    }
    
    /**
     * Retrieves the source of reported insurance.
     * @return The source of reported insurance.
     */
    public InsuranceReportSource getReportSource()
    {
        return reportSource;
    }

    /**
     * Sets the source of reported insurance.
     * @param newReportSource The source of reported insurance.
     */
    public void setReportSource(InsuranceReportSource newReportSource)
    {
        this.reportSource = newReportSource;
    }

    /**
     * Retrieves the VA Facility through which the insurance was reported.
     * @return The facility through which insurance was reported.
     */
    public VAFacility getReportSite()
    {
        return reportSite;
    }

    /**
     * Sets the VA Facility through which the insurance was reported.
     * @param newReportSite The facility through which insurance was reported.
     */
    public void setReportSite(VAFacility newReportSite)
    {
        this.reportSite = newReportSite;
    }

    /**
     * Sets the internal address attribute.
     * @param addresses Internal address attribute.
     */
    private void setInternalAddresses(Set addresses)
    {
        internalAddresses = addresses;
    }

    /**
     * Retrieves the internal address attribute.
     * @return Internal address attribute.
     */
    private Set getInternalAddresses()
    {
        if (internalAddresses == null)
        {
            // The set is created on first use, so getAddress and setAddress never see null.
            internalAddresses = new HashSet();
        }
        
        return internalAddresses;
    }
    
    /**
     * Adds an address to the list of addresses associated with this Insurance Policy.
     * @param address Address to add.
     */
    private void addAddress(Address address)
    {
        Validate.notNull(address, "Null address specified.");
        // The address is added before its back-reference is set. A null address fails validation
        // before either step.
        getInternalAddresses().add(address);

        // Maintain parent data
        address.setInsurancePolicy(this);
    }
    
    /**
     * Removes an address thus de-associating it with this Insurance Policy.
     * @param address Address to remove.
     */
    private void removeAddress(Address address)
    {
        Validate.notNull(address, "Null address specified.");
        getInternalAddresses().remove(address);
    }

    /**
     * Retrieves the internal phones.
     * @return internal phones attribute.
     */
    private Set getInternalPhones()
    {
        if (internalPhones == null)
        {
            // The set is created on first use, so the phone getters work on a policy that has no
            // phones yet.
            internalPhones = new HashSet();
        }
        
        return internalPhones;
    }
    
    /**
     * Sets the internal phones.
     * @param phones internal phones.
     */
    private void setInternalPhones(Set phones)
    {
        internalPhones = phones;
    }

    /**
     * Adds a phone to the list of phones associated with this Insurance Policy.
     * @param phone Phone to add.
     */
    private void addPhone(Phone phone)
    {
        Validate.notNull(phone, "Null phone specified.");
        getInternalPhones().add(phone);
        
        // Maintain parent data
        phone.setInsurancePolicy(this);
    }
    
    /**
     * Removes a phone thus de-associating it with this Insurance Policy.
     * @param phone Phone to remove.
     */
    private void removePhone(Phone phone)
    {
        Validate.notNull(phone, "Null phone specified.");
        // This only drops the phone from the set. The phone's own policy reference is left as it
        // was.
        getInternalPhones().remove(phone);
    }

    /**
     * Getter for VISTA-specific read-only property.
     * @return The InsuranceSiteUploadStatus
     */
    public InsuranceSiteUploadStatus getInsuranceSiteUploadStatus()
    {
        return this.insuranceSiteUploadStatus;
    }

    /**
     * Setter for VISTA-specific read-only property.
     * @param siteUploadStatus The InsuranceSiteUploadStatus
     */
    public void setInsuranceSiteUploadStatus(InsuranceSiteUploadStatus siteUploadStatus)
    {
        this.insuranceSiteUploadStatus = siteUploadStatus;
    }

    /**
     * Getter for VISTA-specific read-only property.
     * @return The ReasonInsuranceNotUploaded
     */
    public ReasonInsuranceNotUploaded getReasonInsuranceNotUploaded()
    {
        return this.reasonInsuranceNotUploaded;
    }

    /**
     * Setter for VISTA-specific read-only property.
     * @param reasonInsuranceNotUploaded The ReasonInsuranceNotUploaded
     */
    public void setReasonInsuranceNotUploaded(ReasonInsuranceNotUploaded reasonInsuranceNotUploaded)
    {
        this.reasonInsuranceNotUploaded = reasonInsuranceNotUploaded;
    }
    
    /**
     * Retrieves the name of the company that provides this Insurance Policy.
     * @return The name.
     */
    public String getCompanyName()
    {
        return companyName;
    }

    /**
     * Sets the name of the company that provides this Insurance Policy.
     * @param newCompanyName The name.
     */
    public void setCompanyName(String newCompanyName)
    {
        companyName = newCompanyName;
    }

    /**
     * Retrieves the group name through which this Insurance Policy is associated.
     * @return The group name.
     * @see #groupNumber
     */
    public String getGroupName()
    {
        return groupName;
    }

    /**
     * Sets the group name through which this Insurance Policy is associated.
     * @param newGroupName The group name.
     * @see #getGroupName
     */
    public void setGroupName(String newGroupName)
    {
        groupName = newGroupName;
    }

    /**
     * Retrieves the Insurance Policy group number.
     * @return The group number.
     * @see #groupName
     */
    public String getGroupNumber()
    {
        return groupNumber;
    }

    /**
     * Sets the Insurance Policy group number.
     * @param newGroupNumber Group number by which this Insurance Policy is known.
     * @see #groupName
     */
    public void setGroupNumber(String newGroupNumber)
    {
        groupNumber = newGroupNumber;
    }
    
    /**
     * Determines whether this insurance was reported by a site other than HEC.
     * @return true if a site insurance record, false otherwise.
     */
    public boolean isSiteRecord()
    {
        // The result is false when no report site is set. Otherwise it is true only when the
        // site's station number differs from the HEC code name. A site whose station number equals
        // VAFacility.CODE_HEC's name counts as not a site record.
        return ((getReportSite()!= null) && (getReportSite().getStationNumber()).compareTo(VAFacility.CODE_HEC.getName()) != 0);
    }
    
    /**
     * Compare this insurance policy object to another insurance policy
     * using company name, group name and group number.
     * 
     * @param policyObject the other insurance policy object
     * @return 0 for equal, less than 0 if this insuranceobject is less 
     * than the insurance policy object param 
     * @throws ClassCastException if the policyObject is not an InsurancePolicy
     */
    public int compareTo(Object policyObject)
    {
        // Any argument that is not an InsurancePolicy throws ClassCastException here.
        InsurancePolicy otherPolicy = (InsurancePolicy)policyObject;
        
        // Fields are compared in order: company name, then group name, then group number. For
        // example, two policies with the same company and group name are ordered by group number
        // alone. The policy number is never compared.
        int returnValue = StringUtils.compareTo(getCompanyName(), otherPolicy.getCompanyName());
        
        if (returnValue == 0)
        {
            returnValue = StringUtils.compareTo(getGroupName(), otherPolicy.getGroupName());
            
            if (returnValue == 0)
            {
                returnValue = StringUtils.compareTo(getGroupNumber(), otherPolicy.getGroupNumber());
            }
        }
        
        return returnValue;
    }

    /**
     * {@inheritDoc}
     * 
     * @param sb ToStringBuilder to which attributes are added.
     */
    protected void buildToString(ToStringBuilder sb)
    {
        super.buildToString(sb);
        // Fields are read directly rather than through getters. Address and phone sets never used
        // print as null and are not created just for logging.
        sb.append("subscriber", subscriber);
        sb.append("companyName", companyName);
        sb.append("groupName", groupName);
        sb.append("groupNumber", groupNumber);
        sb.append("reportSite", reportSite);
        sb.append("reportSource", reportSource);
        sb.append("reasonInsuranceNotUploaded", reasonInsuranceNotUploaded);
        sb.append("insuranceSiteUploadStatus", insuranceSiteUploadStatus);
        sb.append("internalAddresses", internalAddresses);
        sb.append("internalPhones", internalPhones);
        sb.append("insurancePlan", insurancePlan);
    }
}
