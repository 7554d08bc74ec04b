package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for tracking seeding status of a demographic event.
 */
@SuppressWarnings("serial")
public class SeedStatus extends AbstractNamedActiveLookup
{
    private static final long serialVersionUID = 3024929887978226541L;

    /**
     * Values "1" to "5" follow declaration order. ERROR and COMPLETE_WITH_ERROR are separate
     * codes, so a check for any error outcome has to test both.
     */
    public static final Code INITIALIZE = new Code("1");
    public static final Code PENDING = new Code("2");
    public static final Code COMPLETE = new Code("3");
    public static final Code ERROR = new Code("4");
    public static final Code COMPLETE_WITH_ERROR = new Code("5");

	public static class Code extends AbstractCode
	{
		private static final long serialVersionUID = -5886978593484596370L;

		/**
		 * Private, so only these five states exist.
		 */
		private Code(String code)
		{
                    super(code);
		}

		/**
		 * This is here only to provide type-safe casting.
		 *
		 * @param code
		 * @return code
		 */
		public static Code getByCode(String code) {
                    return (Code) AbstractCode.getCode(Code.class, code);
		}
	}
}
