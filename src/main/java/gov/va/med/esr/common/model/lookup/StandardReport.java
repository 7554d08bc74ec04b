/*
 * Defines the standard report lookup, which besides its two typed codes links each report to a
 * ReportType.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for standard report.
 */
public class StandardReport extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3615424874407179000L;

	public static final Code CODE_CLR_01 = new Code("CLR_01");
	public static final Code CODE_CLR_02 = new Code("CLR_02");

	/**
	 * Each standard report refers to one ReportType; the setter accepts null and performs no
	 * checks.
	 */
	private ReportType type;

	public ReportType getType() {
		return type;
	}

	public void setType(ReportType type) {
		this.type = type;
	}

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = 4663147846189547707L;

		/**
		 * Private, so CLR_01 and CLR_02 are the only codes.
		 */
		private Code(String code)
		{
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
