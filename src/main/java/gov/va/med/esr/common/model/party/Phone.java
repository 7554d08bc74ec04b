package gov.va.med.esr.common.model.party;

import gov.va.med.esr.common.model.insurance.InsurancePolicy;
import gov.va.med.esr.common.model.lookup.PhoneSourceOfChange;
import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.util.StringUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.builder.ToStringBuilder;

/** Phone contact information for a person, spouse, or insurance policy.
 */
public class Phone extends AbstractKeyedEntity {

	/** Identify class for serialization. */
	private static final long serialVersionUID = 6489355045450738752L;
	
	//static constants
	private static final String PATTERN_PHONE = "[\\(]?(\\d{3})??[\\)]?[\\-\\.]?(\\d{3})?[\\-\\.]?(\\d{4})?(?:x[\\-]?(\\d{1,4}))?";
	
	/**
	 * Group numbers in PATTERN_PHONE. All four groups are optional, so a group that took no part
	 * in the match comes back null.
	 */
	private static final int PATTERN_GROUP_AREA_CODE = 1;
	private static final int PATTERN_GROUP_NPA = 2;
	private static final int PATTERN_GROUP_NXX = 3;
	private static final int PATTERN_GROUP_EXT = 4;
	
	//members
	private PhoneType type;
	private String phoneNumber;
	private PhoneSourceOfChange sourceOfChange;
	private VAFacility siteOfChange;
	private Date changeDate;
	private Person person;
	private Spouse spouse;
	private InsurancePolicy insurancePolicy;
	
