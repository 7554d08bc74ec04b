/*
 * Keyed entity holding every value a report setup may be run with: a back link to the setup,
 * dates, day counts, lookup choices for division, letter file, format, file type, facility display
 * and process status, a VISN flag, and eight sets of selected lookup parameters. The accessors are
 * plain stores and returns with no checks, defaults or copies. A setter keeps the caller's own
 * Set, and a getter hands back that same reference, or null if none was set. Which fields a given
 * report needs is not decided here.
 */
package gov.va.med.esr.common.model.report;

import gov.va.med.esr.common.model.lookup.EnrollmentProcessStatus;
import gov.va.med.esr.common.model.lookup.ReportDivision;
import gov.va.med.esr.common.model.lookup.ReportFacilityDisplayBy;
import gov.va.med.esr.common.model.lookup.ReportFormat;
import gov.va.med.esr.common.model.lookup.ReportLetterFile;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.report.ReportExportedType;

import java.util.Date;
import java.util.Set;

/**
 * The parameters of a report setup. The report DAOs read the declared fields by name (the sets of
 * report lookup parameters as internalXxx), so field names are part of the contract.
 */
public class ReportParameterSet extends AbstractKeyedEntity {
	private static final long serialVersionUID = -5618301872354196237L;

	/**
	 * Back link to the owning setup; the setter only assigns this field.
	 */
	private ReportSetup reportSetup;
	/**
	 * The from, to and as-of dates are independent; nothing here checks that fromDate precedes
	 * toDate.
	 */
	private Date fromDate;
	private Date toDate;
	private Date asOfDate;
	/**
	 * The day counts are Integer, so an unset value stays null rather than 0; no range is checked.
	 */
	private Integer phUnconfirmedDays;
	private Integer daysBetweenUpdates;
	private Integer addressUpdateDays;
	private Integer outlierDays;
	private ReportDivision division;
	private ReportLetterFile letterFile;
	private ReportFormat reportFormat;
	private ReportExportedType fileType;
	private ReportFacilityDisplayBy facilityDisplayBy;
	private EnrollmentProcessStatus enrollmentProcessStatus;
	/**
	 * A Boolean rather than a boolean, so the stored value can be null; isNoVISNPresent treats
	 * null as false.
	 */
	private Boolean noVISNPresent;
	/**
	 * Renaming one of these sets breaks the DAO reads even when the getters and setters keep their
	 * names, since the accessor names already differ from the field names.
	 */
	private Set internalFacilities;
	private Set internalBadAddressReasons;
	private Set internalEligibilityFactors;
	private Set internalEnrollmentStatusComponents;
	private Set internalEnrollmentStatuses;
	private Set internalRegistryTypes;
	private Set internalMessageTypes;
	private Set internalMessageErrors;

	public ReportSetup getReportSetup() {
		return reportSetup;
	}

	public void setReportSetup(ReportSetup pReportSetup) {
		reportSetup = pReportSetup;
	}

	public boolean isNoVISNPresent() {
		// Boolean.TRUE.equals gives false for both null and FALSE, so an unset flag reads as
		// false.
		return Boolean.TRUE.equals(noVISNPresent);
	}

	public void setNoVISNPresent(Boolean pNoVISNPresent) {
		// Stores the Boolean as given, null included, so isNoVISNPresent cannot tell null from
		// false.
		noVISNPresent = pNoVISNPresent;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date pFromDate) {
		fromDate = pFromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date pToDate) {
		toDate = pToDate;
	}

	public Date getAsOfDate() {
		return asOfDate;
	}

	public void setAsOfDate(Date pAsOfDate) {
		asOfDate = pAsOfDate;
	}

	public Integer getPhUnconfirmedDays() {
		return phUnconfirmedDays;
	}

	public void setPhUnconfirmedDays(Integer pPhUnconfirmedDays) {
		phUnconfirmedDays = pPhUnconfirmedDays;
	}

	public Integer getDaysBetweenUpdates() {
		return daysBetweenUpdates;
	}

	public void setDaysBetweenUpdates(Integer pDaysBetweenUpdates) {
		daysBetweenUpdates = pDaysBetweenUpdates;
	}

	public Integer getAddressUpdateDays() {
		return addressUpdateDays;
	}

	public void setAddressUpdateDays(Integer pAddressUpdateDays) {
		addressUpdateDays = pAddressUpdateDays;
	}

	public Integer getOutlierDays() {
		return outlierDays;
	}

	public void setOutlierDays(Integer pOutlierDays) {
		outlierDays = pOutlierDays;
	}

	public ReportDivision getDivision() {
		return division;
	}

	public void setDivision(ReportDivision pDivision) {
		division = pDivision;
	}

	public ReportLetterFile getLetterFile() {
		return letterFile;
	}

	public void setLetterFile(ReportLetterFile pLetterFile) {
		letterFile = pLetterFile;
	}

	public ReportFormat getReportFormat() {
		return reportFormat;
	}

	public void setReportFormat(ReportFormat pReportFormat) {
		reportFormat = pReportFormat;
	}

	public ReportExportedType getFileType() {
		return fileType;
	}

	public void setFileType(ReportExportedType pFileType) {
		fileType = pFileType;
	}

	public ReportFacilityDisplayBy getFacilityDisplayBy() {
		return facilityDisplayBy;
	}

	public void setFacilityDisplayBy(ReportFacilityDisplayBy pFacilityDisplayBy) {
		facilityDisplayBy = pFacilityDisplayBy;
	}

	public EnrollmentProcessStatus getEnrollmentProcessStatus() {
		return enrollmentProcessStatus;
	}

	public void setEnrollmentProcessStatus(EnrollmentProcessStatus pEnrollmentProcessStatus) {
		enrollmentProcessStatus = pEnrollmentProcessStatus;
	}

	public Set getFacilities() {
		// Returns the stored set itself, possibly null. Callers iterating it must check for null,
		// and any changes they make alter this entity's state.
		return internalFacilities;
	}

	public void setFacilities(Set pFacilities) {
		// Keeps the caller's set by reference, so later changes to that set show here. The other
		// set accessors below work the same way.
		internalFacilities = pFacilities;
	}

	public Set getBadAddressReasons() {
		return internalBadAddressReasons;
	}

	public void setBadAddressReasons(Set pBadAddressReasons) {
		internalBadAddressReasons = pBadAddressReasons;
	}

	public Set getEligibilityFactors() {
		return internalEligibilityFactors;
	}

	public void setEligibilityFactors(Set pEligibilityFactors) {
		internalEligibilityFactors = pEligibilityFactors;
	}

	public Set getEnrollmentStatusComponents() {
		return internalEnrollmentStatusComponents;
	}

	public void setEnrollmentStatusComponents(Set pEnrollmentStatusComponents) {
		internalEnrollmentStatusComponents = pEnrollmentStatusComponents;
	}

	public Set getEnrollmentStatuses() {
		return internalEnrollmentStatuses;
	}

	public void setEnrollmentStatuses(Set pEnrollmentStatuses) {
		internalEnrollmentStatuses = pEnrollmentStatuses;
	}

	public Set getRegistryTypes() {
		return internalRegistryTypes;
	}

	public void setRegistryTypes(Set pRegistryTypes) {
		internalRegistryTypes = pRegistryTypes;
	}

	public Set getMessageTypes() {
		return internalMessageTypes;
	}

	public void setMessageTypes(Set pMessageTypes) {
		internalMessageTypes = pMessageTypes;
	}

	public Set getMessageErrors() {
		return internalMessageErrors;
	}

	public void setMessageErrors(Set pMessageErrors) {
		internalMessageErrors = pMessageErrors;
	}
}
