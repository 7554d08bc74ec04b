/*
 * Calculates a person's eligibility and enrollment through the enrollment rule service, and for
 * updates merges incoming data onto the person on file, runs the common post events and saves it.
 * Most read methods use one named query whose rows, oldest first, hold an EnrollmentDetermination
 * at index 0 and the cells named by the column constants. The private helpers row, values, prior
 * and continuous scan those rows with RowTest predicates, newest first where asked. column then
 * pulls one cell from a row that may be null, so a failed search turns into a null answer. The dao
 * and the enrollment history DAO must be set before afterPropertiesSet runs.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.esr.common.model.lookup.EnrollmentCategory;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.common.rule.service.MergeRuleService;
import gov.va.med.esr.service.EGTService;
import gov.va.med.esr.service.EligibilityEnrollmentService;
import gov.va.med.esr.service.external.person.EligibilitySummary;
import gov.va.med.esr.service.external.person.VPIDEntityKey;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.ServiceException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

/**
 * Eligibility and enrollment of a person: EE calculation through the enrollment rules, updates of the
 * enrollment and eligibility data on file, and reads over the enrollment history (ENROLLMENT_DETERMINATION_H,
 * whose rows keep the dates and facts each determination rested on), the eligibility and POW histories.
 */
public class EligibilityEnrollmentServiceImpl extends AbstractHistoricalInfoServiceImpl implements EligibilityEnrollmentService {

	private static final long serialVersionUID = -2930752619734115838L;
	/**
	 * Status codes are resolved once and rows are compared by code string, so a row whose
	 * determination has no status matches neither.
	 */
	private static final String VERIFIED = EnrollmentStatus.CODE_VERIFIED.getCode();
	private static final String CANCELLED = EnrollmentStatus.CODE_CANCELLED_DECLINED.getCode();
	/** Agent Orange exposure location code of the Korean demilitarized zone */
	private static final String AO_DMZ = "KOREAN_DMZ";
	// columns of the enrollmentHistory_rows query
	private static final int APP = 1, EFF = 2, ENR = 3, MEDICAID = 4, COMBAT = 5, SC = 6, AO = 7, IY = 8, TIME = 9;

	/**
	 * A test of an enrollment history row.
	 */
	private abstract static class RowTest {
		/**
		 * Returns true to accept the row; the scans stop at the first accepted row in their chosen
		 * order, so a test decides only which rows match, never their order.
		 */
		abstract boolean accepts(Object[] r);
	}

	/**
	 * Accepts every row, for reads that want the whole history.
	 */
	private static final RowTest ANY = new RowTest() {
		boolean accepts(Object[] r) {
			return true;
		}
	};
	/**
	 * Accepts rows whose determination carries the verified status code.
	 */
	private static final RowTest VERIFIED_ROW = new RowTest() {
		boolean accepts(Object[] r) {
			return VERIFIED.equals(status(r));
		}
	};
	/**
	 * Accepts rows that have an effective date and passes over those without one.
	 */
	private static final RowTest EFFECTIVE = new RowTest() {
		boolean accepts(Object[] r) {
			return r[EFF] != null;
		}
	};

	/**
	 * Runs the enrollment history query; afterPropertiesSet refuses to start without it.
	 */
	private DAOOperations dao;
	private MergeRuleService mergeRuleService;
	private EGTService egtService;
	/**
	 * Passed explicitly to the inherited history readers for the eligibility and POW histories;
	 * afterPropertiesSet does not check these two.
	 */
	private HistoryDAO eligibilityHistoryDAO;
	private HistoryDAO powHistoryDAO;

	/**
	 * {@inheritDoc}
	 */
	public void afterPropertiesSet() throws Exception {
		// The superclass check runs first, then the two DAOs this class reads through; a null one
		// fails with an IllegalArgumentException from Validate.
		super.afterPropertiesSet();
		Validate.notNull(dao, "A DAO must be configured");
		Validate.notNull(getHistoryDAO(), "The enrollment history DAO must be configured");
	}

	/**
	 * {@inheritDoc}
	 */
	public Person assessEEImpact(Person person) throws ServiceException {
		// Defaults: not a loader person, overwrite allowed, no clock type, no originating
		// facility.
		return assess(person, false, true, null, null);
	}

