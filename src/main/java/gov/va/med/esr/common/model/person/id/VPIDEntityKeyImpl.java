/*
 * Entity key for Person whose value is the VPID string. The short form is the text before the
 * first caret, and getLongVPID turns a bare ICN into the long form by appending a fixed suffix.
 */
package gov.va.med.esr.common.model.person.id;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.BaseEntityKey;

/**
 * Person key whose value is the long VPID: the ICN (short VPID) followed by the qualifiers of the
 * national identifier.
 */
public class VPIDEntityKeyImpl extends BaseEntityKey implements VPIDEntityKey {

	private static final long serialVersionUID = 2207411876327935542L;

	private static final String QUALIFIERS = "^NI^200M^USVHA^P";

	public VPIDEntityKeyImpl(String vpid) {
		super(vpid, Person.class);
	}

	public String getVPID() {
		return getKeyValueAsString();
	}

	public String getShortVPID() {
		String vpid = getVPID();
		// For the value "A^B" the first caret is at index 1, giving "A"; a null or caret-free
		// value is returned whole.
		return vpid == null || vpid.indexOf('^') < 0 ? vpid : vpid.substring(0, vpid.indexOf('^'));
	}

	/**
	 * @return the long VPID of an ICN; null for null, a value that is already long as given
	 */
	public static String getLongVPID(String icn) {
		return icn == null || icn.indexOf('^') >= 0 ? icn : icn + QUALIFIERS;
	}
}
