/*
 * Aggregates what is held about one person: scalar identity fields, single records such as birth,
 * death and enrollment determination, and collections of names, SSNs, addresses, phones, emails,
 * associations, facilities, insurances, special factors, signature images, visit summaries, income
 * tests and financial statements. Each collection is created lazily by its private getInternal
 * method, so it is never seen as null. Public getters return unmodifiable views or freshly built
 * filtered sets. Add methods write through the internal getters and set the child's back reference
 * where the child has one. Typed lookups delegate to static helpers of Name, SSN, Address, Phone
 * and Association.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.AgentOrangeExposure;
import gov.va.med.esr.common.model.ee.CampLejeuneVerification;
import gov.va.med.esr.common.model.ee.CancelDecline;
import gov.va.med.esr.common.model.ee.CatastrophicDisability;
import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.esr.common.model.ee.IneligibilityFactor;
import gov.va.med.esr.common.model.ee.MedicaidFactor;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.RadiationExposure;
import gov.va.med.esr.common.model.ee.ReceivedEnrollment;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.ee.SpecialFactor;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.PatientVisitSummary;
import gov.va.med.esr.common.model.insurance.InsurancePolicy;
import gov.va.med.esr.common.model.insurance.Medicare;
import gov.va.med.esr.common.model.insurance.PrivateInsurance;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.AssociationType;
import gov.va.med.esr.common.model.lookup.Gender;
import gov.va.med.esr.common.model.lookup.MaritalStatus;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.EntityKey;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A person (veteran or applicant) and everything the program keeps about it: identity, contact
 * data, associations, eligibility and enrollment, financials and insurance.
 */
public class Person extends AbstractKeyedEntity implements Cloneable {

	private static final long serialVersionUID = -1985426107458962536L;

	/**
	 * Kept as a raw string; getVPIDEntityKey builds a key from it on demand.
	 */
	private String vpidValue;
	private PersonIdentityTraits identityTraits;
	/**
	 * A primitive, so it starts false; as a non-transient field it is carried into copies made by
	 * clone.
	 */
	private boolean justAdded;
	/**
	 * Boolean rather than boolean, so null stays distinct from false. The same holds for
	 * appointmentRequestResponse.
	 */
	private Boolean veteran;
	private Character voaIndicator;
	private Boolean appointmentRequestResponse;
	private Date appointmentRequestDate;
	private Gender gender;
	private MaritalStatus maritalStatus;
	private String mothersMaidenName;
	private VAFacility claimFolderLocation;
	private String claimFolderNumber;
	private BirthRecord birthRecord;
	private DeathRecord deathRecord;
	private Employment employment;
	/**
	 * The current determination. setEnrollmentDetermination also adds each non-null value to
	 * internalEnrollmentDeterminations, which keeps the history.
	 */
	private EnrollmentDetermination enrollmentDetermination;
	private EligibilityVerification eligibilityVerification;
	private IncompetenceRuling incompetenceRuling;
	private IneligibilityFactor ineligibilityFactor;
	private MedicaidFactor medicaidFactor;
	private MonetaryBenefitAward monetaryBenefitAward;
	private ServiceConnectionAward serviceConnectionAward;
	private ReceivedEnrollment receivedEnrollment;
	private CatastrophicDisability catastrophicDisability;
	private PurpleHeart purpleHeart;
	private MilitaryService militaryService;
	private CancelDecline cancelDecline;
	/**
	 * Collection fields start null and are created only by their getInternal methods. Code in this
	 * class reads them through those methods, except buildToString, which reads internalNames
	 * directly.
	 */
	private Set internalNames;
	private Set internalSsns;
	private Set internalAddresses;
	private Set internalPhones;
	private Set internalEmails;
	private Set internalAssociations;
	private Set internalPreferredFacilities;
	private Set internalInsurances;
	private Set internalSpecialFactors;
	private Set internalSignatureImages;
	private Set internalPatientVisitSummaries;
	private Set internalEnrollmentDeterminations;
	/**
	 * Keyed by income year as an Integer, since getIncomeTest and getFinancialStatement look
	 * entries up by the year.
	 */
	private Map internalIncomeTests;
	private Map internalFinancialStatements;

