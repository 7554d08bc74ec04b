package gov.va.med.esr.common.rule.service;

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
import gov.va.med.fw.conversion.CopyServiceException;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.Set;

/**
 * Implementations must be Serializable, so their fields must be serializable or transient.
 * Parameter naming and order differ from method to method: used/discarded, discarded/retained,
 * incoming/used, aSource/matchingDestEntity. Check each signature before assuming which position
 * is the source and which is the target. Many merges are overloaded on a second argument that is
 * either the same type or a Person. A bare null in that position matches both overloads and does
 * not compile, so the null must be cast to the intended type.
 */
public interface MergeRuleService extends Serializable
{
		/** 
		 * Merge two instances of Common Model Employment. Within Employee Services, the
		 * assumption is that the Employment records were considered functional duplicates.
		 * Convenience method for the EE Interface, though it can be called from anywhere within ESR.
		 * 
		 * @param used Existing instance to be retained.
		 * @param discarded Instance to be discarded, after merging.
		 * @return source or merged equivalent. All foreign keys and logging data are retained.
		 * 
		 * @throws ServiceException as applicable.
		 */
		public Employment mergeEmployment(Employment used, Employment discarded) throws ServiceException;

		/**Merge provided model classes of type Employment into the existing Person State and its sets. 
		 * Find and merge by PK, so that no separate matching criteria is needed.
		 * 
		 * @throws ServiceException
		 */
		public void mergeEmployment(Person discarded, Person retained) throws ServiceException;
		
		public MonetaryBenefit mergeMonetaryBenefit(MonetaryBenefit used, MonetaryBenefit discarded) throws ServiceException;
		
		public IneligibilityFactor mergeIneligibilityFactor(IneligibilityFactor used, Person modifiable) throws ServiceException;
		
		/**
		 * Overloaded with a Person second argument, so a bare null as the second argument is
		 * ambiguous here.
		 */
		public EligibilityVerification mergeEligibilityVerification(EligibilityVerification copySrc, EligibilityVerification mergeTarget) throws ServiceException;

		public EligibilityVerification mergeEligibilityVerification(EligibilityVerification used, Person discarded) throws ServiceException;

		public MedicaidFactor mergeMedicaidFactor(MedicaidFactor used, MedicaidFactor discarded) throws ServiceException;

		/**
		 * Paired with the Person overload below, so a bare null second argument needs a cast.
		 */
		public CancelDecline mergeCancelDecline(CancelDecline used, CancelDecline discarded) throws ServiceException;
		
		public CancelDecline mergeCancelDecline(CancelDecline used, Person readonly) throws ServiceException;

		public Application mergeApplication(Application used, Application discarded) throws ServiceException;
		
		/**
		 * Paired with the Person overload below, so a bare null second argument needs a cast.
		 */
		public MonetaryBenefitAward mergeMonetaryBenefitAward(MonetaryBenefitAward used, MonetaryBenefitAward discarded) throws ServiceException;
		
		public MonetaryBenefitAward mergeMonetaryBenefitAward(MonetaryBenefitAward used, Person readonly) throws ServiceException;

		/**
		 * Paired with the Person overload below, so a bare null second argument needs a cast.
		 */
		public ServiceConnectionAward mergeServiceConnectionAward(ServiceConnectionAward used, ServiceConnectionAward discarded) throws ServiceException;
		
		public ServiceConnectionAward mergeServiceConnectionAward(ServiceConnectionAward used, Person readonly) throws ServiceException;

		/**
		 * Paired with the Person overload below, so a bare null second argument needs a cast.
		 */
		public IncompetenceRuling mergeIncompetenceRuling(IncompetenceRuling used, IncompetenceRuling discarded) throws ServiceException;
		
		public IncompetenceRuling mergeIncompetenceRuling(IncompetenceRuling patient, Person readonlyESRModel) throws ServiceException;
		