	/**
	 * {@inheritDoc}
	 */
	public Person assessEEImpact(Person person, boolean isLoaderOrReloadPerson) throws ServiceException {
		return assess(person, isLoaderOrReloadPerson, true, null, null);
	}

	/**
	 * {@inheritDoc}
	 */
	public Person assessEEImpact(Person person, boolean isLoaderOrReloadPerson, boolean isOverwriteEnrollmentStatusAllowed) throws ServiceException {
		return assess(person, isLoaderOrReloadPerson, isOverwriteEnrollmentStatusAllowed, null, null);
	}

	/**
	 * {@inheritDoc}
	 */
	public Person assessEEImpact(Person person, boolean isLoaderOrReloadPerson, Clock.Type type) throws ServiceException {
		return assess(person, isLoaderOrReloadPerson, true, type, null);
	}

	/**
	 * The rule flow takes no input for returning income years to the sites, so that flag changes nothing here.
	 */
	public Person assessEEImpact(Person person, boolean isLoaderOrReloadPerson, boolean isOverwriteEnrollmentStatusAllowed,
			boolean isReturnIncomeYearsToVista) throws ServiceException {
		return assess(person, isLoaderOrReloadPerson, isOverwriteEnrollmentStatusAllowed, null, null);
	}

	/**
	 * {@inheritDoc}
	 */
	public Person assessEEImpact(Person person, boolean isLoaderOrReloadPerson, boolean isOverwriteEnrollmentStatusAllowed, VAFacility vaFacility)
			throws ServiceException {
		return assess(person, isLoaderOrReloadPerson, isOverwriteEnrollmentStatusAllowed, null, vaFacility);
	}

	/**
	 * Calculates EE on the person (not saved); a loaded or reloaded person sends nothing outbound. Without leave to
	 * overwrite, the enrollment status the person had is put back.
	 */
	private Person assess(Person person, boolean loader, boolean overwrite, Clock.Type type, VAFacility origin) throws ServiceException {
		Validate.notNull(person, "A person must not be null");
		// Read before the calculation because calculateEE may change the status on the same
		// determination; null when the person had no determination or no status.
		EnrollmentStatus status = person.getEnrollmentDetermination() == null ? null : person.getEnrollmentDetermination().getEnrollmentStatus();
		// The second argument is the negated loader flag; the third is false on every call in this
		// class.
		getEnrollmentRuleService().calculateEE(person, !loader, false, type, origin);
		// Restores only when a status existed before and a determination exists after. For
		// example, verified before and recalculated to another status with overwrite false puts
		// verified back, while the other calculated fields stay.
		if (!overwrite && status != null && person.getEnrollmentDetermination() != null)
			person.getEnrollmentDetermination().setEnrollmentStatus(status);
		return person;
	}

	/**
	 * @return whether the calculation changed the enrollment status or priority of the person, who is then saved
	 */
	public boolean processExpiredMeansTestForBatchProcess(PersonEntityKey personKey) throws ServiceException {
		Person person = getPersonOnFile(personKey);
		// The snapshot is taken before the batch calculation so the comparison sees only that
		// calculation's change.
		String before = PersonServiceImpl.enrollmentOf(person);
		getEnrollmentRuleService().calculateEEForExpireMTBatchJob(person, null);
		// When nothing changed there are no post events and no save, so an untouched person costs
		// no write.
		if (StringUtils.equals(before, PersonServiceImpl.enrollmentOf(person)))
			return false;
		// Same order as saveWithEvents: post events first, then the save.
		getEventRuleService().handleCommonPostEvents(person, false);
		getPersonService().save(person);
		return true;
	}

	/**
	 * A test only calculation leaves the person unsaved.
	 */
	public Person processCalculateEE(PersonEntityKey personKey, boolean testOnly, boolean isOverwriteEnrollmentStatusAllowed) throws ServiceException {
		Person person = getPersonOnFile(personKey);
		// Validated before the calculation, as in onFileToUpdate.
		validateEnrollmentDetermination(person);
		assess(person, false, isOverwriteEnrollmentStatusAllowed, null, null);
		// The calculation runs in both cases; a test skips only the post events and the save.
		return testOnly ? person : saveWithEvents(person);
	}

