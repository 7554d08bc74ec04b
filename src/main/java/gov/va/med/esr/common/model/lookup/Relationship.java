/*
 * Lists the relationship codes as typed constants on a nested Code class, each built from a
 * numeric string. The private Code constructor means these constants are the only Code values that
 * can be made, and getByCode maps a stored string back to one of them.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for Relationship types
 *
 */
@SuppressWarnings("serial")
public class Relationship extends AbstractNamedActiveLookup {

    private static final long serialVersionUID = -7837280254332662162L;

    /**
     * Constants are declared in alphabetical order of their names, not by value. The values cover
     * every number from 1 through 34, each used once, plus 99 for other.
     */
    public static final Code CODE_AUNT = new Code("34");
    public static final Code CODE_BROTHER = new Code("11");
    public static final Code CODE_BROTHER_IN_LAW = new Code("15");
    public static final Code CODE_DAUGHTER = new Code("4");
    public static final Code CODE_DAUGHTER_IN_LAW = new Code("10");
    public static final Code CODE_FATHER = new Code("17");
    public static final Code CODE_FATHER_IN_LAW = new Code("21");
    public static final Code CODE_FOSTER_DAUGHTER = new Code("8");
    public static final Code CODE_FOSTER_SON = new Code("7");
    public static final Code CODE_GRANDDAUGHTER = new Code("28");
    public static final Code CODE_GRANDFATHER = new Code("23");
    public static final Code CODE_GRANDMOTHER = new Code("24");
    public static final Code CODE_GRANDSON = new Code("27");
    public static final Code CODE_GREATGRANDDAUGHTER = new Code("30");
    public static final Code CODE_GREATGRANDFATHER = new Code("25");
    public static final Code CODE_GREATGRANDMOTHER = new Code("26");
    public static final Code CODE_GREATGRANDSON = new Code("29");
    public static final Code CODE_MOTHER = new Code("18");
    public static final Code CODE_MOTHER_IN_LAW = new Code("22");
    public static final Code CODE_NEPHEW = new Code("31");
    public static final Code CODE_NIECE = new Code("32");
    public static final Code CODE_OTHER = new Code("99");
    public static final Code CODE_SELF = new Code("1");
    public static final Code CODE_SISTER = new Code("12");
    public static final Code CODE_SISTER_IN_LAW = new Code("16");
    public static final Code CODE_SON = new Code("3");
    public static final Code CODE_SON_IN_LAW = new Code("9");
    public static final Code CODE_SPOUSE = new Code("2");
    public static final Code CODE_STEPBROTHER = new Code("13");
    public static final Code CODE_STEPDAUGHTER = new Code("6");
    public static final Code CODE_STEPFATHER = new Code("19");
    public static final Code CODE_STEPMOTHER = new Code("20");
    public static final Code CODE_STEPSISTER = new Code("14");
    public static final Code CODE_STEPSON = new Code("5");
    public static final Code CODE_UNCLE = new Code("33");




    /**
     * Typed wrapper over the framework code, so methods can take a Relationship.Code rather than
     * any code type.
     */
    public static class Code extends AbstractCode
    {
        private static final long serialVersionUID = 6605207202484056850L;

        /**
         * Private, so only the constants above create instances.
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
                // The result is whatever AbstractCode.getCode returns for this class and string;
                // the cast only narrows its static type.
                return (Code) AbstractCode.getCode(Code.class, code);
        }


    }
}
