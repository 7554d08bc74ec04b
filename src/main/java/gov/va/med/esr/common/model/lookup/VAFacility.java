/*
 * Describes a VA facility as a lookup entity holding a station number, an email domain name and an
 * error reason, plus typed codes for HEC and MHV.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for VA facilities. The code of a facility is its station number.
 */
public class VAFacility extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4376160758388412299L;

	public static final Code CODE_HEC = new Code("HEC");
	public static final Code CODE_MHV = new Code("MHV");

	/**
	 * Held apart from the lookup code, so the two values are read and written independently of
	 * each other.
	 */
	private String stationNumber;
	private String emailDomainName;
	/**
	 * Read and written through its accessors only; nothing else in this class uses it.
	 */
	private String errorReason;

	public String getStationNumber() {
		return stationNumber;
	}

	public void setStationNumber(String stationNumber) {
		this.stationNumber = stationNumber;
	}

	public String getEmailDomainName() {
		return emailDomainName;
	}

	public void setEmailDomainName(String emailDomainName) {
		this.emailDomainName = emailDomainName;
	}

	/**
	 * @return the reason the rules left on this facility while processing its message (not persisted)
	 */
	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 5412771820036983263L;

		private Code(String code)
		{
			// Private constructor; the HEC and MHV constants declared above are the only Code
			// instances.
			super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 */
		public static Code getByCode(String code) {
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