	/**
	 * Silent processing sends no message events.
	 */
	public Person processCalculateEEForCleanup(PersonEntityKey personKey, boolean testOnly, boolean processSilently) throws ServiceException {
		Person person = getPersonOnFile(personKey);
		// Unlike processCalculateEE, the determination is not validated first, and the cleanup
		// calculation takes the place of calculateEE.
		getEnrollmentRuleService().calculateEEForCleanup(person);
		if (testOnly)
			return person;
		// Message events are managed before the common post events and the save; a test-only run
		// stops before all of them.
		if (!processSilently)
			getEventRuleService().manageMessageEvents(person);
		return saveWithEvents(person);
	}

	/**
	 * {@inheritDoc}
	 */
	public Person processCalculateEEOverride(PersonEntityKey personKey, boolean testOnly, boolean promptIfAltPriority) throws ServiceException {
		throw new ServiceException("processCalculateEEOverride: what the override changes and when an alternate priority prompts are not in the code");
	}

	/**
	 * The incoming cancel/decline goes onto the person on file, whose EE is then calculated and saved.
	 * 
	 * @throws ServiceException when no person is on file, or its enrollment determination has no status
	 */
	public Person updateEnrollmentData(Person incoming) throws ServiceException {
		Person onFile = onFileToUpdate(incoming);
		if (incoming.getCancelDecline() != null) {
			// Merge first: processCancelDecline then reads the cancel/decline now on the person on
			// file, not the incoming one.
			mergeRuleService.mergeCancelDecline(incoming.getCancelDecline(), onFile);
			getEnrollmentRuleService().processCancelDecline(onFile.getCancelDecline(), onFile);
		}
		// Runs even when no cancel/decline came in, so every call recalculates and saves.
		getEnrollmentRuleService().calculateEE(onFile, true, false);
		return saveWithEvents(onFile);
	}

	/**
	 * The incoming eligibility verification, awards, incompetence ruling and ineligibility go onto the person on
	 * file, whose received eligibilities and EE are then managed and saved.
	 */
	public Person updateEligibilityData(Person incoming) throws ServiceException {
		Person onFile = onFileToUpdate(incoming);
		// Each part is merged only when present; an absent part is not passed to the merge
		// service.
		if (incoming.getEligibilityVerification() != null)
			mergeRuleService.mergeEligibilityVerification(incoming.getEligibilityVerification(), onFile);
		if (incoming.getMonetaryBenefitAward() != null)
			mergeRuleService.mergeMonetaryBenefitAward(incoming.getMonetaryBenefitAward(), onFile);
		if (incoming.getServiceConnectionAward() != null)
			mergeRuleService.mergeServiceConnectionAward(incoming.getServiceConnectionAward(), onFile);
		if (incoming.getIncompetenceRuling() != null)
			mergeRuleService.mergeIncompetenceRuling(incoming.getIncompetenceRuling(), onFile);
		if (incoming.getIneligibilityFactor() != null)
			mergeRuleService.mergeIneligibilityFactor(incoming.getIneligibilityFactor(), onFile);
		// Received eligibilities are managed after the merges and before calculateEE, so the
		// calculation sees both.
		getEnrollmentRuleService().manageReceivedEligibilities(incoming, onFile);
		getEnrollmentRuleService().calculateEE(onFile, true, false);
		return saveWithEvents(onFile);
	}

