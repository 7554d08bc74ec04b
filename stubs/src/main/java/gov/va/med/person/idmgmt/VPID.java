// Stands in for the identity management client's gov.va.med.person.idmgmt.VPID (not served): the
// short VPID (the ICN) of a long VPID, which carries the national qualifiers after a caret.
package gov.va.med.person.idmgmt;

public class VPID {

	/**
	 * @return the part before the first "^", the value itself when it has none, null for null
	 */
	public static String getShortVPID(String vpid) {
		int caret = vpid == null ? -1 : vpid.indexOf('^');
		return caret < 0 ? vpid : vpid.substring(0, caret);
	}
}