		/**
		 * Returns the InsurancePolicy, which is the second argument, not the Address that comes
		 * first.
		 */
		public InsurancePolicy mergeInsuranceAddress(Address readOnlyEvent, InsurancePolicy used) throws ServiceException;
		
		/**
		 * Paired with the Person overload below, so a bare null second argument needs a cast.
		 */
		public InsurancePolicy mergeInsurancePolicy(InsurancePolicy used, InsurancePolicy discarded) throws ServiceException;
		
		public InsurancePolicy mergeInsurancePolicy(InsurancePolicy incoming, Person patient) throws ServiceException;
		
		
		/**
		 * Paired with the Association overload below, so a bare null second argument needs a cast.
		 */
		public Association mergeAssociation(Association used, Person readonlyModel) throws ServiceException;
		
		public Association mergeAssociation(Association used, Association discarded) throws ServiceException;

		/**
		 * Unlike most pair merges here, the parameter named incoming comes first and the one named
		 * used comes second.
		 */
		public Address mergeAddress(Address incoming, Address used) throws ServiceException;

		/**
		 * Paired with the Phone overload on the next line, so a bare null second argument needs a
		 * cast.
		 */
		public Phone mergePhone(Phone incoming, Person readonlyModel) throws ServiceException;
		public Phone mergePhone(Phone used, Phone discarded) throws ServiceException;
		
		public void mergeMilitaryServiceNoDeletes(Person incoming, Person readonly) throws ServiceException;
		
		/** Merge a single Comparable iES MilitaryServiceRecord into the existing ESR MilitaryServiceRecord 
		 * by Id, merging MilitaryServiceEpisodes and other data where appropriate.
		 */
		public void mergeMilitaryServiceSiteRecord(MilitaryServiceSiteRecord cpSite,
				MilitaryServiceSiteRecord intoSite);
    
    /**
     * Declares ServiceException, unlike the episode and service merges just below.
     */
    public MilitaryServiceEpisode mergeMilitaryServiceEpisode(
        MilitaryServiceEpisode mse, MilitaryServiceEpisode discarded)
        throws ServiceException;

    /**
     * Declares no checked exception, so its failures can only be unchecked. A caller catching only
     * ServiceException will not intercept them.
     */
    public CombatEpisode mergeCombatEpisode(
        CombatEpisode cpEpisode, CombatEpisode intoEpisode);

    /**
     * Same as above: no checked exception is declared, so any failure is unchecked.
     */
    public CombatService mergeCombatService(
        CombatService cpService, CombatService intoService);

		public ConflictExperience mergeConflictExperience(ConflictExperience exposure, ConflictExperience readonlyESRConflictExposure) throws ServiceException;

		/**
		 * Takes the same two types as mergeRegistry(PurpleHeart, PurpleHeart), so only the method
		 * name selects which merge runs.
		 */
		public PurpleHeart mergePurpleHeart(PurpleHeart incoming, PurpleHeart readonlyESRPurpleHeart) throws ServiceException;
		
		public MedalOfHonor mergeMedalOfHonor(MedalOfHonor incoming, MedalOfHonor readonlyESRMedalOfHonor) throws ServiceException;

		public Email mergeEmail(Email used, Person readonlyModel) throws ServiceException;
		
		public Email mergeEmail(Email used, Email discarded) throws ServiceException;
		
		/**
		 * mergeSpecialFactor has three overloads: (SpecialFactor, SpecialFactor), (SpecialFactor,
		 * Person) and (Person, Person). A bare null second argument here is ambiguous.
		 */
		public SpecialFactor mergeSpecialFactor(SpecialFactor used, SpecialFactor discarded) throws ServiceException;

		public SpecialFactor mergeSpecialFactor(SpecialFactor used, Person readonlyModel) throws ServiceException;
		
		/**Merge provided model classes of type SpecialFactor into the existing Person State and its sets. 
		 * Find and merge by PK, so that no separate matching criteria is needed.
		 * 
		 * @throws ServiceException
		 */
		public void mergeSpecialFactor(Person discarded, Person retained) throws ServiceException;

