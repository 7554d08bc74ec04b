/*
 * Abstract base holding the five name parts of a spouse or dependent, each a free-text string set
 * on its own. Because it is abstract, only a subclass such as DependentInfo can be created.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Name of a spouse or dependent sent by IVM.
 */
public abstract class RelationInfo extends ExternalComponent {

	private static final long serialVersionUID = -763443582429168847L;

	/**
	 * The name parts are kept apart rather than joined, so no full-name format is chosen here, and
	 * any of them can be null.
	 */
	private String familyName;
	private String givenName;
	private String middleName;
	private String prefix;
	private String suffix;

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
