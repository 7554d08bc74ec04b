/*
 * Copies data from one entity onto another by reflection rather than by code for each type, so
 * nearly every public merge method is a one-line call into copy, mergeInto or mergeParts. copy
 * walks the target's bean properties and recurses into owned entities. mergeInto finds or creates
 * the owner's element of the source's type and copies into it, and mergeParts feeds each element
 * of a given type to mergeInto. Matching of set members is delegated to the MatchRuleService,
 * which afterPropertiesSet requires. Failures surface as CopyServiceException, wrapped in
 * IllegalStateException by the methods that declare no checked exception.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.ee.Activation;
import gov.va.med.esr.common.model.ee.Application;
import gov.va.med.esr.common.model.ee.CampLejeuneVerification;
import gov.va.med.esr.common.model.ee.CampLejeuneVerificationMethod;
import gov.va.med.esr.common.model.ee.CancelDecline;
import gov.va.med.esr.common.model.ee.CatastrophicDisability;
import gov.va.med.esr.common.model.ee.CombatEpisode;
import gov.va.med.esr.common.model.ee.CombatService;
import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.esr.common.model.ee.Deployment;
import gov.va.med.esr.common.model.ee.EGTProcessStatistic;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.EGTSiteStatistic;
import gov.va.med.esr.common.model.ee.Eligibility;
import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.EnrollmentOverride;
import gov.va.med.esr.common.model.ee.FeeBasis;
import gov.va.med.esr.common.model.ee.HealthBenefitProfile;
import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.esr.common.model.ee.IneligibilityFactor;
import gov.va.med.esr.common.model.ee.MedalOfHonor;
import gov.va.med.esr.common.model.ee.MedicaidFactor;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.esr.common.model.ee.MilitarySexualTrauma;
import gov.va.med.esr.common.model.ee.MonetaryBenefit;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.esr.common.model.ee.NoseThroatRadium;
import gov.va.med.esr.common.model.ee.POWEpisode;
import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.ReceivedEligibility;
import gov.va.med.esr.common.model.ee.ReceivedEnrollment;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.ee.SpecialFactor;
import gov.va.med.esr.common.model.financials.BeneficiaryTravel;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.FinancialInformation;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.Hardship;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.esr.common.model.financials.PatientVisitSummary;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.insurance.InsurancePolicy;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.EmergencyResponseIndicator;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.esr.common.model.person.HealthCareProvider;
import gov.va.med.esr.common.model.person.PatientProviderAssignmentLite;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Relation;
import gov.va.med.esr.common.model.person.SignatureImage;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.common.model.report.ReportParameterSet;
import gov.va.med.esr.common.model.report.ReportSchedule;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.common.rule.service.MatchRuleService;
import gov.va.med.esr.common.rule.service.MergeRuleService;
import gov.va.med.fw.conversion.CopyServiceException;
import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.Validate;
import org.hibernate.Hibernate;

/**
 * Merges copy the incoming entity onto the one on file: every value property (lookups, strings,
 * dates, numbers) is copied, owned entities are merged in turn, while keys, versions, audit data,
 * owners and collections of the target stay as they are. A merge into a person finds the
 * person's element of the incoming type (a property or a matching member of its sets) or adds a
 * new one. The argument named first is copied onto the second unless the names say otherwise.
 */
public class MergeRuleServiceImpl extends AbstractComponent implements MergeRuleService {

	private static final long serialVersionUID = 6406231795081553196L;

	/**
	 * Property names that copy never writes: identity, version, audit stamps, application context
	 * and the class pseudo-property. Adding a name here protects it on every entity at once, since
	 * copy checks this list for every property it visits.
	 */
	private static final List KEPT = Arrays.asList(new String[] { "identifier", "version", "createdBy", "createdOn",
			"modifiedBy", "modifiedOn", "applicationContext", "class" });

	/**
	 * Set by injection and null until then. mergeSets and mergeInto dereference it, so it must be
	 * present before any merge runs.
	 */
	private MatchRuleService matchRuleService = null;