		/** Merge the catastrophic disability CD0** and NOV004 ratings; all other fields are verified as 
		 * not needing update and are ignored in the merge.
		 * 
		 * @param discarded
		 * @param baseline
		 * @return baseline with CD0** and NOV004 ratings merged, if applicable.
		 */
		public CatastrophicDisability mergeCatastrophicDisability(CatastrophicDisability discarded,
				CatastrophicDisability baseline) throws ServiceException;

		/**
		 * Shares its first two parameter types with the overload above, so copyUserData is the
		 * only difference visible in the signature.
		 */
		public CatastrophicDisability mergeCatastrophicDisability(CatastrophicDisability discarded,
				CatastrophicDisability baseline, boolean copyUserData) throws ServiceException;
		
		/**
		 * Has the same parameter types as the copyUserData overload above, so the method name is
		 * all that separates them.
		 */
		public CatastrophicDisability mergeCatastrophicDisabilityCDDescriptorsOnly(CatastrophicDisability discarded,
				CatastrophicDisability baseline, boolean copyUserData) throws ServiceException;
		
		public MilitarySexualTrauma mergeMilitarySexualTrauma(MilitarySexualTrauma discarded,
				MilitarySexualTrauma baseline) throws ServiceException;
		
		public NoseThroatRadium mergeNoseThroatRadium(NoseThroatRadium discarded,
				NoseThroatRadium baseline) throws ServiceException;
		
		/**Merge the ESR Person demographic and address data. Strategy is generally to prefer the incoming information,
		 * unless it has been manually corrected by the change document. Do NOT change the record's secured status.
		 * 
		 * @param incoming
		 * @param readOnlyESR
		 * @return
		 * @throws ServiceException
		 */
		public Person mergeDemographic(Person incoming, Person readOnlyESR) throws ServiceException;

		/**Merge the ESR Person demographic and address data. Strategy is generally to prefer the incoming information,
		 * unless it has been manually corrected by the change document or if the customer has specified a real-world SSN.
		 * Set the secured status according to security state.
		 * 
		 * @param incoming Pass in a copy of the best available ESR Person.
		 * @param readOnlyESR Generally refers to the Person record before an associated transaction has still occurred.
		 * @return
		 * @throws ServiceException
		 */
		public Person mergeIdentityTraits(Person incoming, Person readOnlyESR) throws ServiceException;

		public DeathRecord mergeDeathRecord(DeathRecord incoming, DeathRecord readOnlyESR) throws ServiceException;

		public FinancialStatement mergeFinancialStatement(FinancialStatement used, FinancialStatement replacement) throws ServiceException;
		
		/** Merge & assign all childType=true data to FinancialStatement level in MAS FinancialStatement.
		 * 
		 * @param master Pointer to the master Financial Assessment in MAS. 
		 */
		public FinancialInformation mergeFinancialInformation(FinancialInformation master, FinancialInformation childOrComposite) throws ServiceException;
		
		/** Merge within the source FinancialStatement's set of Income Tests one by one within the destination FinancialStatement
		 * 
		 * @throws ServiceException
		 */
		public IncomeTest mergeIncomeTest(IncomeTest used, IncomeTest statement) throws ServiceException;

		/**
		 * The replacement statement is the first argument here but the second in the two-argument
		 * overload. Swapping them still compiles, because both arguments have the same type.
		 */
		public FinancialStatement mergeFinancialStatement(FinancialStatement replacement, FinancialStatement readonly, boolean copyPhoneData) throws ServiceException; 
		
		/**
		 * Returns nothing, so any result is visible only through the objects passed in or other
		 * state.
		 */
		public void mergeFullIncomeTest(IncomeTest aSource, IncomeTest matchingDestEntity)
				throws ServiceException;

		/**
		 * Its throws clause names CopyServiceException rather than ServiceException like its
		 * neighbours.
		 */
		public void mergeIncomeTestStatus(IncomeTestStatus aSource, IncomeTestStatus matchingDestEntity) throws CopyServiceException;