	/**
	 * @return whether the person is a veteran with no service period in any military service site record
	 */
	public boolean isServicePeriodNeeded(Person person) throws ServiceException {
		// A null person, or a veteran flag that is null or false, needs no service period.
		if (person == null || !Boolean.TRUE.equals(person.getVeteran()))
			return false;
		// A missing military service gives an empty iterator, so a veteran with none on file needs
		// a period; one record with a period is enough to answer false.
		for (Iterator i = person.getMilitaryService() == null ? Collections.EMPTY_SET.iterator() : person.getMilitaryService()
				.getMilitaryServiceSiteRecords().iterator(); i.hasNext();)
			if (((MilitaryServiceSiteRecord) i.next()).getServicePeriod() != null)
				return false;
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public Set getEligibilityHistoryChangeTimes(EntityKey entityKey) throws ServiceException {
		return getHistoryChangeTimes(eligibilityHistoryDAO, entityKey);
	}

	/**
	 * {@inheritDoc}
	 */
	public HistoricalInfo getEligibilityHistoryByChangeTime(ChangeEvent event) throws ServiceException {
		return getHistoryByChangeTime(eligibilityHistoryDAO, event);
	}

	/**
	 * {@inheritDoc}
	 */
	public Set getEnrollmentHistoryChangeTimes(EntityKey entityKey) throws ServiceException {
		return getHistoryChangeTimes(entityKey);
	}

	/**
	 * {@inheritDoc}
	 */
	public HistoricalInfo getEnrollmentHistoryByChangeTime(ChangeEvent event) throws ServiceException {
		return getHistoryByChangeTime(event);
	}

	/**
	 * {@inheritDoc}
	 */
	public Set getPOWHistoryChangeTimes(EntityKey personEntityKey) throws ServiceException {
		return getHistoryChangeTimes(powHistoryDAO, personEntityKey);
	}

	/**
	 * {@inheritDoc}
	 */
	public HistoricalInfo getPOWHistoryByChangeTime(ChangeEvent event) throws ServiceException {
		return getHistoryByChangeTime(powHistoryDAO, event);
	}

	/**
	 * @return the enrollment determinations of the history, newest first
	 */
	public List getEnrollmentDeterminationHistory(EntityKey entityKey) throws ServiceException {
		return values(entityKey, 0, ANY);
	}

	/**
	 * {@inheritDoc}
	 */
	public Date getAppDateFromEarliestUnverifiedEnrollment(EntityKey entityKey) throws ServiceException {
		// The scan runs oldest first, so this finds the earliest row whose status is set and is
		// not verified; rows with no status are skipped, and the answer is null when none match.
		return (Date) column(row(entityKey, false, new RowTest() {
			boolean accepts(Object[] r) {
				return status(r) != null && !VERIFIED.equals(status(r));
			}
		}), APP);
	}

	/**
	 * @return the priority group code and application date (yyyyMMdd) of the history row before the newest one
	 */
	public String[] getEnrollmentPriorityBeforePH(EntityKey pk) throws ServiceException {
		Object[] r = prior(pk);
		// Holds the group code only, not the subgroup, and the date as eight digits of year, month
		// and day. The answer is null when the history has fewer than two rows, and either entry
		// may be null.
		return r == null ? null : new String[] { groups(r)[0], r[APP] == null ? null : new SimpleDateFormat("yyyyMMdd").format((Date) r[APP]) };
	}

	/**
	 * {@inheritDoc}
	 */
	public Date getFirstNotNullEffDate(EntityKey pk) throws ServiceException {
		// newest is true, so the scan runs newest first and this returns the most recent non-null
		// effective date.
		return (Date) column(row(pk, true, EFFECTIVE), EFF);
	}

	/**
	 * @return a copy of the person on file holding the enrollment before the newest one, or null
	 */
	public Person getPersonForPriorEnrollment(EntityKey pk) throws ServiceException {
		Object[] r = prior(pk);
		if (r == null)
			return null;
		// The person is read again by a person id key built from the same key value and cloned, so
		// setEnrollmentDetermination acts on the clone rather than on the object that was read.
		Person copy = (Person) getPersonOnFile(CommonEntityKeyFactory.createPersonIdEntityKey(pk.getKeyValue())).clone();
		copy.setEnrollmentDetermination((EnrollmentDetermination) r[0]);
		return copy;
	}

	/**
	 * @return the enrollment status and application date of the earliest verified enrollment, or null
	 */
	public Object[] getStatusAndAppDateForEarliest(EntityKey pk) throws ServiceException {
		// The scan runs oldest first, so this is the earliest verified row.
		Object[] r = row(pk, false, VERIFIED_ROW);
		return r == null ? null : new Object[] { ((EnrollmentDetermination) r[0]).getEnrollmentStatus(), r[APP] };
	}

	/**
	 * {@inheritDoc}
	 */
	public Date getEnrollmentDateForEarliestVerifiedUnlessCancelled(EntityKey pk) throws ServiceException {
		// With rejected false only a cancel/decline ends an enrollment; the earliest verified row
		// after the last one gives the enrollment date.
		return (Date) column(continuous(pk, false, true), ENR);
	}

	/**
	 * {@inheritDoc}
	 */
	public Date getEffectiveDateForEarliestVerifiedUnlessCancelledOrRejectedBelowEnrollmentThreshold(EntityKey pk) throws ServiceException {
		// With rejected true a not-enrolled category also starts a new run before the earliest
		// verified row is taken.
		return (Date) column(continuous(pk, true, true), EFF);
	}

	/**
	 * {@inheritDoc}
	 */
	public EnrollmentDetermination getEnrollmentDeterminationForEarliestVerifiedUnlessCancelledOrRejectedBelowEnrollmentGroupThreshold(EntityKey pk)
			throws ServiceException {
		// Same search as the effective date method above, but it returns the determination at
		// index 0.
		return (EnrollmentDetermination) column(continuous(pk, true, true), 0);
	}

	/**
	 * @return whether the newest application date on file is before the current EGT setting's effective date
	 */
	public boolean isApplicationDatePriortoEGTEffectiveDate(EntityKey pk) throws ServiceException {
		// Read before the history; a null setting or a null effective date gives false.
		EGTSetting egt = egtService.getCurrentEGTSetting();
		// Only the newest row that carries an application date is compared; older application
		// dates are not considered.
		Date applied = (Date) column(row(pk, true, new RowTest() {
			boolean accepts(Object[] r) {
				return r[APP] != null;
			}
		}), APP);
		return egt != null && egt.getEffectiveDate() != null && applied != null && applied.before(egt.getEffectiveDate());
	}

	/**
	 * @return whether an enrollment took effect strictly before the date
	 */
	public boolean hasAnyEnrollmentRecordBeforeDate(EntityKey pk, final Date date) throws ServiceException {
		// The scan runs oldest first and any single match is enough.
		return row(pk, false, new RowTest() {
			boolean accepts(Object[] r) {
				return r[EFF] != null && ((Date) r[EFF]).before(date);
			}
		}) != null;
	}

	/**
	 * @return priority group and subgroup codes of the newest enrollment with an effective date
	 */
	public String[] getPriorityGrpsForMostRecent(EntityKey pk) throws ServiceException {
		// Newest first; the array holds the group code and then the subgroup code, and either may
		// be null.
		Object[] r = row(pk, true, EFFECTIVE);
		return r == null ? null : groups(r);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isVerifiedEnrollmentExistsForEligibilityCode(EntityKey pk, final String code) throws ServiceException {
		return verified(pk, new RowTest() {
			boolean accepts(Object[] r) {
				// A row counts only if it is verified (see verified) and its primary eligibility
				// type code equals the given code.
				EnrollmentDetermination d = (EnrollmentDetermination) r[0];
				return d.getPrimaryEligibility() != null && d.getPrimaryEligibility().getType() != null
						&& d.getPrimaryEligibility().getType().getCode().equals(code);
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isVerifiedEnrollmentExistsForMedicaidEligibility(EntityKey pk) throws ServiceException {
		return verified(pk, new RowTest() {
			boolean accepts(Object[] r) {
				// Only Boolean.TRUE in the Medicaid column counts; null or false does not.
				return Boolean.TRUE.equals(r[MEDICAID]);
			}
		});
	}

	/**
	 * A null percentage accepts any service-connected percentage on file.
	 */
	public boolean isVerifiedEnrollmentExistsforSvcConnPercent(EntityKey pk, final Integer svcConnectedPercentage) throws ServiceException {
		return verified(pk, new RowTest() {
			boolean accepts(Object[] r) {
				// At or above the threshold counts: with 30 asked, 50 on file gives true and 20
				// gives false. A row with no percentage never matches.
				return r[SC] != null && (svcConnectedPercentage == null || ((Integer) r[SC]).intValue() >= svcConnectedPercentage.intValue());
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	public Date getEarliestEnrollmentEffectiveDatewithAOWatDMZ(EntityKey pk) throws ServiceException {
		// The earliest row by history order that has an effective date and the DMZ location code
		// in the AO column.
		return (Date) column(row(pk, false, new RowTest() {
			boolean accepts(Object[] r) {
				return r[EFF] != null && AO_DMZ.equals(r[AO]);
			}
		}), EFF);
	}

	/**
	 * {@inheritDoc}
	 */
	public Integer getIncomeYearForVerifiedMT(EntityKey pk) throws ServiceException {
		// The newest verified row that has an income year.
		return (Integer) column(row(pk, true, new RowTest() {
			boolean accepts(Object[] r) {
				return VERIFIED.equals(status(r)) && r[IY] != null;
			}
		}), IY);
	}

	/**
	 * @return the income years of the verified enrollments, newest first
	 */
	public List getIncomeYearsForVerifiedMT(EntityKey pk) throws ServiceException {
		// Distinct and newest first, so a year repeated across rows appears once, at its newest
		// position.
		return values(pk, IY, VERIFIED_ROW);
	}

	/**
	 * {@inheritDoc}
	 */
	public List getIncomeYearsFromVerifiedEnrollmentDueToP8(EntityKey pk) throws ServiceException {
		return values(pk, IY, new RowTest() {
			boolean accepts(Object[] r) {
				// Only the group code is compared; the subgroup is ignored.
				return VERIFIED.equals(status(r)) && EnrollmentPriorityGroup.GROUP_8.getCode().equals(groups(r)[0]);
			}
		});
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getMostRecentVerifiedEnrollmentPriorityGroups(EntityKey pk) throws ServiceException {
		// The newest verified row, or null when there is none.
		Object[] r = row(pk, true, VERIFIED_ROW);
		return r == null ? null : groups(r);
	}

	/**
	 * @return per application date (oldest first) the income year of its newest verified enrollment
	 */
	public List getHistoricalIncomeYearsForVerifiedMT(EntityKey pk) throws ServiceException {
		// The LinkedHashMap keeps each application date at its first, oldest insertion, while a
		// later put replaces the value, so the newest verified income year wins. For example, rows
		// (A, Y1), (A, Y2), (B, Y2) give [Y2, Y2]. Duplicates survive, and a null application date
		// forms one key.
		Map years = new LinkedHashMap();
		for (Iterator i = rows(pk).iterator(); i.hasNext();) {
			Object[] r = (Object[]) i.next();
			if (VERIFIED.equals(status(r)) && r[IY] != null)
				years.put(r[APP], r[IY]);
		}
		return new ArrayList(years.values());
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean hasIncomeTestMeetingP8RecheckCriteria(EntityKey pk, float requiredServiceConnectedPercentage) throws ServiceException {
		throw new ServiceException("hasIncomeTestMeetingP8RecheckCriteria: the P8 recheck criteria (income thresholds) are not in the code");
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isVerifiedEnrollmentExistsforCombatVeteran(EntityKey pk) throws ServiceException {
		// Only Boolean.TRUE in the combat column counts.
		return verified(pk, new RowTest() {
			boolean accepts(Object[] r) {
				return Boolean.TRUE.equals(r[COMBAT]);
			}
		});
	}

	/**
	 * @return the newest verified enrollment not ended since by a cancel/decline or a not-enrolled status, or null
	 */
	public EnrollmentDetermination getMostRecentEnrollmentforContinuousEnrollment(EntityKey personEntityKey) throws ServiceException {
		// rejected is true and earliest false: this is the last verified row of the current run,
		// and a not-enrolled category also ends a run.
		return (EnrollmentDetermination) column(continuous(personEntityKey, true, false), 0);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isVerifiedEnrollmentExists(EntityKey personEntityKey) throws ServiceException {
		// Any verified row at all.
		return verified(personEntityKey, ANY);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getMostRecentNonNullPriorityCode(EntityKey pk) throws ServiceException {
		// No date bound: the newest row that has a priority group code.
		return priorityBefore(pk, null);
	}

	/**
	 * @return the priority group code of the newest enrollment recorded before the date
	 */
	public String getMostRecentNonNullPriorityLevelByDate(EntityKey personEntityKey, Date lessThanDate) throws ServiceException {
		return priorityBefore(personEntityKey, lessThanDate);
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeAllEligibilityFactorsFromNonVet(Person person) throws ServiceException {
		throw new ServiceException("removeAllEligibilityFactorsFromNonVet: the spouse and dependent eligibility flags it names are not in the model");
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeAllEligibilityFactors(Person person) throws ServiceException {
		throw new ServiceException("removeAllEligibilityFactors: the spouse and dependent eligibility flags it names are not in the model");
	}

	/**
	 * {@inheritDoc}
	 */
	public EligibilitySummary getEligibilitySummary(VPIDEntityKey vpidKey) throws ServiceException {
		// The VPID key is converted into the internal key form before the person is read.
		Person person = getPersonOnFile(CommonEntityKeyFactory.createVPIDEntityKey(vpidKey));
		EligibilitySummary summary = new EligibilitySummary();
		summary.setVpid(person.getVPIDValue());
		summary.setVeteran(person.getVeteran());
		EnrollmentDetermination d = person.getEnrollmentDetermination();
		// The summary carries only the status code; no determination or no status leaves it null.
		summary.setEnrollmentStatus(d == null || d.getEnrollmentStatus() == null ? null : d.getEnrollmentStatus().getCode());
		return summary;
	}

	/**
	 * @return whether an application date of the history lies in [minApplicationDate, priorToApplicationDate)
	 */
	public boolean getPriorToEnrDetermHistory(EntityKey personEntityKey, final Date minApplicationDate, final Date priorToApplicationDate) throws ServiceException {
		return row(personEntityKey, false, new RowTest() {
			boolean accepts(Object[] r) {
				// The range is half-open: a date equal to the minimum counts, one equal to the
				// upper bound does not, and a null bound leaves that side open. Rows with no
				// application date never count.
				return r[APP] != null && (minApplicationDate == null || !((Date) r[APP]).before(minApplicationDate))
						&& (priorToApplicationDate == null || ((Date) r[APP]).before(priorToApplicationDate));
			}
		}) != null;
	}

	/**
	 * @return the person on file, once its enrollment is complete
	 */
	private Person onFileToUpdate(Person incoming) throws ServiceException {
		Validate.notNull(incoming, "A person must not be null");
		// Reads by the incoming person's key; the incoming object is only merged from and is never
		// saved.
		Person onFile = getPersonOnFile(incoming.getPersonEntityKey());
		validateEnrollmentDetermination(onFile);
		return onFile;
	}

	private Person saveWithEvents(Person person) throws ServiceException {
		getEventRuleService().handleCommonPostEvents(person, false);
		// Post events run before the save, and callers get the person that the person service
		// returns.
		return getPersonService().save(person);
	}

	/**
	 * @return the person's enrollment history rows (see enrollmentHistory_rows), oldest first
	 */
	private List rows(EntityKey pk) throws ServiceException {
		Validate.notNull(pk, "A person key must not be null");
		try {
			// Rows come back oldest first as Object[]; callers that reverse the list reorder this
			// returned list in place.
			return dao.findByNamedQueryAndNamedParam("enrollmentHistory_rows", "personId", pk.getKeyValue());
		} catch (DAOException e) {
			// A DAO failure surfaces as a ServiceException that keeps the cause.
			throw new ServiceException(e.getMessage(), e);
		}
	}

	private Object[] row(EntityKey pk, boolean newest, RowTest test) throws ServiceException {
		List rows = rows(pk);
		// newest reverses the list so the scan runs newest first; in either order the first
		// accepted row is returned, or null when none is.
		if (newest)
			Collections.reverse(rows);
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Object[] r = (Object[]) i.next();
			if (test.accepts(r))
				return r;
		}
		return null;
	}

	private boolean verified(EntityKey pk, final RowTest test) throws ServiceException {
		// The verified status is checked before the caller's test, so that test only ever sees
		// verified rows.
		return row(pk, false, new RowTest() {
			boolean accepts(Object[] r) {
				return VERIFIED.equals(status(r)) && test.accepts(r);
			}
		}) != null;
	}

	/**
	 * @return the distinct non-null values of a column in the rows the test accepts, newest first
	 */
	private List values(EntityKey pk, int column, RowTest test) throws ServiceException {
		List values = new ArrayList(), rows = rows(pk);
		// Reversed so that, among duplicates, the newest occurrence decides the position; contains
		// keeps the list distinct by equals.
		Collections.reverse(rows);
		for (Iterator i = rows.iterator(); i.hasNext();) {
			Object[] r = (Object[]) i.next();
			if (test.accepts(r) && r[column] != null && !values.contains(r[column]))
				values.add(r[column]);
		}
		return values;
	}

	/**
	 * @return the row before the newest one, or null
	 */
	private Object[] prior(EntityKey pk) throws ServiceException {
		List rows = rows(pk);
		// The list is oldest first, so index size-2 is the row before the newest; three rows give
		// index 1.
		return rows.size() < 2 ? null : (Object[]) rows.get(rows.size() - 2);
	}

	/**
	 * A cancel/decline (and, when rejected counts, any not-enrolled status) ends an enrollment.
	 * 
	 * @return the earliest (or newest) verified row of the enrollment not ended since, or null
	 */
	private Object[] continuous(EntityKey pk, boolean rejected, boolean earliest) throws ServiceException {
		// first and last track the current run of verified rows, from oldest to newest.
		Object[] first = null, last = null;
		for (Iterator i = rows(pk).iterator(); i.hasNext();) {
			Object[] r = (Object[]) i.next();
			EnrollmentStatus s = ((EnrollmentDetermination) r[0]).getEnrollmentStatus();
			EnrollmentCategory c = s == null ? null : s.getEnrollmentCategory();
			// An ending row clears both, so only verified rows after the last end count. For
			// example, V1, C, V2, V3 gives first V2 and last V3, while V1, C gives null.
			if (CANCELLED.equals(status(r)) || rejected && c != null && EnrollmentCategory.CODE_NOT_ENROLLED.getCode().equals(c.getCode()))
				first = last = null;
			else if (VERIFIED.equals(status(r))) {
				first = first == null ? r : first;
				last = r;
			}
		}
		return earliest ? first : last;
	}

	private String priorityBefore(EntityKey pk, final Date date) throws ServiceException {
		Object[] r = row(pk, true, new RowTest() {
			boolean accepts(Object[] r) {
				// Newest first; rows without a group code are skipped, and with a date given only
				// rows whose TIME is set and strictly earlier count.
				return groups(r)[0] != null && (date == null || r[TIME] != null && ((Date) r[TIME]).before(date));
			}
		});
		return r == null ? null : groups(r)[0];
	}

	private static Object column(Object[] row, int column) {
		// Lets callers pass a failed search straight through: a null row gives null.
		return row == null ? null : row[column];
	}

	private static String status(Object[] r) {
		// Index 0 of every row is the EnrollmentDetermination.
		EnrollmentStatus s = ((EnrollmentDetermination) r[0]).getEnrollmentStatus();
		return s == null ? null : s.getCode();
	}

	private static String[] groups(Object[] r) {
		EnrollmentDetermination d = (EnrollmentDetermination) r[0];
		// Position 0 holds the priority group code and position 1 the subgroup code; a missing
		// group leaves null in its slot.
		return new String[] { d.getPriorityGroup() == null ? null : d.getPriorityGroup().getCode(),
				d.getPrioritySubGroup() == null ? null : d.getPrioritySubGroup().getCode() };
	}

	/**
	 * The setters below are for injection; afterPropertiesSet requires the dao and the enrollment
	 * history DAO.
	 */
	public DAOOperations getDao() {
		return dao;
	}

	public void setDao(DAOOperations dao) {
		this.dao = dao;
	}

	public MergeRuleService getMergeRuleService() {
		return mergeRuleService;
	}

	public void setMergeRuleService(MergeRuleService mergeRuleService) {
		this.mergeRuleService = mergeRuleService;
	}

	public EGTService getEgtService() {
		return egtService;
	}

	public void setEgtService(EGTService egtService) {
		this.egtService = egtService;
	}

	public HistoryDAO getEligibilityHistoryDAO() {
		return eligibilityHistoryDAO;
	}

	public void setEligibilityHistoryDAO(HistoryDAO eligibilityHistoryDAO) {
		this.eligibilityHistoryDAO = eligibilityHistoryDAO;
	}

	public HistoryDAO getPowHistoryDAO() {
		return powHistoryDAO;
	}

	public void setPowHistoryDAO(HistoryDAO powHistoryDAO) {
		this.powHistoryDAO = powHistoryDAO;
	}
}
