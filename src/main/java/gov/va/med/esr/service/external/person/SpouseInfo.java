/*
 * Holds a spouse's maiden name and a single EmploymentInfo on top of what RelationInfo holds, set
 * and read through plain accessors.
 */
package gov.va.med.esr.service.external.person;

/**
 * Spouse sent by IVM, with maiden name and employment.
 */
public class SpouseInfo extends RelationInfo {

	private static final long serialVersionUID = 7919789500547082126L;

	private String maidenName;
	/**
	 * One EmploymentInfo object, not an array, despite the plural name.
	 */
	private EmploymentInfo employments;

	public String getMaidenName() {
		return maidenName;
	}

	public void setMaidenName(String maidenName) {
		this.maidenName = maidenName;
	}

	public EmploymentInfo getEmployments() {
		return employments;
	}

	public void setEmployments(EmploymentInfo employments) {
		this.employments = employments;
	}
}