		/**Merge the non-null values of "from" SpouseFinancials into "into" (non-null values overwrite nulls). 
		 * IncomeType values from the receiving SpouseFinancials are retained, as is attribute "existed".
		 * 
		 * @param from Typically a temporary structure with financial data provided by message or application code.
		 * @param into Such as a SpouseFinancials subordinate to a database-supported FinancialStatement.
		 * @return The same SpouseFinancials object as passed into function, with updated member values; 
		 * a value of null is returned if BOTH Spouse and SpouseFinancials are null.
		 * 
		 * @throws ServiceException
		 */
		public SpouseFinancials mergeSpouseFinancials(SpouseFinancials from, SpouseFinancials into) throws ServiceException;

		/**Merge the non-null values of "from" DependentFinancials into "toUpdate" (non-null values overwrite nulls). 
		 * IncomeType values from the receiving DependentFinancials are retained.
		 * 
		 * @param from Typically a temporary structure with financial data provided by message or application code.
		 * @param toUpdate Such as a DependentFinancials subordinate to a database-supported FinancialStatement.
		 * @return The same DependentFinancials object as passed into function, with updated member values; 
		 * a value of null is returned if BOTH Spouse and DependentFinancials are null.
		 * 
		 * @throws ServiceException
		 */
		public DependentFinancials mergeDependentFinancials(DependentFinancials from, DependentFinancials toUpdate) throws ServiceException;

		public Spouse mergeSpouse(Spouse used, Spouse replacement) throws ServiceException;

		public Dependent mergeDependent(Dependent used, Dependent replacement) throws ServiceException;
		
		public Deployment mergeDeployment(Deployment preEnroll, Deployment fromIvm) throws ServiceException;
		
		public Activation mergeActivation(Activation preEnroll, Activation fromIvm) throws ServiceException;

		/**
		 * The relation named esr comes first and the incoming one second, which is the reverse of
		 * mergeAddress.
		 */
		public void mergeSSN(Relation esr, Relation incoming) throws ServiceException;			
			
		/**
		 * This merge and the three below take the source first and the matching destination
		 * second, and return the merged entity.
		 */
		public PatientVisitSummary mergePatientVisitSummary(
				PatientVisitSummary aSource, PatientVisitSummary matchingDestEntity)
		throws ServiceException;
		
		public BeneficiaryTravel mergeBeneficiaryTravel(
				BeneficiaryTravel aSource, BeneficiaryTravel matchingDestEntity)
		throws ServiceException;
		
		public FeeBasis mergeFeeBasis(
				FeeBasis aSource, FeeBasis matchingDestEntity)
		throws ServiceException;
		
		public Hardship mergeHardship(
				Hardship aSource, Hardship matchingDestEntity)
		throws ServiceException;
		/** Merge a single Comparable iES_ReceivedEnrollment InstanceVO into the existing iW_ReceivedEnrollment InstanceVO
		 * method matching on issue date and order date, then merging reject codes, response codes and inactivation records as necessary.
		 */
		public ReceivedEnrollment mergeReceivedEnrollment(ReceivedEnrollment matchingSrcEntity,
				ReceivedEnrollment matchingDestEntity) throws ServiceException;
		
		/**
		 * Here and in the two merges below, the argument named retained comes second. It is also
		 * overloaded with a (Person, Person) form, so mergeReceivedEligibility(null, null) needs
		 * casts.
		 */
		public ReceivedEligibility mergeReceivedEligibility(ReceivedEligibility discarded,
				ReceivedEligibility retained) throws ServiceException;
		
		public EnrollmentOverride mergeEnrollmentOverride(EnrollmentOverride discarded,
				EnrollmentOverride retained) throws ServiceException;
		
		public EnrollmentDetermination mergeEnrollmentDetermination(EnrollmentDetermination discarded,
				EnrollmentDetermination retained) throws ServiceException;
				
		public Eligibility mergeEligibility(Eligibility used, Eligibility discarded) throws ServiceException;
		
