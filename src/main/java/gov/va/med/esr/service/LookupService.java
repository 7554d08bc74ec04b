/*
 * Service contract for reference data. It offers a generic pair of getByCode methods keyed by
 * lookup class and a findAll for each class. It also has one typed getter for each lookup type,
 * which returns the concrete type so callers need no cast. Every typed getter declares both lookup
 * exceptions, so callers must handle the unknown-type case even when the method fixes the type.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.AddressChangeSource;
import gov.va.med.esr.common.model.lookup.AgentOrangeExposureLocation;
import gov.va.med.esr.common.model.lookup.CancelDeclineReason;
import gov.va.med.esr.common.model.lookup.ComAACErrorType;
import gov.va.med.esr.common.model.lookup.ComAACRejectReasonType;
import gov.va.med.esr.common.model.lookup.ComMailingStatusType;
import gov.va.med.esr.common.model.lookup.DeathDataSource;
import gov.va.med.esr.common.model.lookup.EmailSourceOfChange;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.model.lookup.InsuredRelationship;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.PhoneSourceOfChange;
import gov.va.med.esr.common.model.lookup.StandardReport;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.lookup.WkfIssueType;
import gov.va.med.esr.common.model.lookup.ZipCode;
import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.report.ReportExportedType;

import java.util.List;

/**
 * Lookups by type and code. A class that is no lookup type gives UnknownLookupTypeException, a
 * code with no row UnknownLookupCodeException.
 */
public interface LookupService {

	/**
	 * Generic form: the class picks the lookup type and the string picks the row. The result comes
	 * back as AbstractLookup and needs a cast to the concrete type.
	 */
	public AbstractLookup getByCode(Class type, String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * The same lookup, with the code given as an AbstractCode object instead of its string.
	 */
	public AbstractLookup getByCode(Class type, AbstractCode code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * @return the active lookups of the type
	 */
	public List findAll(Class type) throws UnknownLookupTypeException;

	/**
	 * @return every facility, inactive ones too
	 */
	public List getAllVaFacilitys() throws UnknownLookupTypeException;

	/**
	 * Looks a facility up by station number; the getter below looks one up by code, so the same
	 * type has two kinds of key.
	 */
	public VAFacility getVaFacilityByStationNumber(String stationNumber) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public VAFacility getVaFacilityByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public AddressChangeSource getAddressChangeSourceByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public AgentOrangeExposureLocation getAgentOrangeExposureLocationByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public CancelDeclineReason getCancelDeclineReasonByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * Reject reasons and error types are two separate lookups, each with its own getter.
	 */
	public ComAACRejectReasonType getComAACRejectReasonTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public ComAACErrorType getComAACErrorTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public ComMailingStatusType getComMailingStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public MessageType getMessageTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public DeathDataSource getDeathDataSourceByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public EmailSourceOfChange getEmailSourceOfChangeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public FunctionalGroup getFunctionalGroupByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * The method name says Mailing while the returned type is HandBookMailStatusType; callers must
	 * use the name as it stands.
	 */
	public HandBookMailStatusType getHandBookMailingStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public HandBookRequestStatusType getHandBookRequestStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public InsuredRelationship getInsuredRelationshipByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public MeansTestStatus getMeansTestStatusByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public NameType getNameTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public PhoneSourceOfChange getPhoneSourceOfChangeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * Returns a type from the framework report package rather than the common lookup model, yet it
	 * is served through the same contract.
	 */
	public ReportExportedType getReportExportedTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public StandardReport getStandardReportByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * This getter and the two below cover the three workflow lookups: case status, case type and
	 * issue type.
	 */
	public WkfCaseStatusType getWkfCaseStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public WkfCaseType getWkfCaseTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	public WkfIssueType getWkfIssueTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * Zip codes are handled as one more lookup type, fetched by their code string like the rest.
	 */
	public ZipCode getZipCodeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;
}