	/**
	 * @return a person key (PersonIdEntityKey) carrying identifier and version, or null while unsaved
	 */
	public EntityKey getEntityKey() {
		// A new key object is built on every call, so keys must be compared with equals. The
		// version taken here is whatever getVersion holds at that moment.
		return getIdentifier() == null ? null : new PersonIdEntityKeyImpl(getIdentifier(), getVersion());
	}

	public PersonEntityKey getPersonEntityKey() {
		// The cast relies on the key built by getEntityKey being a PersonEntityKey. While the
		// person is unsaved, the null result passes through the cast unchanged.
		return (PersonEntityKey) getEntityKey();
	}

	public String getVPIDValue() {
		return vpidValue;
	}

	public void setVPIDValue(String vpidValue) {
		this.vpidValue = vpidValue;
	}

	public VPIDEntityKey getVPIDEntityKey() {
		// No key is requested while vpidValue is null; otherwise the factory is asked for one on
		// every call.
		return vpidValue == null ? null : CommonEntityKeyFactory.createVPIDEntityKey(vpidValue);
	}

	public PersonIdentityTraits getIdentityTraits() {
		return identityTraits;
	}

	public void setIdentityTraits(PersonIdentityTraits identityTraits) {
		this.identityTraits = identityTraits;
	}

	/**
	 * @return true for a person added to the identity index in the current transaction
	 */
	public boolean isJustAdded() {
		return justAdded;
	}

	public void setJustAdded(boolean justAdded) {
		this.justAdded = justAdded;
	}

	public Boolean getVeteran() {
		return veteran;
	}

	public void setVeteran(Boolean veteran) {
		this.veteran = veteran;
	}

	public Character getVOAIndicator() {
		return voaIndicator;
	}

	public void setVOAIndicator(Character voaIndicator) {
		this.voaIndicator = voaIndicator;
	}

	public Boolean getAppointmentRequestResponse() {
		return appointmentRequestResponse;
	}

	public void setAppointmentRequestResponse(Boolean appointmentRequestResponse) {
		this.appointmentRequestResponse = appointmentRequestResponse;
	}

	public Date getAppointmentRequestDate() {
		return appointmentRequestDate;
	}