		/**
		 * Merge a single Comparable iES_PrisonerOfWar class into the existing iW persist state PrisonerOfWar class.
		 */
		public PrisonerOfWar mergePrisonerOfWar(PrisonerOfWar discardedPow, PrisonerOfWar retainedPow) throws ServiceException;
		
		/**
		 * Paired with the (PrisonerOfWar, PrisonerOfWar) overload above, so a bare null second
		 * argument needs a cast.
		 */
		public PrisonerOfWar mergePrisonerOfWar(PrisonerOfWar pow, Person patient) throws ServiceException;		

		/** Merge a single Comparable iES POWEpisode class into the existing POWEpisode class by DmdCode. Note that the addition of a 
		 * POWEpisode to an existing POW may require handling outside this method (further processing in mergePrisonerOfWar). */
		public POWEpisode mergePOWEpisode(POWEpisode basePOWEpisode, POWEpisode usePOWEpisode) throws ServiceException;
		/**
		 * Paired with the Person overload below, so a bare null second argument needs a cast.
		 */
		public SignatureImage mergeSignatureImage(SignatureImage patient, SignatureImage readonlyFromESR) throws ServiceException;
		
		public SignatureImage mergeSignatureImage(SignatureImage patient, Person patientVO) throws ServiceException;
		
		/**
		 * Six mergeRegistry overloads share this name across PurpleHeart, PrisonerOfWar and SHAD.
		 * mergeRegistry(null, null) matches all three two-argument forms and does not compile, so
		 * cast the arguments.
		 */
		public PurpleHeart mergeRegistry(PurpleHeart source, PurpleHeart esrCopy) throws ServiceException;
		
		public PurpleHeart mergeRegistry(PurpleHeart source, PurpleHeart esrCopy, boolean copyNotesAndSite) throws ServiceException;
		
		public PrisonerOfWar mergeRegistry(PrisonerOfWar source, PrisonerOfWar esrCopy) throws ServiceException;
		
		public PrisonerOfWar mergeRegistry(PrisonerOfWar source, PrisonerOfWar esrCopy, boolean copyNotesAndSite) throws ServiceException;
		
		public SHAD mergeRegistry(SHAD source, SHAD esrCopy) throws ServiceException;

		public SHAD mergeRegistry(SHAD source, SHAD esrCopy, boolean copyNotesAndSite) throws ServiceException;
		
		public Person mergePerson(Person used, Person discarded, boolean includeIWOnlyData) throws ServiceException;
		
		/**Copy data from incoming ERI to Person.patient.erBeneficiary if indicated. If the ERI has incoming indicates
		 * that the patient is now an emergency beneficiary and the current person does not indicate this,
		 * copy data from updated ERI (person.erBeneficiary if yes) to the first ERI in the updated Person's hashset.
		 * Automatically set the current date as the verification date.
		 * 
		 * @param changes ERI must be valid.
		 */
		public void mergeEmergencyResponseIndicator(Person changes, Person existing) throws ServiceException;
		
		/**
		 * Paired with the (Person, Person) overload above, so
		 * mergeEmergencyResponseIndicator(null, null) needs casts.
		 */
		public EmergencyResponseIndicator mergeEmergencyResponseIndicator(EmergencyResponseIndicator incoming, EmergencyResponseIndicator existing) throws ServiceException;

		public EGTSetting mergeEGTSetting(EGTSetting base, EGTSetting used) throws ServiceException;
		
		public EGTProcessStatistic mergeEGTProcessStatistic(EGTProcessStatistic medium, EGTProcessStatistic used) throws ServiceException;

		public EGTSiteStatistic mergeEGTSiteStatistic(EGTSiteStatistic medium, EGTSiteStatistic used) throws ServiceException;
		
