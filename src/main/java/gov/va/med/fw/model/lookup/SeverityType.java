/*
 * Fixes three message severities as constants whose codes are the strings "1" to "3"; the private
 * constructor keeps these the only instances.
 */
package gov.va.med.fw.model.lookup;

/**
 * Indicates the severity type of a message.
 */
public class SeverityType extends AbstractSimpleLookup {

	private static final long serialVersionUID = 7585917091399567020L;

	private SeverityType(String severity) {
		super(severity);
	}

		
	public static final SeverityType ERROR = new SeverityType("1");
	public static final SeverityType WARNING = new SeverityType("2");
	public static final SeverityType INFO = new SeverityType("3");
	
}
