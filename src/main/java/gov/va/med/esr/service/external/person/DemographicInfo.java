package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.collections.PreferredFacilityCollection;
import gov.va.med.esr.service.external.person.collections.RaceCollection;

import java.util.Date;

/**
 * Plain holder for demographic data. No setter validates or converts its argument, and every field
 * reads null until it is set.
 */
public class DemographicInfo extends ExternalComponent {

	/**
	 * If instances are serialized, changing this value makes forms written earlier unreadable.
	 */
	private static final long serialVersionUID = 458542862352323528L;

	private ContactInfo contactInfo;
	private RaceCollection races;

	private String maritalStatus = null;
	private String ethnicity = null;
	private String religion = null;

	private String claimFolderNumber;
	private String claimFolderLocation;
	/**
	 * Independent of preferredFacilities. Setting either one leaves the other unchanged.
	 */
	private String preferredFacility;

	/**
	 * Three states: null means no response was recorded, which differs from FALSE.
	 */
	private Boolean appointmentRequestResponse;
	private Date appointmentRequestDate;

	/**
	 * Nothing checks that the unassignment date falls after the assignment date, or that either
	 * one is set.
	 */
	private Date assignmentDate = null;
	private Date unassignmentDate = null;

	/**
	 * The language and its entry date are set separately, so either may be present without the
	 * other.
	 */
	private String preferredLanguage = null;
	private Date preferredLanguageEntryDate = null;

	private PreferredFacilityCollection preferredFacilities;

	/**
	 * @return the contactInfo
	 */
	public ContactInfo getContactInfo() {
		return contactInfo;
	}

	/**
	 * @param contactInfo
	 *            the contactInfo to set
	 */
	public void setContactInfo(ContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	/**
	 * @return the appointmentRequestDate
	 */
	public Date getAppointmentRequestDate() {
		// Returns the stored Date itself, not a copy, so changing the result changes this object.
		return appointmentRequestDate;
	}

	/**
	 * @param appointmentRequestDate
	 *            the appointmentRequestDate to set
	 */
	public void setAppointmentRequestDate(Date appointmentRequestDate) {
		this.appointmentRequestDate = appointmentRequestDate;
	}

	/**
	 * @return the appointmentRequestResponse
	 */
	public Boolean getAppointmentRequestResponse() {
		return appointmentRequestResponse;
	}

	/**
	 * @param appointmentRequestResponse
	 *            the appointmentRequestResponse to set
	 */
	public void setAppointmentRequestResponse(
			Boolean appointmentRequestResponse) {
		this.appointmentRequestResponse = appointmentRequestResponse;
	}

	/**
	 * @return the claimFolderLocation
	 */
	public String getClaimFolderLocation() {
		return claimFolderLocation;
	}

	/**
	 * @param claimFolderLocation
	 *            the claimFolderLocation to set
	 */
	public void setClaimFolderLocation(String claimFolderLocation) {
		this.claimFolderLocation = claimFolderLocation;
	}

	/**
	 * @return the claimFolderNumber
	 */
	public String getClaimFolderNumber() {
		return claimFolderNumber;
	}

	/**
	 * @param claimFolderNumber
	 *            the claimFolderNumber to set
	 */
	public void setClaimFolderNumber(String claimFolderNumber) {
		this.claimFolderNumber = claimFolderNumber;
	}

	/**
	 * @return the ethnicity
	 */
	public String getEthnicity() {
		return ethnicity;
	}

	/**
	 * @param ethnicity
	 *            the ethnicity to set
	 */
	public void setEthnicity(String ethnicity) {
		this.ethnicity = ethnicity;
	}

	/**
	 * @return the maritalStatus
	 */
	public String getMaritalStatus() {
		return maritalStatus;
	}

	/**
	 * @param maritalStatus
	 *            the maritalStatus to set
	 */
	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	/**
	 * @return the preferredFacility
	 */
	public String getPreferredFacility() {
		return preferredFacility;
	}

	/**
	 * @param preferredFacility
	 *            the preferredFacility to set
	 */
	public void setPreferredFacility(String preferredFacility) {
		this.preferredFacility = preferredFacility;
	}

	/**
	 * @return the races
	 */
	public RaceCollection getRaces() {
		return races;
	}

	/**
	 * @param races
	 *            the races to set
	 */
	public void setRaces(RaceCollection races) {
		this.races = races;
	}

	/**
	 * @return the religion
	 */
	public String getReligion() {
		return religion;
	}

	/**
	 * @param religion
	 *            the religion to set
	 */
	public void setReligion(String religion) {
		this.religion = religion;
	}

	/**
	 * @return the preferredFacilities
	 */
	public PreferredFacilityCollection getPreferredFacilities() {
		return preferredFacilities;
	}

	/**
	 * @param preferredFacilities
	 *            the preferredFacilities to set
	 */
	public void setPreferredFacilities(
			PreferredFacilityCollection preferredFacilities) {
		this.preferredFacilities = preferredFacilities;
	}

	public Date getAssignmentDate() {
		return assignmentDate;
	}

	public void setAssignmentDate(Date assignmentDate) {
		this.assignmentDate = assignmentDate;
	}

	public Date getUnassignmentDate() {
		return unassignmentDate;
	}

	public void setUnassignmentDate(Date unassignmentDate) {
		this.unassignmentDate = unassignmentDate;
	}

	public String getPreferredLanguage() {
		return preferredLanguage;
	}

	public void setPreferredLanguage(String preferredLanguage) {
		this.preferredLanguage = preferredLanguage;
	}

	public Date getPreferredLanguageEntryDate() {
		return preferredLanguageEntryDate;
	}

	public void setPreferredLanguageEntryDate(Date preferredLanguageEntryDate) {
		this.preferredLanguageEntryDate = preferredLanguageEntryDate;
	}

}
