/*
 * Holds a postal address as raw strings and produces normalized, XML-escaped and display-formatted
 * views of it. Public setters uppercase text before storing it in the internal fields, and public
 * getters uppercase again and XML-escape on read, while the getInternal accessors expose the
 * stored values untouched. compareTo walks COMPARE_LIST and reads each property by name through
 * PropertyUtils, and equals is defined as a zero comparison. getFormattedAddress assembles street
 * lines, a city/state/zip segment chosen by whether the country is a US one, and the country
 * object's short name, joined with newlines by appendAddressPieceOnNewLine.
 */
package gov.va.med.esr.common.model.party;

import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.Country;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SimpleAddress extends AbstractKeyedEntity implements Comparable 
{
	private static final long serialVersionUID = -657131108996597435L;

	private AddressType type;
	private String internalLine1;
	private String internalLine2;
	private String internalLine3;
	private String internalCity;
	private String internalCounty;
	private String internalState;
	private String internalProvince;
	private String internalZipCode;
	private String internalZipPlus4;
	private String internalPostalCode;
	private String internalCountry;	
	private Country countryObject;
	
	/**
	 * Property names in the order compareTo checks them; the first differing property decides the
	 * result. Each name must match a readable String property, here the getInternal accessors, so
	 * compareTo sees stored values rather than escaped ones.
	 */
	private static ArrayList COMPARE_LIST = new ArrayList();
	
	static 
	{
		COMPARE_LIST.add("internalCountry");
		COMPARE_LIST.add("internalState");
		COMPARE_LIST.add("internalCity");
		COMPARE_LIST.add("internalProvince");
		COMPARE_LIST.add("internalLine1");
		COMPARE_LIST.add("internalLine2");
		COMPARE_LIST.add("internalLine3");
		COMPARE_LIST.add("internalCounty");
		COMPARE_LIST.add("internalZipCode");
		COMPARE_LIST.add("internalZipPlus4");
		COMPARE_LIST.add("internalPostalCode");
	}	
	
	public boolean isUSAddress() 
	{
		// Tests the stored country string, not the uppercased and escaped value that
		// getFormattedAddress passes to the same check.
		return Country.isUSAddress(internalCountry);
	}	
	
	public boolean isEmpty() 
	{
		// Goes through the escaping getters; since escaping never turns a non-blank string blank,
		// the result matches a test on the stored fields. An address with only a type or country
		// object set still counts as empty.
		return 
			StringUtils.isBlank(getLine1()) &&
			StringUtils.isBlank(getLine2()) &&
			StringUtils.isBlank(getLine3()) &&
			StringUtils.isBlank(getCity()) &&
			StringUtils.isBlank(getCounty()) &&
			StringUtils.isBlank(getState()) &&
			StringUtils.isBlank(getProvince()) &&
			StringUtils.isBlank(getZipCode()) &&
			StringUtils.isBlank(getZipPlus4()) &&
			StringUtils.isBlank(getPostalCode()) &&
			StringUtils.isBlank(getCountry());
	}
	
	public boolean isPermanent() 
	{
		// Compared by code, so a type loaded separately from the lookup constant still matches; a
		// null type gives false in all three checks.
		return type != null && AddressType.CODE_PERMANENT_ADDRESS.getCode().equals(type.getCode());
	}
	
	public boolean isTemporary() 
	{
		return type != null && AddressType.CODE_TEMPORARY_CORRESPONDENCE_ADDRESS.getCode().equals(type.getCode());
	}
	
	public boolean isConfidential() 
	{
		return type != null && AddressType.CODE_CONFIDENTIAL_ADDRESS.getCode().equals(type.getCode());
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) 
	{		
		// Two addresses are equal when every property in COMPARE_LIST matches, so type, country
		// object and inherited fields play no part.
		return other != null && compareTo(other) == 0;
	}

	/**
	 * Compare two addresses property by property, in the order given by COMPARE_LIST
	 * @param object the object to compare this object to, assumed to be an address
	 */
	public int compareTo(Object object) 
	{
		// A non-address argument fails here with ClassCastException; a null argument is cast and
		// then rejected explicitly.
		SimpleAddress otherAddress = (SimpleAddress)object;
		if (otherAddress == null)
		{
			throw new NullPointerException();
		}
		
		try
		{
			for (int i = 0; i < COMPARE_LIST.size(); i++)
			{
				String property = (String)COMPARE_LIST.get(i);
				
				String thisValue = (String)PropertyUtils.getProperty(this, property);
				String otherValue = (String)PropertyUtils.getProperty(otherAddress, property);
				// Null and empty count as the same, and a missing value sorts before a present
				// one: this address with no state against one with state CO returns -1 at that
				// step.
				if (!StringUtils.isEmpty(thisValue))
				{
					if (StringUtils.isEmpty(otherValue))
					{
						return 1;
					}
					// Plain String comparison is case-sensitive; values stored through the public
					// setters are already uppercase, but setCountry and the private internal
					// setters keep the case they were given.
					int comparisonValue = thisValue.compareTo(otherValue);  
					if (comparisonValue != 0)
					{
						return comparisonValue;
					}
				}
				else if (!StringUtils.isEmpty(otherValue))
				{
					return -1;
				}
			}
			
			//everything must be the same
			return 0;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return 0;
		}
	}
	
	public AddressType getType() {
			return type;
	}
	public void setType(AddressType addressType) {
			type = addressType;
	}
	
	public String getLine1() {
		// Text is uppercased again and XML-escaped on every read: stored "A&B" comes back as
		// "A&amp;B". getInternalLine1 gives the raw value.
		return internalLine1!=null?StringEscapeUtils.escapeXml(internalLine1.toUpperCase()):null;
	}
	/**
	 * Stores the uppercased text; escaping is left to the getter, so the internal field holds the
	 * unescaped value.
	 */
	public void setLine1(String line1) {
		if (line1!=null)
			line1 = line1.toUpperCase();
		internalLine1 = line1;
	}

	public String getLine2() {
		return internalLine2!=null?StringEscapeUtils.escapeXml(internalLine2.toUpperCase()):null;
	}
	public void setLine2(String line2) {
		if (line2!=null)
			line2 = line2.toUpperCase();
		internalLine2 = line2;
	}

	public String getLine3() {
		return internalLine3!=null?StringEscapeUtils.escapeXml(internalLine3.toUpperCase()):null;
	}
	public void setLine3(String line3) {
		if (line3!=null)
			line3 = line3.toUpperCase();
		internalLine3 = line3;
	}

	public String getCity() {
		return internalCity!=null?StringEscapeUtils.escapeXml(internalCity.toUpperCase()):null;
	}
	public void setCity(String city) {
		if (city!=null)
			city = city.toUpperCase();
		internalCity = city;
	}
	
	public String getCountry() 
	{
		return internalCountry!=null?StringEscapeUtils.escapeXml(internalCountry.toUpperCase()):null;
	}

	public void setCountry(String country) 
	{
		// Unlike the other setters this one keeps the given case, so internalCountry and the
		// country comparison in compareTo are case-sensitive to what callers pass.
		internalCountry = country;
	}
	
	/** 
	 * Return the country object represented by this country code.
	 */
	public Country getCountryObject() 
	{
		return countryObject;
	}
	public void setCountryObject(Country countryObject) {
		this.countryObject = countryObject;
	}
	
	public String getCounty() {
		return internalCounty!=null?StringEscapeUtils.escapeXml(internalCounty.toUpperCase()):null;
	}
	public void setCounty(String county) {
		if (county!=null)
			county = county.toUpperCase();
		internalCounty = county;
	}
	
	public String getPostalCode() 
	{
		return internalPostalCode!=null?StringEscapeUtils.escapeXml(internalPostalCode.toUpperCase()):null;
	}
	
	public void setPostalCode(String postalCode) 
	{
		if (postalCode!=null)
		postalCode = postalCode.toUpperCase();
		internalPostalCode = postalCode;
	}
	
	public String getProvince() {
		// The province is uppercased but, unlike the other getters, not XML-escaped.
		return internalProvince!=null?internalProvince.toUpperCase():null;
	}
	public void setProvince(String province) {
		if (province!=null)
			province = province.toUpperCase();
		internalProvince = province;
	}
	public String getState() {
		return internalState!=null?StringEscapeUtils.escapeXml(internalState.toUpperCase()):null;
	}
	public void setState(String state) {
		if (state!=null)
			state = state.toUpperCase();
		internalState = state;
	}
	
	public String getZipCode() {
		return internalZipCode!=null?StringEscapeUtils.escapeXml(internalZipCode.toUpperCase()):null;
	}
	public void setZipCode(String zipCode) {
		if (zipCode!=null)
			zipCode = zipCode.toUpperCase();
		internalZipCode = zipCode;
	}
	
	public String getZipPlus4() {
		return internalZipPlus4!=null?StringEscapeUtils.escapeXml(internalZipPlus4.toUpperCase()):null;
	}
	public void setZipPlus4(String zipPlus4) {
		if (zipPlus4!=null)
			zipPlus4 = zipPlus4.toUpperCase();
		internalZipPlus4 = zipPlus4;
	}

	/**
	 * Get the formatted address (address field displayed on screen)
	 */	
	public String getFormattedAddress()
	{		
		StringBuffer resultBuffer = new StringBuffer();
		
		//format the street address
		appendAddressPieceOnNewLine(resultBuffer, getLine1());
		appendAddressPieceOnNewLine(resultBuffer, getLine2());
		appendAddressPieceOnNewLine(resultBuffer, getLine3());		
		
		String stateProvince = null;
		String zipPostalCode = null;
		// US addresses use state and ZIP, all others province and postal code. Example: line1 1
		// MAIN ST, city DENVER, state CO, zip 80202, plus4 1234 give 1 MAIN ST, a newline, then
		// DENVER, CO 80202-1234.
		if (Country.isUSAddress(getCountry()))
		{
			stateProvince = getState();
			zipPostalCode = getZipCode();
			// The extension is added only after a base ZIP, so a lone ZIP+4 is dropped.
			if (StringUtils.isNotEmpty(zipPostalCode) &&
				StringUtils.isNotEmpty(getZipPlus4()))
			{
				zipPostalCode = zipPostalCode + "-" + getZipPlus4();
			}
		}
		else
		{
			stateProvince = getProvince();
			zipPostalCode = getPostalCode();
		}

		//Create the city segment
		StringBuffer citySegmentBuffer = new StringBuffer();
		// Into an empty buffer this adds no leading newline, so the segment starts with the city
		// itself when there is one.
		appendAddressPieceOnNewLine(citySegmentBuffer, getCity());
		if (citySegmentBuffer.length() > 0)
		{
			// The comma separator appears only when a city is present and something follows it;
			// with no city the segment starts directly with the state or code, as in CO 80202.
			if (StringUtils.isNotEmpty(stateProvince) ||	
				StringUtils.isNotEmpty(zipPostalCode)) 
			{			
				citySegmentBuffer.append(", ");
			}
		}		
		if (StringUtils.isNotEmpty(stateProvince))
		{
			citySegmentBuffer.append(stateProvince);
			if (StringUtils.isNotEmpty(zipPostalCode)) 
			{
				citySegmentBuffer.append(" ");
			}	
		}
		if (StringUtils.isNotEmpty(zipPostalCode))
		{
			citySegmentBuffer.append(zipPostalCode);	
		}
		// An empty segment is skipped by the helper, so no blank line appears.
		appendAddressPieceOnNewLine(resultBuffer, citySegmentBuffer.toString());		
		
 		//if a country object is set, add the country on the next line
		if (getCountryObject() != null)
		{			
			// The country line comes from the lookup object's short name, not from the country
			// string, so an address with only a code set shows no country.
			appendAddressPieceOnNewLine(resultBuffer, getCountryObject().getShortName());
		}

		return resultBuffer.toString();
	}
	
	/**
	 * Append a formatting piece to the address if it is not empty
	 * @param buffer
	 * @param piece
	 */
	public void appendAddressPieceOnNewLine(StringBuffer buffer, String piece)
	{
		// Null and empty pieces add nothing, not even a separator.
		if (StringUtils.isEmpty(piece))
		{
			return;
		}
		
		// A newline goes between pieces only, never before the first one.
		if (buffer != null &&
			buffer.length() > 0)
		{
			buffer.append("\n");
		}
		
		buffer.append(piece);
	}

	public String getInternalLine1() 
	{
		return internalLine1;
	}

	/**
	 * Stores the value as given, without the uppercasing done by setLine1.
	 */
	private void setInternalLine1(String internalLine1) 
	{
		this.internalLine1 = internalLine1;
	}

	public String getInternalLine2() 
	{
		return internalLine2;
	}

	private void setInternalLine2(String internalLine2) 
	{
		this.internalLine2 = internalLine2;
	}

	public String getInternalLine3() 
	{
		return internalLine3;
	}

	private void setInternalLine3(String internalLine3) 
	{
		this.internalLine3 = internalLine3;
	}

	public String getInternalCity() 
	{
		return internalCity;
	}

	private void setInternalCity(String internalCity) 
	{
		this.internalCity = internalCity;
	}

	public String getInternalCounty() 
	{
		return internalCounty;
	}

	private void setInternalCounty(String internalCounty) 
	{
		this.internalCounty = internalCounty;
	}

	public String getInternalState() 
	{
		return internalState;
	}

	private void setInternalState(String internalState) 
	{
		this.internalState = internalState;
	}

	public String getInternalZipCode() 
	{
		return internalZipCode;
	}

	private void setInternalZipCode(String internalZipCode) 
	{
		this.internalZipCode = internalZipCode;
	}

	public String getInternalZipPlus4() 
	{
		return internalZipPlus4;
	}

	private void setInternalZipPlus4(String internalZipPlus4) 
	{
		this.internalZipPlus4 = internalZipPlus4;
	}

	public String getInternalProvince() 
	{
		return internalProvince;
	}

	private void setInternalProvince(String internalProvince) 
	{
		this.internalProvince = internalProvince;
	}

	public String getInternalCountry() 
	{
		return internalCountry;
	}

	private void setInternalCountry(String internalCountry) 
	{
		this.internalCountry = internalCountry;
	}
	
	public String getInternalPostalCode() 
	{
		return internalPostalCode;
	}

	private void setInternalPostalCode(String internalPostalCode) 
	{
		this.internalPostalCode = internalPostalCode;
	}

	/**
	 * Logs the raw stored fields, so the text shows values as held rather than escaped; the
	 * country object is left out.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);

		builder.append("addressType", type);
		builder.append("line1", internalLine1);
		builder.append("line2", internalLine2);
		builder.append("line3", internalLine3);
		
		builder.append("city", internalCity);
		builder.append("state", internalState);
		builder.append("province", internalProvince);
		builder.append("postalCode", internalPostalCode);
		builder.append("zipCode", internalZipCode);
		builder.append("zipPlus4", internalZipPlus4);
		builder.append("county", internalCounty);
		builder.append("country", internalCountry);
	}
}
