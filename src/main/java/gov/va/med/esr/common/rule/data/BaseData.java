package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.batchprocess.SSASSNVerificationData;
import gov.va.med.esr.common.clock.Clock;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.rule.SimpleRuleDataAware;

/**
 * BaseData for ESR Rules
 *
 */
public abstract class BaseData extends SimpleRuleDataAware {
	private static final long serialVersionUID = -1370346746640850300L;
	/**
	 * All flags start false and all references null. Constructors set only the incoming, result
	 * and pristine data, so callers set these through setters after construction.
	 */
	private boolean isDataFromGUI = false;
	private boolean isDataFromMVI = false;
	private String  useCaseName = null;
	private boolean isReviewOnly= false;
	private boolean isCleanup = false;
	private boolean z10Sent = false;
	//EGT
	private EGTSetting activeEGTSetting = null;
	/**
	 * No initializer; null until set.
	 */
	private VAFacility sendingFacility;
	private String dfn;
	/**
	 * Boxed so that an unset year stays null and is distinct from any real year.
	 */
	private java.lang.Integer incomeYearForCurrentTest = null;
	//Clock
	private Clock.Type firedClockType = null;
	/**
	 * Defaults to false like the other flags; no constructor sets it.
	 */
	private boolean isVOAapplication = false;
	private boolean triggerMSDSBroker = false;
	private boolean fromAddNewPerson = false;
	/**
	 * Protected constructor.
	 */
	protected BaseData() {}
	
	/**
	 * Protected constructor.
	 * 
	 * @param incoming
	 * @param result
	 * @param pristine
	 */
	protected BaseData(Person incoming, Person result, Person pristine) {
		setIncomingData(incoming);
		setResultData(result);
		setPristineData(pristine);
	}
	
	/**
	 * Protected constructor.
	 * 
	 * @param incoming
	 * @param result
	 */
	protected BaseData(Person incoming, Person result) {
		// Pristine is explicitly cleared, so rules comparing against pristine data see null.
		setIncomingData(incoming);
		setResultData(result);
		setPristineData(null);
	}

	/**
	 * Protected constructor.
	 * 
	 * @param incoming the incoming
	 */
	protected BaseData(Person incoming) {
		// Only incoming data is kept. Result and pristine are cleared.
		setIncomingData(incoming);
		setResultData(null);
		setPristineData(null);
	}

	/**
	 * Protected constructor.
	 * 
	 * @param incoming
	 * @param result
	 * Note: no pristine data is set for EGT
	 */
	protected BaseData(EGTSetting incoming, EGTSetting result) {
		// This constructor does not touch pristine data.
		setIncomingData(incoming);
		setResultData(result);
	}

	/**
	 * Protected constructor.
	 * 
	 * @param incoming
	 * @param result
	 * Note: no pristine data is set for SSASSNVerification
	 */
	protected BaseData(SSASSNVerificationData incoming, SSASSNVerificationData result) {
		// As with the EGT constructor, pristine data is not touched.
		setIncomingData(incoming);
		setResultData(result);
	}
	/**
	 * The GUI use case name, could be null
	 * @return use case name
	 */
	public String getUseCaseName() {
		return useCaseName;
	}
	
	/**
	 * Sets the use case name.
	 * 
	 * @param useCaseName the new use case name
	 */
	public void setUseCaseName(String useCaseName) {
		this.useCaseName = useCaseName;
	}
	
	public boolean isDataFromGUI() {
		return isDataFromGUI;
	}
	
	public void setDataFromGUI(boolean isDataFromGUI) {
		this.isDataFromGUI = isDataFromGUI;
	}

	public boolean isDataFromMVI() {
		return isDataFromMVI;
	}

	public void setDataFromMVI(boolean isDataFromMVI) {
		this.isDataFromMVI = isDataFromMVI;
	}
	
	/**
	 * @return the firedClockType
	 */
	public Clock.Type getFiredClockType() {
		return firedClockType;
	}

	/**
	 * @param firedClockType the firedClockType to set
	 */
	public void setFiredClockType(Clock.Type firedClockType) {
		this.firedClockType = firedClockType;
	}

	public boolean isReviewOnly() {
		return isReviewOnly;
	}
	public void setReviewOnly(boolean isReviewOnly) {
		this.isReviewOnly = isReviewOnly;
	}
	
	public EGTSetting getActiveEGTSetting() {
		return activeEGTSetting;
	}
	
	public void setActiveEGTSetting(EGTSetting activeEGTSetting) {
		this.activeEGTSetting = activeEGTSetting;
	}
	
	public VAFacility getSendingFacility() {
		return sendingFacility;
	}
	
	public void setSendingFacility(VAFacility sendingFacility) {
		this.sendingFacility = sendingFacility;
	}
	
	public String getDfn() {
		return dfn;
	}
	
	public void setDfn(String dfn) {
		this.dfn = dfn;
	}
	
	public java.lang.Integer getIncomeYearForCurrentTest() {
		return incomeYearForCurrentTest;
	}
	
	public void setIncomeYearForCurrentTest(
			java.lang.Integer incomeYearForCurrentTest) {
		this.incomeYearForCurrentTest = incomeYearForCurrentTest;
	}
	//Flag to check if Z10 has already been sent
	public boolean isZ10Sent() {
		return z10Sent;
	}

	public void setZ10Sent(boolean sent) {
		this.z10Sent = sent;
	}

	public boolean isCleanup() {
		return this.isCleanup;
	}

	public void setCleanup(boolean isCleanup) {
		this.isCleanup = isCleanup;
	}

	public boolean isVOAapplication() {
		return isVOAapplication;
	}

	public void setVOAapplication(boolean isVOAapplication) {
		this.isVOAapplication = isVOAapplication;
	}

	public boolean isTriggerMSDSBroker() {
		return triggerMSDSBroker;
	}

	public void setTriggerMSDSBroker(boolean triggerMSDSBroker) {
		this.triggerMSDSBroker = triggerMSDSBroker;
	}

	public boolean isFromAddNewPerson() {
		return fromAddNewPerson;
	}

	public void setFromAddNewPerson(boolean fromAddNewPerson) {
		this.fromAddNewPerson = fromAddNewPerson;
	}
}
