/*
 * Keyed entity for one online application: the applicant's qualified id, two authentication
 * levels, form type, status and error text, the person id, name and SSN as plain fields,
 * resubmission data, and a set of file attachments. All fields are set independently with no cross
 * checks. The attachment set can only be read here, through a read-only view over a lazily created
 * set.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.AuthenticationLevel;
import gov.va.med.esr.common.model.lookup.VOAApplicationStatus;
import gov.va.med.esr.common.model.lookup.VOAFormType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An application form submitted online, with the applicant's identity, its processing status
 * and the attached files.
 */
public class VOAApplication extends AbstractKeyedEntity {

	private static final long serialVersionUID = -5262384218497815120L;

	private String fullQualifiedId;
	/**
	 * This and authenticationLevel share the AuthenticationLevel type, so both draw on the same
	 * lookup values.
	 */
	private AuthenticationLevel identityType;
	private AuthenticationLevel authenticationLevel;
	private VOAFormType formType;
	private VOAApplicationStatus applicationStatus;
	/**
	 * Free text; setting a status neither clears nor sets it.
	 */
	private String errorText;
	/**
	 * Held as a plain BigDecimal id, not a Person reference.
	 */
	private BigDecimal personId;
	private String firstName;
	private String lastName;
	private String ssn;
	/**
	 * Held as a linked object, while VOAResubmissionData points back only by a BigDecimal id, so
	 * this class does not keep the two in step.
	 */
	private VOAResubmissionData voaResubmissionData;
	private Set internalFileAttachments;

	/**
	 * @return the applicant's identity as id^type^station^assigning authority
	 */
	public String getFullQualifiedId() {
		return fullQualifiedId;
	}

	public void setFullQualifiedId(String fullQualifiedId) {
		this.fullQualifiedId = fullQualifiedId;
	}

	public AuthenticationLevel getIdentityType() {
		return identityType;
	}

	public void setIdentityType(AuthenticationLevel identityType) {
		this.identityType = identityType;
	}

	public AuthenticationLevel getAuthenticationLevel() {
		return authenticationLevel;
	}

	public void setAuthenticationLevel(AuthenticationLevel authenticationLevel) {
		this.authenticationLevel = authenticationLevel;
	}

	public VOAFormType getFormType() {
		return formType;
	}

	public void setFormType(VOAFormType formType) {
		this.formType = formType;
	}

	public VOAApplicationStatus getApplicationStatus() {
		return applicationStatus;
	}

	public void setApplicationStatus(VOAApplicationStatus applicationStatus) {
		this.applicationStatus = applicationStatus;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public VOAResubmissionData getVOAResubmissionData() {
		return voaResubmissionData;
	}

	public void setVOAResubmissionData(VOAResubmissionData voaResubmissionData) {
		this.voaResubmissionData = voaResubmissionData;
	}

	public Set getFileAttachments() {
		// On the first call with a null field, it creates and stores an empty HashSet, so the
		// result is never null. Add or remove on the unmodifiable view throws
		// UnsupportedOperationException, while changes to the underlying set show through.
		return Collections.unmodifiableSet(internalFileAttachments == null ? internalFileAttachments = new HashSet() : internalFileAttachments);
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("fullQualifiedId", fullQualifiedId).append("formType", formType).append("applicationStatus", applicationStatus)
				.append("personId", personId).append("errorText", errorText);
	}
}