		/**Compare member-by-member the second set to the first and set unmatched elements. The first
		 * set is used for each member that does not match. Also return the second set if it is the set 
		 * that is used and the resulting set if matching elements are consolidated.
		 * 
		 * @param usedMember The first Set.
		 * @param discardedMember The second Set, with updated or non-existent elements.
		 * @return first set in its entirety, if both sets have the same number of elements; if any elements
		 * are found in the second set that do not belong in the first, a new Set containing all objects from 
		 * the both sets, matched as specified and with the same comparison type required.
		 * @throws ServiceException
		 */
		public Set mergeSets(Set usedMember, Set discardedMember) throws ServiceException;
		
		/**
		 * Compare member-by-member the second set to the first and set unmatched elements. The first
		 * set is used for each member that does not match. Also return the second set if it is a set 
		 * that is used and the resulting set if matching elements are consolidated. This alternative 
		 * to mergeSets assumes that duplicate objects (i.e. matched objects) will be of the same Java
		 * type and will actually reference the same object instance.
		 * 
		 * @param usedMember The first Set.
		 * @param discardedMember The second Set, with updated or non-existent elements.
		 * @param weRequireDataFromBothSides If true, require that the second set not be null, if 
		 * the first Set is not empty (size > 0).
		 * @return first set in its entirety, if both sets have the same number of elements; if any elements
		 * are found in the second set that do not belong in the first, a new Set containing all objects from 
		 * the both sets, matched as specified and with the same comparison type required.
		 * @throws ServiceException if the both sets are different types and have been configured matched by equals()
		 */
		public Set mergeSets(Set usedMember, Set discardedMember, boolean weRequireDataFromBothSides) throws ServiceException;
		
		public MatchRuleService getMatchRuleService();
		
		/** Merge a single Comparable iES ReportSetup object into the existing ReportSetup object.
		 */
		public void mergeReportSetup(ReportSetup baseReportSetup, ReportSetup usedReportSetup)
				throws ServiceException;
		
		/** Merge a single Comparable iES ReportParameterSet object into the existing ReportParameterSet object.
		 */
		public void mergeReportParameterSet(ReportParameterSet baseReportParameterSet, ReportParameterSet usedReportParameterSet)
				throws ServiceException;
		
		/** Merge a single Comparable iES ReportSchedule object into the existing ReportSchedule object.
		 */
		public void mergeReportSchedule(ReportSchedule baseReportSchedule, ReportSchedule usedReportSchedule)
				throws ServiceException;
		
		/**
		 * Merge a incoming ReceivedEligibility from SRS into the eligible sets on the Person.
		 * It includes checks for duplicates.
		 */
		public void mergeReceivedEligibility(Person incomingESR, Person baseESR)
				throws ServiceException;
		
		/**
		 * Has the same parameter types as mergeUserProfile below, so the name alone decides what
		 * is merged.
		 */
		public void mergeUserAccount(ESRUserPrincipalImpl incomingPrincipal, ESRUserPrincipalImpl baseESR) throws ServiceException;

		public void mergeUserProfile(ESRUserPrincipalImpl incomingPrincipal, ESRUserPrincipalImpl baseESR) throws ServiceException;

		/**Assume the requested SHAD is a comparable object from message
		 * and attempt to match an existing ESR patient SHAD, merging data. No
		 * match is made on SSN, since the REGISTRY_SHAD ESSN-related field isn't current.
		 * 
		 * @param incomingESSNEntry SHAD from the incoming message.
		 * @param readOnlyESR Person record before an associated transaction has still occurred.
		 * @return A populated SHAD object, if at least an ESSN comparison was made; barring that, return null.
		 * @throws ServiceException
		 */
		public SHAD mergeSHAD(SHAD incomingESSNEntry, Person readOnlyESR) throws ServiceException;

		/**
		 * Merge non-Empty Spouse Employment into the existing Spouse instance
		 * @param incomingRelation Pass in a copy of the best available ESR Spouse.
		 * @param readOnlyRelationBeforeTransaction Generally refers to the Spouse record before an associated transaction has still occurred.
		 * 
		 * @throws ServiceException
		 */
		public void mergeSpouseEmployment(Spouse incomingRelation, Spouse readOnlyRelationBeforeTransaction) throws ServiceException;
		