	/**
	 * @return the phoneType
	 */
	public PhoneType getType() {
		return type;
	}
	public void setType(PhoneType type) {
		this.type = type;
	}
	
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	/**
	 * @return the sourceOfChange
	 */
	public PhoneSourceOfChange getSourceOfChange() {
		return sourceOfChange;
	}
	public void setSourceOfChange(PhoneSourceOfChange sourceOfChange) {
		this.sourceOfChange = sourceOfChange;
	}
	/**
	 * @return the site
	 */
	public VAFacility getSiteOfChange() {
		return siteOfChange;
	}
	public void setSiteOfChange(VAFacility site) {
		this.siteOfChange = site;
	}
	/**
	 * @return the changeDate
	 */
	public Date getChangeDate() {
		return changeDate;
	}
	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}

	/**
	 * Used for formatting the phone number for use in a GUI.
	 * @return the formatted phone number
	 */
	public String getFormattedPhone() 
	{
		return getFormattedPhone(getPhoneNumber());
	}
	
	/**
	 * Used for formatting the phone number for use in a GUI.
	 * @return the formatted phone number
	 */
	public static String getFormattedPhone(String phoneNumber) 
	{
		// Null or empty input yields an empty string.
		StringBuffer resultBuffer = new StringBuffer();
		if (StringUtils.isNotEmpty(phoneNumber)) 
		{	    
			String areaCode = null;
			String npa = null;
			String nxx = null;
			String ext = null;
			
			// Spaces are removed first because the pattern allows none anywhere.
			String filteredPhoneNumber = phoneNumber.replaceAll(" ", "");			
			// The area-code group is lazy, so a seven-digit number fills groups 2 and 3:
			// "555-1234" stays "555-1234" rather than becoming "(555)1234". Example: "(202)
			// 555-1234 x12" gives "(202)555-1234X12".
			Matcher matcher = Pattern.compile(PATTERN_PHONE).matcher(filteredPhoneNumber);
			if (matcher.matches())
			{
	            areaCode = matcher.group(PATTERN_GROUP_AREA_CODE);
	            npa = matcher.group(PATTERN_GROUP_NPA);
	            nxx = matcher.group(PATTERN_GROUP_NXX);
	            ext = matcher.group(PATTERN_GROUP_EXT);
			}
			else
			{
				//it is not a standard phone number - filter ugly characters that will mess up our parsing
				//we've already filtered spaces, so we'll filter the other kinds of characters
				filteredPhoneNumber = filteredPhoneNumber.toUpperCase();
				// Input the pattern rejects loses brackets, X, dashes and dots and is then cut by
				// position: 3 characters, 3, 4, and the rest as extension. Example:
				// "2025551234X12" does not match, since the pattern only takes a lowercase x, and
				// it still gives "(202)555-1234X12". Other letters stay in the pieces.
				filteredPhoneNumber = filteredPhoneNumber.replaceAll("\\(", "");
				filteredPhoneNumber = filteredPhoneNumber.replaceAll("\\)", "");
				filteredPhoneNumber = filteredPhoneNumber.replaceAll("X", "");
				filteredPhoneNumber = filteredPhoneNumber.replaceAll("x", "");
				filteredPhoneNumber = filteredPhoneNumber.replaceAll("-", "");
				filteredPhoneNumber = filteredPhoneNumber.replaceAll("\\.", "");
				
				StringBuffer filterBuffer = new StringBuffer(filteredPhoneNumber);
				
				// A piece shorter than asked for takes what is left, and later pieces come back
				// empty: "12345" gives "(123)45".
				areaCode = getPhonePiece(filterBuffer, 3);
				npa = getPhonePiece(filterBuffer, 3);
				nxx = getPhonePiece(filterBuffer, 4);
				ext = filterBuffer.toString();
			}
			
			if (StringUtils.isNotEmpty(areaCode)) 
			{
				resultBuffer.append("(");
				resultBuffer.append(areaCode);
				resultBuffer.append(")");
			}
			
			if (StringUtils.isNotEmpty(npa)) 
			{
				resultBuffer.append(npa);
				// The dash only goes between two present parts; a lone part gets no separator.
				if (StringUtils.isNotEmpty(nxx)) 
				{
					resultBuffer.append("-");
				}
			}
			if (StringUtils.isNotEmpty(nxx)) 
			{
				resultBuffer.append(nxx);
			}
			if (StringUtils.isNotEmpty(ext)) 
			{
				resultBuffer.append("X");
				resultBuffer.append(ext);
			}
		}
		
		return resultBuffer.toString();
	}
	

	/**
	 * Protected method to remove and return the first N characters
	 * @param phoneBuffer
	 * @param numChars
	 * @return the removed characters
	 */
	protected static String getPhonePiece(StringBuffer phoneBuffer, int numChars)
	{
		// Never returns null. A buffer no longer than numChars is returned whole, possibly empty,
		// and then cleared.
		String returnValue = null;

		if (phoneBuffer.length() > numChars)
		{
			returnValue = phoneBuffer.substring(0, numChars);
			phoneBuffer.delete(0, numChars);
		}
		else
		{
			returnValue = phoneBuffer.toString();
			phoneBuffer.delete(0, phoneBuffer.length());
		}
			
		return returnValue;
	}
	
	
	/** 
	 * @see gov.va.med.fw.model.AbstractKeyedEntity#buildToString(ToStringBuilder)
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		
		builder.append("type", type);
		builder.append("phoneNumber", phoneNumber);
		builder.append("changeDate", changeDate);
	}	

	/** 
	 * Return any owning person.
	 *
	 * @return the owning person, if any
	 */	
	public Person getPerson() {
		return person;
	}
	/** 
	 * Set any owning person.
	 */	
	public void setPerson(Person person) {
		validateOwner(this.person, person);
		this.person = person;
	}
	/** 
	 * Return any owning spouse.
	 *
	 * @return the owning spouse, if any
	 */	
	public Spouse getSpouse() {
		return spouse;
	}
	/** 
	 * Set any owning spouse.
	 */	
	public void setSpouse(Spouse spouse) {
		validateOwner(this.spouse, spouse);
		this.spouse = spouse;
	}	
	/** 
	 * Return any owning insurance policy.
	 *
	 * @return the owning insurance policy, if any
	 */	
	public InsurancePolicy getInsurancePolicy() {
		return insurancePolicy;
	}
	/** 
	 * Set any owning insurance policy.
	 */	
	public void setInsurancePolicy(InsurancePolicy insurancePolicy) {
		// Unlike the person and spouse setters, no owner check runs here.
		this.insurancePolicy = insurancePolicy;
	}	
	
	/**
	 * @param phones - a set of phone objects
	 * @param typeCode - the type code value to search for
	 * @return the first phone with the given type code, or null if none
	 */
	public static Phone getPhoneOfType(Set phones, String typeCode)
	{
		// phones must not be null. Null entries, types and codes are skipped, and a null typeCode
		// never matches. With an unordered Set, which match comes first depends on the set's
		// iteration order.
		Iterator iter = phones.iterator();
		while (iter.hasNext())
		{
			Phone phone = (Phone)iter.next();
			if (phone != null &&
				phone.getType() != null &&
				phone.getType().getCode() != null &&
				phone.getType().getCode().equals(typeCode))
			{
				return phone;
			}
		}
		
		return null;
	}
}
