/*
 * Resolves lookup values by type and code, or lists them, by delegating to two lookups DAOs after
 * checking that the requested class extends AbstractLookup. getByCode and the private findAll are
 * the only paths to a DAO. Every typed getter is a cast over getByCode, and the facility search by
 * station number is a scan over the full facility list. DAO failures become
 * UnknownLookupTypeException and a missing row becomes UnknownLookupCodeException.
 */
package gov.va.med.esr.service.impl;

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
import gov.va.med.esr.common.persistent.lookup.LookupsDAO;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.UnknownLookupCodeException;
import gov.va.med.esr.service.UnknownLookupTypeException;
import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.report.ReportExportedType;
import gov.va.med.fw.service.AbstractComponent;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * Lookups read through the lookups DAO (active rows for findAll, any row by code) and the
 * facility DAO (every facility).
 */
public class LookupServiceImpl extends AbstractComponent implements LookupService {

	/**
	 * Serves getByCode for every type, VAFacility included, and findAll for every type except
	 * facilities.
	 */
	private LookupsDAO lookupsDAO;

	/**
	 * Used only by getAllVaFacilitys, and through it by the station number search.
	 */
	private LookupsDAO vaFacilityDAO;

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		// Both DAOs are required at initialisation, so a missing one fails at startup instead of
		// on the first lookup.
		Validate.notNull(lookupsDAO, "A lookups DAO must be configured");
		Validate.notNull(vaFacilityDAO, "A VA facility DAO must be configured");
	}

	public AbstractLookup getByCode(Class type, String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		AbstractLookup lookup;
		try {
			// checkType runs before the DAO, and its UnknownLookupTypeException is not caught here
			// because only DAOException is; a non-lookup class therefore never reaches the DAO.
			lookup = lookupsDAO.getByCode(checkType(type), code);
		} catch (DAOException e) {
			throw new UnknownLookupTypeException("Unable to read the lookup type " + type.getName(), e);
		}
		// A null answer from the DAO for an unknown code is turned into an exception, so callers
		// never get null back.
		if (lookup == null)
			throw new UnknownLookupCodeException("No " + type.getName() + " has the code " + code);
		return lookup;
	}

	public AbstractLookup getByCode(Class type, AbstractCode code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// Only the code string of the AbstractCode is used; a null code object throws
		// NullPointerException here.
		return getByCode(type, code.getCode());
	}

	public List findAll(Class type) throws UnknownLookupTypeException {
		// The list comes straight from the lookups DAO; no filtering or sorting is added here.
		return findAll(lookupsDAO, type);
	}

	/**
	 * Returns every facility the facility DAO holds, unfiltered here.
	 */
	public List getAllVaFacilitys() throws UnknownLookupTypeException {
		return findAll(vaFacilityDAO, VAFacility.class);
	}

	public VAFacility getVaFacilityByStationNumber(String stationNumber) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// Every call reads the whole facility list and walks it in order, returning the first
		// facility whose station number equals the argument.
		for (Iterator i = getAllVaFacilitys().iterator(); i.hasNext();) {
			VAFacility facility = (VAFacility) i.next();
			// A null station number never matches, so it falls through to the exception below, as
			// an unknown one does.
			if (stationNumber != null && stationNumber.equals(facility.getStationNumber()))
				return facility;
		}
		throw new UnknownLookupCodeException("No VA facility has the station number " + stationNumber);
	}

	private List findAll(LookupsDAO dao, Class type) throws UnknownLookupTypeException {
		try {
			// Shared by findAll and getAllVaFacilitys so both apply the same type check and the
			// same exception wrapping.
			return dao.findAll(checkType(type));
		} catch (DAOException e) {
			throw new UnknownLookupTypeException("Unable to read the lookup type " + type.getName(), e);
		}
	}

	private static Class checkType(Class type) throws UnknownLookupTypeException {
		// Example: String.class fails isAssignableFrom and is rejected, and so is null, whose
		// message then ends with the word null.
		if (type == null || !AbstractLookup.class.isAssignableFrom(type))
			throw new UnknownLookupTypeException("Not a lookup type: " + type, null);
		return type;
	}

	public VAFacility getVaFacilityByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// Each typed getter below passes its own class to getByCode and casts the result; the cast
		// holds only if the DAO returns an instance of the class it was asked for.
		return (VAFacility) getByCode(VAFacility.class, code);
	}

	public AddressChangeSource getAddressChangeSourceByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (AddressChangeSource) getByCode(AddressChangeSource.class, code);
	}

	public AgentOrangeExposureLocation getAgentOrangeExposureLocationByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (AgentOrangeExposureLocation) getByCode(AgentOrangeExposureLocation.class, code);
	}

	public CancelDeclineReason getCancelDeclineReasonByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (CancelDeclineReason) getByCode(CancelDeclineReason.class, code);
	}

	public ComAACRejectReasonType getComAACRejectReasonTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (ComAACRejectReasonType) getByCode(ComAACRejectReasonType.class, code);
	}

	public ComAACErrorType getComAACErrorTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (ComAACErrorType) getByCode(ComAACErrorType.class, code);
	}

	public ComMailingStatusType getComMailingStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (ComMailingStatusType) getByCode(ComMailingStatusType.class, code);
	}

	public MessageType getMessageTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (MessageType) getByCode(MessageType.class, code);
	}

	public DeathDataSource getDeathDataSourceByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (DeathDataSource) getByCode(DeathDataSource.class, code);
	}

	public EmailSourceOfChange getEmailSourceOfChangeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (EmailSourceOfChange) getByCode(EmailSourceOfChange.class, code);
	}

	public FunctionalGroup getFunctionalGroupByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (FunctionalGroup) getByCode(FunctionalGroup.class, code);
	}

	public HandBookMailStatusType getHandBookMailingStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// The method name says MailingStatus while the looked-up class is HandBookMailStatusType;
		// callers reach it under this method name.
		return (HandBookMailStatusType) getByCode(HandBookMailStatusType.class, code);
	}

	public HandBookRequestStatusType getHandBookRequestStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (HandBookRequestStatusType) getByCode(HandBookRequestStatusType.class, code);
	}

	public InsuredRelationship getInsuredRelationshipByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (InsuredRelationship) getByCode(InsuredRelationship.class, code);
	}

	public MeansTestStatus getMeansTestStatusByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (MeansTestStatus) getByCode(MeansTestStatus.class, code);
	}

	public NameType getNameTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (NameType) getByCode(NameType.class, code);
	}

	public PhoneSourceOfChange getPhoneSourceOfChangeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (PhoneSourceOfChange) getByCode(PhoneSourceOfChange.class, code);
	}

	public ReportExportedType getReportExportedTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// ReportExportedType comes from the framework report package; it still goes through
		// checkType, so unless it extends AbstractLookup this getter always throws
		// UnknownLookupTypeException.
		return (ReportExportedType) getByCode(ReportExportedType.class, code);
	}

	public StandardReport getStandardReportByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (StandardReport) getByCode(StandardReport.class, code);
	}

	public WkfCaseStatusType getWkfCaseStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (WkfCaseStatusType) getByCode(WkfCaseStatusType.class, code);
	}

	public WkfCaseType getWkfCaseTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (WkfCaseType) getByCode(WkfCaseType.class, code);
	}

	public WkfIssueType getWkfIssueTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (WkfIssueType) getByCode(WkfIssueType.class, code);
	}

	public ZipCode getZipCodeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// Like the other typed getters, an unknown zip code raises UnknownLookupCodeException
		// rather than returning null.
		return (ZipCode) getByCode(ZipCode.class, code);
	}

	public void setLookupsDAO(LookupsDAO lookupsDAO) {
		// Must be set before afterPropertiesSet runs, or initialisation fails.
		this.lookupsDAO = lookupsDAO;
	}

	/**
	 * @param vaFacilityDAO a DAO whose findAll returns inactive facilities too
	 */
	public void setVaFacilityDAO(LookupsDAO vaFacilityDAO) {
		this.vaFacilityDAO = vaFacilityDAO;
	}
}