		/**
		 * Merge non-Empty Spouse physical and temporary address  into the existing Spouse instance
		 * @param incomingRelation Pass in a copy of the best available ESR Spouse.
		 * @param readOnlyRelationBeforeTransaction Generally refers to the Spouse record before an associated transaction has still occurred.
		 * 
		 * @throws ServiceException
		 */
		public void mergeSpouseAddress(Spouse incomingRelation, Spouse readOnlyRelationBeforeTransaction) throws ServiceException;
		
		/**
		 * Merge non-Empty Spouse Home Phone into the existing Spouse instance
		 * @param incomingRelation Pass in a copy of the best available ESR Spouse.
		 * @param readOnlyRelationBeforeTransaction Generally refers to the Spouse record before an associated transaction has still occurred.
		 * 
		 * @throws ServiceException
		 */
		public void mergeSpouseHomePhone(Spouse incomingRelation, Spouse readOnlyRelationBeforeTransaction) throws ServiceException;
		
		/**
		 * Merge incoming iES MSE into incoming MSSR and resolved MSSR
		 * @param incomingMSE Pass in a copy of the best available ESR MSE.
		 * @param readOnlyESR Generally refers to the original MSE before an associated transaction.
		 * @param incomingMSSR incoming MSSR from iES DTO.
		 */
		public void mergeSeedingMilitaryServiceEpisode(
				MilitaryServiceEpisode incomingMSE,
				MilitaryServiceEpisode readOnlyESR,
				MilitaryServiceSiteRecord incomingMSSR);
		
		/** Merge Incoming Set of RatedDisabilities into ESR Rated Disabilities Set.
		 * We can't use mergeSet operations because we are ignoring Invalid Rated Disabilities
		 * in our Merge algorithm.
		 * @param usedMember The ESR RatedDisabilities
		 * @param discardedMember The Incoming RatedDisabilities
		 * 
		 * @return Set&lt;MilitaryServiceRatedDisability&gt;
		 */
		public Set mergeRatedDisabilities(Set usedMember, Set discardedMember) throws ServiceException;

		/** Merge Incoming Set of RatedDisabilities from HL7 Message into ESR Rated Disabilities Set.
		 * We can't use mergeSet operations because we are ignoring Invalid Rated Disabilities, and SC_PERC = 0
		 * in our Merge algorithm.
		 * @param existingRatedDisabilities The ESR RatedDisabilities
		 * @param incomingRatedDisabilities The Incoming RatedDisabilities
		 * 
		 * @return Set&lt;MilitaryServiceRatedDisability&gt;
		 */
		public Set mergeRatedDisabilitiesFromHL7(Set existingRatedDisabilities, Set incomingRatedDisabilities) throws ServiceException;

		/**
		 * Returns nothing and declares no checked exception, so its effects show only on the
		 * arguments or other state, and its failures can only be unchecked.
		 */
		public void mergeIncomingMSEToHEC(MilitaryServiceSiteRecord incomingMSRecord,
				MilitaryServiceSiteRecord existingMSRecord);

		public void mergeHealthCareProvider(HealthCareProvider incomingIesHealthCareProvider, HealthCareProvider existingESRHealthCareProvider) throws ServiceException;

		public void mergeProviderAssignment(PatientProviderAssignmentLite readonlyiESPPAL, PatientProviderAssignmentLite iwPPAL) throws ServiceException;

		public void mergeHealthBenefitProfile(HealthBenefitProfile incoming, HealthBenefitProfile existing) throws ServiceException;
		
		public void mergeCampLejeuneVerification(CampLejeuneVerification incoming, 
				CampLejeuneVerification existing) throws ServiceException;
		
		public void mergeCLVerificationMethod(
				CampLejeuneVerificationMethod incoming, 
				CampLejeuneVerificationMethod esrCopy) throws ServiceException;
}