	public void setMatchRuleService(MatchRuleService matchRuleService) {
		this.matchRuleService = matchRuleService;
	}

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		// Checked after the parent's checks, so a missing match service stops startup instead of
		// failing on the first merge that touches a set.
		Validate.notNull(matchRuleService, "A match rule service must be configured");
	}

	public Employment mergeEmployment(Employment used, Employment discarded) throws ServiceException {
		// Copies used onto discarded and returns discarded, the object that was actually changed.
		// If either side is null, discarded is returned as it was.
		return (Employment) copy(used, discarded);
	}

	public void mergeEmployment(Person discarded, Person retained) throws ServiceException {
		// Every Employment the discarded person holds, in a property or a set, is merged into
		// retained: either updating the one found there or being added.
		mergeParts(discarded, retained, Employment.class);
	}

	public MonetaryBenefit mergeMonetaryBenefit(MonetaryBenefit used, MonetaryBenefit discarded) throws ServiceException {
		return (MonetaryBenefit) copy(used, discarded);
	}

	public IneligibilityFactor mergeIneligibilityFactor(IneligibilityFactor used, Person modifiable) throws ServiceException {
		// Returns the person's IneligibilityFactor after the merge. That is a new instance when
		// the person held none, or held one of another runtime class.
		return (IneligibilityFactor) mergeInto(used, modifiable);
	}

	public EligibilityVerification mergeEligibilityVerification(EligibilityVerification copySrc, EligibilityVerification mergeTarget) throws ServiceException {
		return (EligibilityVerification) copy(copySrc, mergeTarget);
	}

	public EligibilityVerification mergeEligibilityVerification(EligibilityVerification used, Person discarded) throws ServiceException {
		// The person is the one modified: its EligibilityVerification property, a matching set
		// member, or a new member is updated with used's values.
		return (EligibilityVerification) mergeInto(used, discarded);
	}

	public MedicaidFactor mergeMedicaidFactor(MedicaidFactor used, MedicaidFactor discarded) throws ServiceException {
		return (MedicaidFactor) copy(used, discarded);
	}

	public CancelDecline mergeCancelDecline(CancelDecline used, CancelDecline discarded) throws ServiceException {
		return (CancelDecline) copy(used, discarded);
	}

	public CancelDecline mergeCancelDecline(CancelDecline used, Person readonly) throws ServiceException {
		// Despite the parameter name, the person is modified: its CancelDecline is updated in
		// place, replaced, or added.
		return (CancelDecline) mergeInto(used, readonly);
	}

	public Application mergeApplication(Application used, Application discarded) throws ServiceException {
		return (Application) copy(used, discarded);
	}

	public MonetaryBenefitAward mergeMonetaryBenefitAward(MonetaryBenefitAward used, MonetaryBenefitAward discarded) throws ServiceException {
		return (MonetaryBenefitAward) copy(used, discarded);
	}

	public MonetaryBenefitAward mergeMonetaryBenefitAward(MonetaryBenefitAward used, Person readonly) throws ServiceException {
		return (MonetaryBenefitAward) mergeInto(used, readonly);
	}

	public ServiceConnectionAward mergeServiceConnectionAward(ServiceConnectionAward used, ServiceConnectionAward discarded) throws ServiceException {
		return (ServiceConnectionAward) copy(used, discarded);
	}

	public ServiceConnectionAward mergeServiceConnectionAward(ServiceConnectionAward used, Person readonly) throws ServiceException {
		return (ServiceConnectionAward) mergeInto(used, readonly);
	}

	public IncompetenceRuling mergeIncompetenceRuling(IncompetenceRuling used, IncompetenceRuling discarded) throws ServiceException {
		return (IncompetenceRuling) copy(used, discarded);
	}

	public IncompetenceRuling mergeIncompetenceRuling(IncompetenceRuling patient, Person readonlyESRModel) throws ServiceException {
		return (IncompetenceRuling) mergeInto(patient, readonlyESRModel);
	}

	public InsurancePolicy mergeInsuranceAddress(Address readOnlyEvent, InsurancePolicy used) throws ServiceException {
		// Merges the address into the policy's Address-typed property, or into a matching address
		// in one of its sets, then returns the policy rather than the address.
		mergeInto(readOnlyEvent, used);
		return used;
	}

	public InsurancePolicy mergeInsurancePolicy(InsurancePolicy used, InsurancePolicy discarded) throws ServiceException {
		return (InsurancePolicy) copy(used, discarded);
	}

	public InsurancePolicy mergeInsurancePolicy(InsurancePolicy incoming, Person patient) throws ServiceException {
		// Returns the person's policy that received the values, which may be a new one added
		// through an add method.
		return (InsurancePolicy) mergeInto(incoming, patient);
	}

	public Association mergeAssociation(Association used, Person readonlyModel) throws ServiceException {
		return (Association) mergeInto(used, readonlyModel);
	}

	public Association mergeAssociation(Association used, Association discarded) throws ServiceException {
		return (Association) copy(used, discarded);
	}

	public Address mergeAddress(Address incoming, Address used) throws ServiceException {
		// Copies incoming onto used; a null incoming leaves used as it was and returns it.
		return (Address) copy(incoming, used);
	}

	public Phone mergePhone(Phone incoming, Person readonlyModel) throws ServiceException {
		return (Phone) mergeInto(incoming, readonlyModel);
	}

	public Phone mergePhone(Phone used, Phone discarded) throws ServiceException {
		return (Phone) copy(used, discarded);
	}

	public void mergeMilitaryServiceNoDeletes(Person incoming, Person readonly) throws ServiceException {
		// Merges the incoming person's MilitaryService into the other person. mergeParts only
		// updates or adds, so nothing on the target is removed.
		mergeParts(incoming, readonly, MilitaryService.class);
	}

	public void mergeMilitaryServiceSiteRecord(MilitaryServiceSiteRecord cpSite, MilitaryServiceSiteRecord intoSite) {
		try {
			// This method declares no checked exception, so CopyServiceException is rethrown
			// unchecked; the combat, seeding and HEC methods below do the same.
			copy(cpSite, intoSite);
		} catch (CopyServiceException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public MilitaryServiceEpisode mergeMilitaryServiceEpisode(MilitaryServiceEpisode mse, MilitaryServiceEpisode discarded) throws ServiceException {
		return (MilitaryServiceEpisode) copy(mse, discarded);
	}

	public CombatEpisode mergeCombatEpisode(CombatEpisode cpEpisode, CombatEpisode intoEpisode) {
		try {
			return (CombatEpisode) copy(cpEpisode, intoEpisode);
		} catch (CopyServiceException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public CombatService mergeCombatService(CombatService cpService, CombatService intoService) {
		try {
			return (CombatService) copy(cpService, intoService);
		} catch (CopyServiceException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public ConflictExperience mergeConflictExperience(ConflictExperience exposure, ConflictExperience readonlyESRConflictExposure) throws ServiceException {
		return (ConflictExperience) copy(exposure, readonlyESRConflictExposure);
	}

	public PurpleHeart mergePurpleHeart(PurpleHeart incoming, PurpleHeart readonlyESRPurpleHeart) throws ServiceException {
		return (PurpleHeart) copy(incoming, readonlyESRPurpleHeart);
	}

	public MedalOfHonor mergeMedalOfHonor(MedalOfHonor incoming, MedalOfHonor readonlyESRMedalOfHonor) throws ServiceException {
		return (MedalOfHonor) copy(incoming, readonlyESRMedalOfHonor);
	}

	public Email mergeEmail(Email used, Person readonlyModel) throws ServiceException {
		// Locates the person's e-mail by property, match or add method, then copies used's values
		// into it.
		return (Email) mergeInto(used, readonlyModel);
	}

	public Email mergeEmail(Email used, Email discarded) throws ServiceException {
		return (Email) copy(used, discarded);
	}

	public SpecialFactor mergeSpecialFactor(SpecialFactor used, SpecialFactor discarded) throws ServiceException {
		return (SpecialFactor) copy(used, discarded);
	}

	public SpecialFactor mergeSpecialFactor(SpecialFactor used, Person readonlyModel) throws ServiceException {
		return (SpecialFactor) mergeInto(used, readonlyModel);
	}

	public void mergeSpecialFactor(Person discarded, Person retained) throws ServiceException {
		// Each SpecialFactor of the discarded person, whether held in a property or a set, is
		// merged into retained.
		mergeParts(discarded, retained, SpecialFactor.class);
	}

	public CatastrophicDisability mergeCatastrophicDisability(CatastrophicDisability discarded, CatastrophicDisability baseline) throws ServiceException {
		return (CatastrophicDisability) copy(discarded, baseline);
	}

	public CatastrophicDisability mergeCatastrophicDisability(CatastrophicDisability discarded, CatastrophicDisability baseline, boolean copyUserData) throws ServiceException {
		// Produces the same copy as the two-argument form, onto baseline.
		return (CatastrophicDisability) copy(discarded, baseline);
	}

	public CatastrophicDisability mergeCatastrophicDisabilityCDDescriptorsOnly(CatastrophicDisability discarded, CatastrophicDisability baseline, boolean copyUserData) throws ServiceException {
		return (CatastrophicDisability) copy(discarded, baseline);
	}

	public MilitarySexualTrauma mergeMilitarySexualTrauma(MilitarySexualTrauma discarded, MilitarySexualTrauma baseline) throws ServiceException {
		return (MilitarySexualTrauma) copy(discarded, baseline);
	}

	public NoseThroatRadium mergeNoseThroatRadium(NoseThroatRadium discarded, NoseThroatRadium baseline) throws ServiceException {
		return (NoseThroatRadium) copy(discarded, baseline);
	}

	public Person mergeDemographic(Person incoming, Person readOnlyESR) throws ServiceException {
		// A plain value copy, so Person-typed, collection and KEPT properties of readOnlyESR are
		// left as they were.
		return (Person) copy(incoming, readOnlyESR);
	}

	public Person mergeIdentityTraits(Person incoming, Person readOnlyESR) throws ServiceException {
		// Goes through the setter instead of copy, so the KEPT list and the nested-entity handling
		// of copy do not apply to the traits.
		readOnlyESR.setIdentityTraits(incoming.getIdentityTraits());
		return readOnlyESR;
	}

	public DeathRecord mergeDeathRecord(DeathRecord incoming, DeathRecord readOnlyESR) throws ServiceException {
		return (DeathRecord) copy(incoming, readOnlyESR);
	}

	public FinancialStatement mergeFinancialStatement(FinancialStatement used, FinancialStatement replacement) throws ServiceException {
		// Copies used onto replacement and returns replacement.
		return (FinancialStatement) copy(used, replacement);
	}

	public FinancialInformation mergeFinancialInformation(FinancialInformation master, FinancialInformation childOrComposite) throws ServiceException {
		// Reverses the usual order: childOrComposite is copied onto master, and master is
		// returned.
		return (FinancialInformation) copy(childOrComposite, master);
	}

	public IncomeTest mergeIncomeTest(IncomeTest used, IncomeTest statement) throws ServiceException {
		return (IncomeTest) copy(used, statement);
	}

	public FinancialStatement mergeFinancialStatement(FinancialStatement replacement, FinancialStatement readonly, boolean copyPhoneData) throws ServiceException {
		return (FinancialStatement) copy(replacement, readonly);
	}

	public void mergeFullIncomeTest(IncomeTest aSource, IncomeTest matchingDestEntity) throws ServiceException {
		copy(aSource, matchingDestEntity);
	}

	public void mergeIncomeTestStatus(IncomeTestStatus aSource, IncomeTestStatus matchingDestEntity) throws CopyServiceException {
		// Declares only CopyServiceException, the narrower exception that copy itself throws.
		copy(aSource, matchingDestEntity);
	}

	public SpouseFinancials mergeSpouseFinancials(SpouseFinancials from, SpouseFinancials into) throws ServiceException {
		return (SpouseFinancials) copy(from, into);
	}

	public DependentFinancials mergeDependentFinancials(DependentFinancials from, DependentFinancials toUpdate) throws ServiceException {
		return (DependentFinancials) copy(from, toUpdate);
	}

	public Spouse mergeSpouse(Spouse used, Spouse replacement) throws ServiceException {
		return (Spouse) copy(used, replacement);
	}

	public Dependent mergeDependent(Dependent used, Dependent replacement) throws ServiceException {
		// Any Person-typed property of the dependent is skipped by copy, so only its own values
		// and owned entities change.
		return (Dependent) copy(used, replacement);
	}

	public Deployment mergeDeployment(Deployment preEnroll, Deployment fromIvm) throws ServiceException {
		// Copies the pre-enrollment deployment onto the one named fromIvm.
		return (Deployment) copy(preEnroll, fromIvm);
	}

	public Activation mergeActivation(Activation preEnroll, Activation fromIvm) throws ServiceException {
		return (Activation) copy(preEnroll, fromIvm);
	}

	public void mergeSSN(Relation esr, Relation incoming) throws ServiceException {
		// Also reversed: incoming is copied onto esr, and any Person-typed property of the
		// relation is untouched.
		copy(incoming, esr);
	}

	public PatientVisitSummary mergePatientVisitSummary(PatientVisitSummary aSource, PatientVisitSummary matchingDestEntity) throws ServiceException {
		return (PatientVisitSummary) copy(aSource, matchingDestEntity);
	}

	public BeneficiaryTravel mergeBeneficiaryTravel(BeneficiaryTravel aSource, BeneficiaryTravel matchingDestEntity) throws ServiceException {
		return (BeneficiaryTravel) copy(aSource, matchingDestEntity);
	}

	public FeeBasis mergeFeeBasis(FeeBasis aSource, FeeBasis matchingDestEntity) throws ServiceException {
		return (FeeBasis) copy(aSource, matchingDestEntity);
	}

	public Hardship mergeHardship(Hardship aSource, Hardship matchingDestEntity) throws ServiceException {
		return (Hardship) copy(aSource, matchingDestEntity);
	}

	public ReceivedEnrollment mergeReceivedEnrollment(ReceivedEnrollment matchingSrcEntity, ReceivedEnrollment matchingDestEntity) throws ServiceException {
		// The destination gets every writable non-KEPT value of the source, including nulls.
		return (ReceivedEnrollment) copy(matchingSrcEntity, matchingDestEntity);
	}

	public ReceivedEligibility mergeReceivedEligibility(ReceivedEligibility discarded, ReceivedEligibility retained) throws ServiceException {
		return (ReceivedEligibility) copy(discarded, retained);
	}

	public EnrollmentOverride mergeEnrollmentOverride(EnrollmentOverride discarded, EnrollmentOverride retained) throws ServiceException {
		return (EnrollmentOverride) copy(discarded, retained);
	}

	public EnrollmentDetermination mergeEnrollmentDetermination(EnrollmentDetermination discarded, EnrollmentDetermination retained) throws ServiceException {
		return (EnrollmentDetermination) copy(discarded, retained);
	}

	public Eligibility mergeEligibility(Eligibility used, Eligibility discarded) throws ServiceException {
		return (Eligibility) copy(used, discarded);
	}

	public PrisonerOfWar mergePrisonerOfWar(PrisonerOfWar discardedPow, PrisonerOfWar retainedPow) throws ServiceException {
		return (PrisonerOfWar) copy(discardedPow, retainedPow);
	}

	public PrisonerOfWar mergePrisonerOfWar(PrisonerOfWar pow, Person patient) throws ServiceException {
		return (PrisonerOfWar) mergeInto(pow, patient);
	}

	public POWEpisode mergePOWEpisode(POWEpisode basePOWEpisode, POWEpisode usePOWEpisode) throws ServiceException {
		// Copies basePOWEpisode onto usePOWEpisode and returns the latter.
		return (POWEpisode) copy(basePOWEpisode, usePOWEpisode);
	}

	public SignatureImage mergeSignatureImage(SignatureImage patient, SignatureImage readonlyFromESR) throws ServiceException {
		return (SignatureImage) copy(patient, readonlyFromESR);
	}

	public SignatureImage mergeSignatureImage(SignatureImage patient, Person patientVO) throws ServiceException {
		// The person's SignatureImage is found or created, then filled from patient.
		return (SignatureImage) mergeInto(patient, patientVO);
	}

	public PurpleHeart mergeRegistry(PurpleHeart source, PurpleHeart esrCopy) throws ServiceException {
		return (PurpleHeart) copy(source, esrCopy);
	}

	public PurpleHeart mergeRegistry(PurpleHeart source, PurpleHeart esrCopy, boolean copyNotesAndSite) throws ServiceException {
		return (PurpleHeart) copy(source, esrCopy);
	}

	public PrisonerOfWar mergeRegistry(PrisonerOfWar source, PrisonerOfWar esrCopy) throws ServiceException {
		return (PrisonerOfWar) copy(source, esrCopy);
	}

	public PrisonerOfWar mergeRegistry(PrisonerOfWar source, PrisonerOfWar esrCopy, boolean copyNotesAndSite) throws ServiceException {
		return (PrisonerOfWar) copy(source, esrCopy);
	}

	public SHAD mergeRegistry(SHAD source, SHAD esrCopy) throws ServiceException {
		return (SHAD) copy(source, esrCopy);
	}

	public SHAD mergeRegistry(SHAD source, SHAD esrCopy, boolean copyNotesAndSite) throws ServiceException {
		return (SHAD) copy(source, esrCopy);
	}

	/**
	 * Copies the person's values, then merges each of its e-mails, addresses, phones and preferred
	 * facilities into the matching one of the other person, or adds it there.
	 */
	public Person mergePerson(Person used, Person discarded, boolean includeIWOnlyData) throws ServiceException {
		// Values first; copy leaves the collections alone, which is why the four sets are handled
		// below.
		copy(used, discarded);
		// Each of these four getters must return a non-null set, because each one is iterated
		// without a check.
		Set[] members = new Set[] { used.getEmails(), used.getAddresses(), used.getPhones(), used.getPreferredFacilities() };
		for (int i = 0; i < members.length; i++)
			for (Iterator j = members[i].iterator(); j.hasNext();)
				mergeInto((AbstractEntity) j.next(), discarded, true);
		return discarded;
	}

	public void mergeEmergencyResponseIndicator(Person changes, Person existing) throws ServiceException {
		mergeParts(changes, existing, EmergencyResponseIndicator.class);
	}

	public EmergencyResponseIndicator mergeEmergencyResponseIndicator(EmergencyResponseIndicator incoming, EmergencyResponseIndicator existing) throws ServiceException {
		return (EmergencyResponseIndicator) copy(incoming, existing);
	}

	public EGTSetting mergeEGTSetting(EGTSetting base, EGTSetting used) throws ServiceException {
		return (EGTSetting) copy(base, used);
	}

	public EGTProcessStatistic mergeEGTProcessStatistic(EGTProcessStatistic medium, EGTProcessStatistic used) throws ServiceException {
		return (EGTProcessStatistic) copy(medium, used);
	}

	public EGTSiteStatistic mergeEGTSiteStatistic(EGTSiteStatistic medium, EGTSiteStatistic used) throws ServiceException {
		return (EGTSiteStatistic) copy(medium, used);
	}

	public Set mergeSets(Set usedMember, Set discardedMember) throws ServiceException {
		// No requirement that both sides hold data.
		return mergeSets(usedMember, discardedMember, false);
	}

	public Set mergeSets(Set usedMember, Set discardedMember, boolean weRequireDataFromBothSides) throws ServiceException {
		// Checked only when required: a null second set while the first has members is an error.
		if (weRequireDataFromBothSides && discardedMember == null && usedMember != null && !usedMember.isEmpty())
			throw new ServiceException("The second set must not be null when the first set has members");
		// Nothing to add, so the first set itself is returned, even when it is null; for example,
		// mergeSets(null, null) gives null.
		if (discardedMember == null || discardedMember.isEmpty())
			return usedMember;
		// Works on a fresh set so usedMember itself is never changed; a null first set becomes an
		// empty start.
		Set merged = usedMember == null ? new HashSet() : new HashSet(usedMember);
		for (Iterator i = discardedMember.iterator(); i.hasNext();) {
			Object member = i.next();
			// Matching runs against merged, which already includes discarded members added
			// earlier, so matching duplicates within discardedMember also collapse to one.
			// Non-entities rely on set equality.
			if (!(member instanceof AbstractEntity) || matchRuleService.findMatchingElement((AbstractEntity) member, merged) == null)
				merged.add(member);
		}
		// If nothing was added, the original set object comes back. Example: used {A} and
		// discarded {A', B}, with A' matching A, give a new set {A, B}; discarded {A'} alone gives
		// used itself.
		return merged.size() == (usedMember == null ? 0 : usedMember.size()) ? usedMember : merged;
	}

	public MatchRuleService getMatchRuleService() {
		return matchRuleService;
	}

	public void mergeReportSetup(ReportSetup baseReportSetup, ReportSetup usedReportSetup) throws ServiceException {
		// The report setup, parameter set and schedule methods are plain copies of base onto used.
		copy(baseReportSetup, usedReportSetup);
	}

	public void mergeReportParameterSet(ReportParameterSet baseReportParameterSet, ReportParameterSet usedReportParameterSet) throws ServiceException {
		copy(baseReportParameterSet, usedReportParameterSet);
	}

	public void mergeReportSchedule(ReportSchedule baseReportSchedule, ReportSchedule usedReportSchedule) throws ServiceException {
		copy(baseReportSchedule, usedReportSchedule);
	}

	public void mergeReceivedEligibility(Person incomingESR, Person baseESR) throws ServiceException {
		// Each ReceivedEligibility of incomingESR is merged into baseESR, matched or added.
		mergeParts(incomingESR, baseESR, ReceivedEligibility.class);
	}

	public void mergeUserAccount(ESRUserPrincipalImpl incomingPrincipal, ESRUserPrincipalImpl baseESR) throws ServiceException {
		// The account and profile methods perform the same copy of every writable non-KEPT
		// property.
		copy(incomingPrincipal, baseESR);
	}

	public void mergeUserProfile(ESRUserPrincipalImpl incomingPrincipal, ESRUserPrincipalImpl baseESR) throws ServiceException {
		copy(incomingPrincipal, baseESR);
	}

	public SHAD mergeSHAD(SHAD incomingESSNEntry, Person readOnlyESR) throws ServiceException {
		return (SHAD) mergeInto(incomingESSNEntry, readOnlyESR);
	}

	public void mergeSpouseEmployment(Spouse incomingRelation, Spouse readOnlyRelationBeforeTransaction) throws ServiceException {
		// The spouse employment, address and phone methods merge only parts of that one type from
		// the incoming spouse.
		mergeParts(incomingRelation, readOnlyRelationBeforeTransaction, Employment.class);
	}

	public void mergeSpouseAddress(Spouse incomingRelation, Spouse readOnlyRelationBeforeTransaction) throws ServiceException {
		mergeParts(incomingRelation, readOnlyRelationBeforeTransaction, Address.class);
	}

	public void mergeSpouseHomePhone(Spouse incomingRelation, Spouse readOnlyRelationBeforeTransaction) throws ServiceException {
		mergeParts(incomingRelation, readOnlyRelationBeforeTransaction, Phone.class);
	}

	public void mergeSeedingMilitaryServiceEpisode(MilitaryServiceEpisode incomingMSE, MilitaryServiceEpisode readOnlyESR, MilitaryServiceSiteRecord incomingMSSR) {
		try {
			// Merges the episode into the site record: its property of that type, a matching
			// member of one of its sets, or a new member through an add method.
			mergeInto(incomingMSE, incomingMSSR);
		} catch (CopyServiceException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public Set mergeRatedDisabilities(Set usedMember, Set discardedMember) throws ServiceException {
		return mergeSets(usedMember, discardedMember, false);
	}

	public Set mergeRatedDisabilitiesFromHL7(Set existingRatedDisabilities, Set incomingRatedDisabilities) throws ServiceException {
		// Existing comes first, so its members are kept and only unmatched incoming ones are
		// added.
		return mergeSets(existingRatedDisabilities, incomingRatedDisabilities, false);
	}

	public void mergeIncomingMSEToHEC(MilitaryServiceSiteRecord incomingMSRecord, MilitaryServiceSiteRecord existingMSRecord) {
		try {
			copy(incomingMSRecord, existingMSRecord);
		} catch (CopyServiceException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void mergeHealthCareProvider(HealthCareProvider incomingIesHealthCareProvider, HealthCareProvider existingESRHealthCareProvider) throws ServiceException {
		// The existing provider receives the incoming provider's values; its identity and audit
		// fields stay.
		copy(incomingIesHealthCareProvider, existingESRHealthCareProvider);
	}

	public void mergeProviderAssignment(PatientProviderAssignmentLite readonlyiESPPAL, PatientProviderAssignmentLite iwPPAL) throws ServiceException {
		copy(readonlyiESPPAL, iwPPAL);
	}

	public void mergeHealthBenefitProfile(HealthBenefitProfile incoming, HealthBenefitProfile existing) throws ServiceException {
		// Copies every value of the incoming profile onto the existing one, recursing into any
		// owned entities.
		copy(incoming, existing);
	}

	public void mergeCampLejeuneVerification(CampLejeuneVerification incoming, CampLejeuneVerification existing) throws ServiceException {
		copy(incoming, existing);
	}

	public void mergeCLVerificationMethod(CampLejeuneVerificationMethod incoming, CampLejeuneVerificationMethod esrCopy) throws ServiceException {
		// Copies incoming onto esrCopy.
		copy(incoming, esrCopy);
	}

	/**
	 * Copies the values of the source onto the target.
	 * 
	 * @return the target, or null when there is none
	 */
	protected Object copy(Object from, Object into) throws CopyServiceException {
		return copy(from, into, null, false);
	}

	/**
	 * Copies as above; a property of an owned entity that refers back to its owner is left out, and
	 * with keepEmpty a value the source leaves empty keeps the target's.
	 */
	private Object copy(Object from, Object into, Object owner, boolean keepEmpty) throws CopyServiceException {
		// A null source leaves the target untouched and returns it; a null target returns null.
		if (from == null || into == null)
			return into;
		try {
			// Properties come from the target, so a source property the target lacks is ignored;
			// isReadable below guards the reverse case.
			PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(into);
			for (int i = 0; i < descriptors.length; i++) {
				String name = descriptors[i].getName();
				Class type = descriptors[i].getPropertyType();
				// Skipped: properties without both a getter and a setter, KEPT names, collections
				// and maps (sets are merged elsewhere), Person references, and anything the source
				// cannot read.
				if (descriptors[i].getWriteMethod() == null || descriptors[i].getReadMethod() == null || KEPT.contains(name)
						|| type == null || Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)
						|| Person.class.isAssignableFrom(type) || !PropertyUtils.isReadable(from, name))
					continue;
				Object value = PropertyUtils.getProperty(from, name);
				// A back reference to the owner being copied from is skipped, so the nested copy
				// is not pointed at the source's owner. With keepEmpty, a null source value leaves
				// the target's value.
				if (value != null && value == owner || value == null && keepEmpty)
					continue;
				// Lookups are assigned as they are; other entities are copied value by value.
				if (value instanceof AbstractEntity && !(value instanceof AbstractLookup)) {
					Object current = PropertyUtils.getProperty(into, name);
					// Hibernate.getClass looks through proxies, so a target of the same entity
					// class is reused in place; otherwise a new instance of the source's class is
					// made, which needs a no-arg constructor. Example: an owned entity of class A
					// copied into a null target property creates a new A and fills it.
					value = copy(value, current != null && Hibernate.getClass(current) == Hibernate.getClass(value) ? current
							: Hibernate.getClass(value).newInstance(), from, keepEmpty);
				}
				// Without keepEmpty, a null value is written too, clearing the target's field.
				PropertyUtils.setProperty(into, name, value);
			}
			return into;
		} catch (Exception e) {
			// A nested CopyServiceException passes through unchanged; any other failure is wrapped
			// with the source's class name.
			throw e instanceof CopyServiceException ? (CopyServiceException) e : new CopyServiceException(
					"Failed to merge " + from.getClass().getName(), e);
		}
	}

	/**
	 * Merges the entity into its owner's element of that type: a property holding it, else the
	 * matching member of one of the owner's sets, else a new member added with add&lt;Type&gt;.
	 * 
	 * @return the owner's merged element
	 */
	protected AbstractEntity mergeInto(AbstractEntity from, Object owner) throws CopyServiceException {
		return mergeInto(from, owner, false);
	}

	/**
	 * Merges as above; with keepEmpty what the entity leaves empty keeps the value of the owner's
	 * element.
	 */
	private AbstractEntity mergeInto(AbstractEntity from, Object owner, boolean keepEmpty) throws CopyServiceException {
		if (from == null || owner == null)
			return null;
		// The real class behind any proxy decides which owner property or add method fits.
		Class type = Hibernate.getClass(from);
		try {
			PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(owner);
			for (int i = 0; i < descriptors.length; i++) {
				// First choice: the first single-valued property, in descriptor order, whose
				// declared type accepts the entity. Object-typed properties are excluded because
				// they would accept anything.
				if (descriptors[i].getWriteMethod() != null && descriptors[i].getReadMethod() != null
						&& descriptors[i].getPropertyType().isAssignableFrom(type) && descriptors[i].getPropertyType() != Object.class) {
					Object current = PropertyUtils.getProperty(owner, descriptors[i].getName());
					// An empty slot, or one holding another concrete class, gets a new instance of
					// the entity's class before copying, and the previous object is dropped.
					if (current == null || Hibernate.getClass(current) != type)
						PropertyUtils.setProperty(owner, descriptors[i].getName(), current = type.newInstance());
					return (AbstractEntity) copy(from, current, null, keepEmpty);
				}
			}
			// Second choice: the first collection-valued property holding a member that the match
			// service says matches.
			for (int i = 0; i < descriptors.length; i++) {
				Object members = descriptors[i].getReadMethod() == null ? null : PropertyUtils.getProperty(owner,
						descriptors[i].getName());
				AbstractEntity match = members instanceof Collection ? matchRuleService.findMatchingElement(from,
						(Collection) members) : null;
				if (match != null)
					return (AbstractEntity) copy(from, match, null, keepEmpty);
			}
			// Last choice: an add method named for the class or one of its superclasses. For
			// example, a subclass of Address falls back to addAddress(Address) when no method
			// exists for the subclass. The new member is copied without keepEmpty.
			for (Class c = type; c != null && c != AbstractEntity.class; c = c.getSuperclass()) {
				Method add = findMethod(owner.getClass(), "add" + c.getSimpleName(), c);
				if (add != null) {
					AbstractEntity added = (AbstractEntity) copy(from, type.newInstance());
					add.invoke(owner, new Object[] { added });
					return added;
				}
			}
		} catch (Exception e) {
			throw e instanceof CopyServiceException ? (CopyServiceException) e : new CopyServiceException(
					"Failed to merge " + type.getName(), e);
		}
		// Reached when no property, matching member or add method fits; the message names the
		// owner's real class and the entity's class.
		throw new CopyServiceException("A " + Hibernate.getClass(owner).getName() + " holds no " + type.getName());
	}

	/**
	 * Merges every element of the given type that the source holds (in a property or a set) into
	 * the target.
	 */
	protected void mergeParts(Object from, Object into, Class type) throws CopyServiceException {
		if (from == null || into == null)
			return;
		try {
			// Properties come from the source; a single value is wrapped in a one-element list so
			// that properties and collections share one loop.
			PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(from);
			for (int i = 0; i < descriptors.length; i++) {
				Object value = descriptors[i].getReadMethod() == null ? null : PropertyUtils.getProperty(from,
						descriptors[i].getName());
				// A null property becomes a list holding null, which the isInstance test below
				// rejects.
				Collection parts = value instanceof Collection ? (Collection) value : Arrays.asList(new Object[] { value });
				for (Iterator j = parts.iterator(); j.hasNext();) {
					Object part = j.next();
					// Only instances of the requested type are merged. Each goes into the target
					// through mergeInto, so unmatched parts are added and nothing on the target is
					// removed.
					if (type.isInstance(part))
						mergeInto((AbstractEntity) part, into);
				}
			}
		} catch (CopyServiceException e) {
			throw e;
		} catch (Exception e) {
			// Reflection failures are wrapped with the type's name; a CopyServiceException from
			// mergeInto passes through unchanged above.
			throw new CopyServiceException("Failed to merge " + type.getName(), e);
		}
	}

	private Method findMethod(Class owner, String name, Class parameter) {
		try {
			// getMethod finds only public methods, inherited ones included, and needs this exact
			// parameter type; a method taking a supertype is not found here.
			return owner.getMethod(name, new Class[] { parameter });
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
}