	public void setAppointmentRequestDate(Date appointmentRequestDate) {
		this.appointmentRequestDate = appointmentRequestDate;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public MaritalStatus getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(MaritalStatus maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getMothersMaidenName() {
		return mothersMaidenName;
	}

	public void setMothersMaidenName(String mothersMaidenName) {
		this.mothersMaidenName = mothersMaidenName;
	}

	public VAFacility getClaimFolderLocation() {
		return claimFolderLocation;
	}

	public void setClaimFolderLocation(VAFacility claimFolderLocation) {
		this.claimFolderLocation = claimFolderLocation;
	}

	public String getClaimFolderNumber() {
		return claimFolderNumber;
	}

	public void setClaimFolderNumber(String claimFolderNumber) {
		this.claimFolderNumber = claimFolderNumber;
	}

	public BirthRecord getBirthRecord() {
		return birthRecord;
	}

	public void setBirthRecord(BirthRecord birthRecord) {
		this.birthRecord = birthRecord;
	}

	public DeathRecord getDeathRecord() {
		return deathRecord;
	}

	public void setDeathRecord(DeathRecord deathRecord) {
		this.deathRecord = deathRecord;
	}

	public Employment getEmployment() {
		return employment;
	}

	public void setEmployment(Employment employment) {
		this.employment = employment;
	}

	public EnrollmentDetermination getEnrollmentDetermination() {
		return enrollmentDetermination;
	}

	/**
	 * The new determination becomes the current one and joins the determination history.
	 */
	public void setEnrollmentDetermination(EnrollmentDetermination enrollmentDetermination) {
		// The field is set first. A null clears the current determination but leaves the history
		// untouched, and adding a determination already in the set leaves the history as it was.
		this.enrollmentDetermination = enrollmentDetermination;
		if (enrollmentDetermination != null)
			getInternalEnrollmentDeterminations().add(enrollmentDetermination);
	}

	public Set getEnrollmentDeterminations() {
		// A read-only view of the live history set: it reflects later additions and throws
		// UnsupportedOperationException on writes.
		return Collections.unmodifiableSet(getInternalEnrollmentDeterminations());
	}

	public EligibilityVerification getEligibilityVerification() {
		return eligibilityVerification;
	}

	public void setEligibilityVerification(EligibilityVerification eligibilityVerification) {
		this.eligibilityVerification = eligibilityVerification;
	}

	public IncompetenceRuling getIncompetenceRuling() {
		return incompetenceRuling;
	}

	public void setIncompetenceRuling(IncompetenceRuling incompetenceRuling) {
		this.incompetenceRuling = incompetenceRuling;
	}

	public IneligibilityFactor getIneligibilityFactor() {
		return ineligibilityFactor;
	}

	public void setIneligibilityFactor(IneligibilityFactor ineligibilityFactor) {
		this.ineligibilityFactor = ineligibilityFactor;
	}

	public MedicaidFactor getMedicaidFactor() {
		return medicaidFactor;
	}

	public void setMedicaidFactor(MedicaidFactor medicaidFactor) {
		this.medicaidFactor = medicaidFactor;
	}

	public MonetaryBenefitAward getMonetaryBenefitAward() {
		return monetaryBenefitAward;
	}

	public void setMonetaryBenefitAward(MonetaryBenefitAward monetaryBenefitAward) {
		this.monetaryBenefitAward = monetaryBenefitAward;
	}

	public ServiceConnectionAward getServiceConnectionAward() {
		return serviceConnectionAward;
	}

	public void setServiceConnectionAward(ServiceConnectionAward serviceConnectionAward) {
		this.serviceConnectionAward = serviceConnectionAward;
	}

	public ReceivedEnrollment getReceivedEnrollment() {
		return receivedEnrollment;
	}

	public void setReceivedEnrollment(ReceivedEnrollment receivedEnrollment) {
		this.receivedEnrollment = receivedEnrollment;
	}

	public CatastrophicDisability getCatastrophicDisability() {
		return catastrophicDisability;
	}

	public void setCatastrophicDisability(CatastrophicDisability catastrophicDisability) {
		this.catastrophicDisability = catastrophicDisability;
	}

	public PurpleHeart getPurpleHeart() {
		return purpleHeart;
	}

	public void setPurpleHeart(PurpleHeart purpleHeart) {
		this.purpleHeart = purpleHeart;
	}

	public MilitaryService getMilitaryService() {
		return militaryService;
	}

	public void setMilitaryService(MilitaryService militaryService) {
		this.militaryService = militaryService;
	}

	public CancelDecline getCancelDecline() {
		return cancelDecline;
	}

	public void setCancelDecline(CancelDecline cancelDecline) {
		this.cancelDecline = cancelDecline;
	}

	public Set getNames() {
		return Collections.unmodifiableSet(getInternalNames());
	}

	public Name getLegalName() {
		// Delegates to Name.getNameOfType, so with several legal names the set's iteration order
		// picks one, and null means there is no name of that type.
		return Name.getNameOfType(getInternalNames(), NameType.LEGAL_NAME.getCode());
	}

	public Name getAliasName() {
		return Name.getNameOfType(getInternalNames(), NameType.ALIAS_NAME.getCode());
	}

	public void addSsn(SSN ssn) {
		// Unlike addAddress, no back reference is set on the SSN, and an SSN equal to one already
		// held is not added again.
		getInternalSsns().add(ssn);
	}

	public void removeSsn(SSN ssn) {
		getInternalSsns().remove(ssn);
	}

	public SSN getOfficialSsn() {
		return SSN.getSSNOfType(getInternalSsns(), SSNType.CODE_ACTIVE.getCode());
	}

	public Set getAddresses() {
		return Collections.unmodifiableSet(getInternalAddresses());
	}

	public void addAddress(Address address) {
		// Callers must pass a non-null address, since setPerson is then called on it. The same
		// holds for addPhone and addEmail.
		getInternalAddresses().add(address);
		address.setPerson(this);
	}

	public Address getPermanentAddress() {
		// Returns the first address of the permanent type in set iteration order, or null. The
		// temporary correspondence lookup below works the same way.
		return Address.getAddressOfType(getInternalAddresses(), AddressType.CODE_PERMANENT_ADDRESS.getCode());
	}

	public Address getTemporaryCorrespondenceAddress() {
		return Address.getAddressOfType(getInternalAddresses(), AddressType.CODE_TEMPORARY_CORRESPONDENCE_ADDRESS.getCode());
	}

	public Set getPhones() {
		return Collections.unmodifiableSet(getInternalPhones());
	}

	public void addPhone(Phone phone) {
		getInternalPhones().add(phone);
		phone.setPerson(this);
	}

	public Phone getHomePhone() {
		return Phone.getPhoneOfType(getInternalPhones(), PhoneType.CODE_HOME.getCode());
	}

	public Phone getBusinessPhone() {
		return Phone.getPhoneOfType(getInternalPhones(), PhoneType.CODE_BUSINESS.getCode());
	}

	public Set getEmails() {
		return Collections.unmodifiableSet(getInternalEmails());
	}

	public void addEmail(Email email) {
		getInternalEmails().add(email);
		email.setPerson(this);
	}

	/**
	 * @return the associations that have not been deactivated
	 */
	public Set getAssociations() {
		// A new set is built on each call, so the result is a snapshot. Associations added or
		// deactivated afterwards do not show in it, unlike the live view from getAllAssociations.
		Set active = new HashSet();
		for (Iterator i = getInternalAssociations().iterator(); i.hasNext();) {
			Association association = (Association) i.next();
			// Only the presence of deactivationDate decides. Its value is not compared with the
			// current time, so even a future date hides the association.
			if (association.getDeactivationDate() == null)
				active.add(association);
		}
		return Collections.unmodifiableSet(active);
	}

	/**
	 * @return all associations, deactivated ones included
	 */
	public Set getAllAssociations() {
		// A live read-only view: unlike getAssociations, it reflects later changes to the held
		// set.
		return Collections.unmodifiableSet(getInternalAssociations());
	}

	public Association getVAGuardian() {
		// Searches only the active associations, so a deactivated guardian is never returned.
		return Association.getAssociationOfType(getAssociations(), AssociationType.CODE_GUARDIAN_VA.getCode());
	}

	public Association getAssociationByEntityKey(EntityKey key) {
		// Looks through all associations, deactivated ones included, using the inherited
		// getEntityByEntityKey.
		return (Association) getEntityByEntityKey(getInternalAssociations(), key);
	}

	public void addAssociation(Association association) {
		getInternalAssociations().add(association);
		// Set after the add, so setPerson's validateOwner sees this person as the new owner and
		// the association's previous person as the old one.
		association.setPerson(this);
	}

	/**
	 * Removes the given association, or the one held under its entity key (a copy read elsewhere
	 * removes the original).
	 */
	public void removeAssociation(Association association) {
		// An unsaved association has no key and is removed as given; a saved one is looked up by
		// key among all associations.
		Association held = association.getEntityKey() == null ? null : getAssociationByEntityKey(association.getEntityKey());
		// When the key matches nothing held, the argument itself is tried instead.
		held = held == null ? association : held;
		// The owner is cleared only when something was actually removed, so passing an unknown
		// association changes nothing.
		if (getInternalAssociations().remove(held))
			held.setPerson(null);
	}

	public Set getPreferredFacilities() {
		return Collections.unmodifiableSet(getInternalPreferredFacilities());
	}

	public void addPreferredFacility(PreferredFacility preferredFacility) {
		// No back reference is set, unlike addAddress, and a facility equal to one already held is
		// not added twice.
		getInternalPreferredFacilities().add(preferredFacility);
	}

	/**
	 * @return the facility of the first preferred facility, or null when there is none
	 */
	public VAFacility getPreferredFacility() {
		Iterator i = getInternalPreferredFacilities().iterator();
		// With several preferred facilities, which one comes first depends on the set's iteration
		// order.
		return i.hasNext() ? ((PreferredFacility) i.next()).getFacility() : null;
	}

	public Set getInsurances() {
		return Collections.unmodifiableSet(getInternalInsurances());
	}

	public Set getMedicareInsurances() {
		// Built fresh on each call by getInsurancesOfType, so the result is a modifiable snapshot;
		// changing it does not change the held insurances.
		return getInsurancesOfType(Medicare.class);
	}

	public Set getPrivateInsurances() {
		return getInsurancesOfType(PrivateInsurance.class);
	}

	/**
	 * @return the special factor that is an instance of the given class, or null
	 */
	public SpecialFactor getSpecialFactorByType(Class type) {
		for (Iterator i = getInternalSpecialFactors().iterator(); i.hasNext();) {
			SpecialFactor factor = (SpecialFactor) i.next();
			// isInstance also accepts subclasses of the given type, and the first match in
			// iteration order wins. The type must not be null.
			if (type.isInstance(factor))
				return factor;
		}
		return null;
	}

	public AgentOrangeExposure getAgentOrangeExposure() {
		return (AgentOrangeExposure) getSpecialFactorByType(AgentOrangeExposure.class);
	}

	public RadiationExposure getRadiationExposure() {
		return (RadiationExposure) getSpecialFactorByType(RadiationExposure.class);
	}

	public CampLejeuneVerification getCampLejeuneVerification() {
		return (CampLejeuneVerification) getSpecialFactorByType(CampLejeuneVerification.class);
	}

	/**
	 * Replaces the Camp Lejeune verification; null removes it.
	 */
	public void setCampLejeuneVerification(CampLejeuneVerification verification) {
		// The current verification is removed before the new one is added, so a replacement does
		// not leave the old entry beside it.
		getInternalSpecialFactors().remove(getCampLejeuneVerification());
		if (verification != null)
			getInternalSpecialFactors().add(verification);
	}

	/**
	 * @return the signature image given for the income year, or null
	 */
	public SignatureImage getSignatureImage(Integer incomeYear) {
		for (Iterator i = getInternalSignatureImages().iterator(); i.hasNext();) {
			SignatureImage image = (SignatureImage) i.next();
			// A null incomeYear never matches, so getSignatureImage(null) always returns null. The
			// year is compared with equals, so any Integer of the same value matches.
			if (incomeYear != null && incomeYear.equals(image.getIncomeYear()))
				return image;
		}
		return null;
	}

	public Set getPatientVisitSummaries(Integer incomeYear) {
		// Passing false for matchFacility keeps summaries of that year at every facility, and a
		// null year returns all summaries.
		return getPatientVisitSummaries(incomeYear, null, false);
	}

	public Set getPatientVisitSummaries(VAFacility facility) {
		// A null year means any year. A null facility here selects summaries with no visited
		// facility rather than all of them.
		return getPatientVisitSummaries(null, facility, true);
	}

	/**
	 * @return the visit summary of the income year at the facility, or null
	 */
	public PatientVisitSummary getPatientVisitSummary(Integer incomeYear, VAFacility facility) {
		// A null year matches every year, so with several summaries at the facility the set's
		// iteration order picks the one returned.
		Iterator i = getPatientVisitSummaries(incomeYear, facility, true).iterator();
		return i.hasNext() ? (PatientVisitSummary) i.next() : null;
	}

	/**
	 * @return the income tests keyed by income year
	 */
	public Map getIncomeTests() {
		return Collections.unmodifiableMap(getInternalIncomeTests());
	}

	public IncomeTest getIncomeTest(Integer incomeYear) {
		// A year with no entry gives null. Lookup uses Integer equality, so a different Integer of
		// the same value finds the entry.
		return (IncomeTest) getInternalIncomeTests().get(incomeYear);
	}

	public FinancialStatement getFinancialStatement(Integer incomeYear) {
		// Same lookup rule as getIncomeTest, applied to the financial statements map.
		return (FinancialStatement) getInternalFinancialStatements().get(incomeYear);
	}

	/**
	 * @return a deep copy, made by serialization, that shares no state with this person
	 */
	public Object clone() {
		// Every object reachable from this person is serialized, so all of them must be
		// Serializable or SerializationUtils throws a SerializationException. The copy includes
		// justAdded and the lazily created collections as they stand.
		return SerializationUtils.clone(this);
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// internalNames is read as the raw field, so printing does not create the set and shows
		// null when names were never touched. The other collections are not printed.
		builder.append("vpid", vpidValue).append("names", internalNames).append("gender", gender).append("birthRecord", birthRecord)
				.append("deathRecord", deathRecord).append("enrollmentDetermination", enrollmentDetermination);
	}

	/**
	 * Summaries of the income year (any year when null) at the facility; the facility is compared
	 * by code only when matchFacility is set.
	 */
	private Set getPatientVisitSummaries(Integer incomeYear, VAFacility facility, boolean matchFacility) {
		Set result = new HashSet();
		for (Iterator i = getInternalPatientVisitSummaries().iterator(); i.hasNext();) {
			PatientVisitSummary summary = (PatientVisitSummary) i.next();
			VAFacility visited = summary.getFacilityVisited();
			// Example: with incomeYear null, facility F whose code is C, and matchFacility true,
			// every summary whose visited facility has code C is kept. If F's code is null,
			// nothing matches. A summary with no visited facility matches only a null facility.
			// With matchFacility false, the facility test is skipped entirely.
			if ((incomeYear == null || incomeYear.equals(summary.getIncomeYear()))
					&& (!matchFacility || (facility == null ? visited == null : visited != null && facility.getCode() != null
							&& facility.getCode().equals(visited.getCode()))))
				result.add(summary);
		}
		return result;
	}

	private Set getInsurancesOfType(Class type) {
		Set result = new HashSet();
		for (Iterator i = getInternalInsurances().iterator(); i.hasNext();) {
			InsurancePolicy policy = (InsurancePolicy) i.next();
			// Subclasses of the given class are included because isInstance is used.
			if (type.isInstance(policy))
				result.add(policy);
		}
		return result;
	}

	private Set getInternalNames() {
		// The assignment inside the conditional stores the new set, so later calls return the same
		// instance. Every getInternal method below follows this pattern.
		return internalNames == null ? internalNames = new HashSet() : internalNames;
	}

	private Set getInternalSsns() {
		return internalSsns == null ? internalSsns = new HashSet() : internalSsns;
	}

	private Set getInternalAddresses() {
		return internalAddresses == null ? internalAddresses = new HashSet() : internalAddresses;
	}

	private Set getInternalPhones() {
		return internalPhones == null ? internalPhones = new HashSet() : internalPhones;
	}

	private Set getInternalEmails() {
		return internalEmails == null ? internalEmails = new HashSet() : internalEmails;
	}

	private Set getInternalAssociations() {
		return internalAssociations == null ? internalAssociations = new HashSet() : internalAssociations;
	}

	private Set getInternalPreferredFacilities() {
		return internalPreferredFacilities == null ? internalPreferredFacilities = new HashSet() : internalPreferredFacilities;
	}

	private Set getInternalInsurances() {
		return internalInsurances == null ? internalInsurances = new HashSet() : internalInsurances;
	}

	private Set getInternalSpecialFactors() {
		return internalSpecialFactors == null ? internalSpecialFactors = new HashSet() : internalSpecialFactors;
	}

	private Set getInternalSignatureImages() {
		return internalSignatureImages == null ? internalSignatureImages = new HashSet() : internalSignatureImages;
	}

	private Set getInternalPatientVisitSummaries() {
		return internalPatientVisitSummaries == null ? internalPatientVisitSummaries = new HashSet() : internalPatientVisitSummaries;
	}

	private Set getInternalEnrollmentDeterminations() {
		// The history gets its own lazily created set, so getEnrollmentDeterminations is empty,
		// not null, before any determination is set.
		return internalEnrollmentDeterminations == null ? internalEnrollmentDeterminations = new HashSet() : internalEnrollmentDeterminations;
	}

	private Map getInternalIncomeTests() {
		// The maps follow the same lazy pattern, so getIncomeTests returns an empty view rather
		// than null before any test is held.
		return internalIncomeTests == null ? internalIncomeTests = new HashMap() : internalIncomeTests;
	}

	private Map getInternalFinancialStatements() {
		return internalFinancialStatements == null ? internalFinancialStatements = new HashMap() : internalFinancialStatements;
	}
}
