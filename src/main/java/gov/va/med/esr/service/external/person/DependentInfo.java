/*
 * Dependent kind of relation; to the inherited name parts it adds only a relationship kept as free
 * text.
 */
package gov.va.med.esr.service.external.person;

/**
 * Dependent sent by IVM, with the dependent's relationship to the veteran.
 */
public class DependentInfo extends RelationInfo {

	private static final long serialVersionUID = -6601523590592655953L;

	private String relationship;

	public String getRelationship() {
		return relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
}
