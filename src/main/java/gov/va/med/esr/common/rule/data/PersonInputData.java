package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.accessor.PropertyAccessor;
import gov.va.med.esr.service.PersonService;

/**
 * Implements an "input" for MergeRuleService clients where
 * the clients are entities operating on a single Person entity.
 */
public class PersonInputData extends BaseData {

	private static final long serialVersionUID = -6938028049650005752L;

	/**
	 * Used by UI to indicate if this request is user updating or not.
	 */
    private boolean isUpdateFromGUI = false;
    
    /**
     * Holds the verification info for manual updates
     */
    private VerificationInfo verificationInfo = null;
   
    /**
     * Person service
     */
    private PersonService personService = null;
    
    /**
     * Trigger from Hand Book
     */
	private boolean handBookTrigger = false;
	
	/**
	 * No-arg default constructor
	 */
	public PersonInputData(){
		
	}
	
    /**
     * Create an instance for no rule state.
     * The input is used as the result.
     * @param incoming the Person incoming data
     */
    public PersonInputData(Person incoming) {
        super(incoming, incoming);
    }
    
    /**
     * Create an instance for no rule state.
     * The input is used as the result.
     * @param incoming the Person incoming data
     * @param isUpdateFromGUI Used by UI to indicate if this request is user updating or not.
     */
    public PersonInputData(Person incoming, boolean isUpdateFromGUI) {
        super(incoming, incoming);
        setUpdateFromGUI(isUpdateFromGUI); 
    }
    
    /**
     * Create an instance.
     * @param incoming the Person incoming data
     * @param result a merged result
     * @param isUpdateFromGUI Used by UI to indicate if this request is user updating or not.
     */
    public PersonInputData(Person incoming, Person result, boolean isUpdateFromGUI) {
        super(incoming, result);
        setUpdateFromGUI(isUpdateFromGUI); 
    }
    
    /**
     * Create an instance.
     * @param incoming the Person incoming data
     * @param result a merged result
     */
    public PersonInputData(Person incoming, Person result) {
        super(incoming, result);
    }
    
    /**
     * Create an instance.
     * @param incoming the Person incoming data
     * @param result a merged result
     * @param pristine a copy of the pretransform
     * @param isUpdateFromGUI Used by UI to indicate if this request is user updating or not.
     */
    public PersonInputData(Person incoming, Person result, Person pristine, boolean isUpdateFromGUI) {
        super(incoming, result, pristine);
        setUpdateFromGUI(isUpdateFromGUI); 
    }
    
    /**
     * Create an instance.
     * @param incoming the Person incoming data
     * @param result a merged result
     * @param pristine a copy of the pretransform
     * @param isUpdateFromGUI Used by UI to indicate if this request is user updating or not.
     */
    public PersonInputData(Person incoming, Person result, Person pristine,  VAFacility sendingFacility, boolean isUpdateFromGUI) {
        super(incoming, result, pristine);
        setSendingFacility(sendingFacility);
        setUpdateFromGUI(isUpdateFromGUI); 
    }
    
    /**
     * Create an instance.
     * @param incoming the Person incoming data
     * @param result a merged result
     * @param pristine a copy of the pretransform
     * @param sendingFacility the sending facility
     * @param verificationInfo the verification info
     */
    public PersonInputData(Person incoming, Person result, Person pristine,  VAFacility sendingFacility, VerificationInfo verificationInfo) {
    	// Delegates with isUpdateFromGUI false, then adds the facility and verification info.
    	// Those two setters run only after the chained constructor has finished.
    	this(incoming,result,pristine,false);
        setSendingFacility(sendingFacility);
        setVerificationInfo(verificationInfo);
    }
    
    /**
     * Create an instance.
     * @param incoming the Person incoming data
     * @param result a merged result
     * @param pristine a copy of the pretransform
     */
    public PersonInputData(Person incoming, Person result, Person pristine) {
       // Same as the four-argument form with isUpdateFromGUI false. The sending facility and
       // verification info stay unset.
       this(incoming, result, pristine,false);
    }
    /**
     * Create an instance.
     * @param incoming the Person incoming data
     * @param result a merged result
     * @param pristine a copy of the pretransform
     */
    public PersonInputData(Person incoming, Person result, Person pristine,boolean isUpdateFromGUI, VerificationInfo verificationInfo) {
       // Chains so the GUI flag is set before the verification info is attached.
       this(incoming, result, pristine,isUpdateFromGUI);
       setVerificationInfo(verificationInfo);
    }
    
    /**
     * Verification info without a GUI flag. isUpdateFromGUI stays false.
     */
    public PersonInputData(Person incoming, Person result, Person pristine, VerificationInfo verificationInfo) {
        this(incoming, result, pristine,false);
        setVerificationInfo(verificationInfo);
     }
    
    /**
     * Create an instance.
     * @param incoming the Person incoming data
     * @param result a merged result
     * @param pristine a copy of the pretransform
     */
    public PersonInputData(Person incoming, Person result, Person pristine,boolean isUpdateFromGUI,  VAFacility sendingFacility, VerificationInfo verificationInfo) {
       // Chains to set the GUI flag, then applies the facility and verification info on top.
       this(incoming, result, pristine,isUpdateFromGUI);
       setSendingFacility(sendingFacility);
       setVerificationInfo(verificationInfo);
    }
    
    /**
     * Create an instance.
     * @param incoming the Person incoming data
     * @param result a merged result
     * @param pristine a copy of the pretransform
     * @param isUpdateFromGUI Used by UI to indicate if this request is user updating or not.
     * @param isUpdateFromMVI indicates if this request is from MVI or not.
     */
	public PersonInputData(Person incoming, Person result, Person pristine,
			VAFacility sendingFacility, boolean isUpdateFromGUI, boolean isUpdateFromMVI) {
        // Calls super directly instead of chaining, so this is the only constructor that also
        // records the MVI flag. Verification info stays null here.
        super(incoming, result, pristine);
        setSendingFacility(sendingFacility);
        setUpdateFromGUI(isUpdateFromGUI); 
        setDataFromMVI(isUpdateFromMVI);
	}
    
    /**
     * Get the pre transform Person (a copy of the original)
     * @return the Person in its pretransform state
     */
    public Person getPristinePerson( ) {
        // The base class holds the data untyped, so these getters cast. Anything but a Person
        // passed to super would fail here with a ClassCastException.
        return (Person) getPristineData();
    }
    
    /**
     * Get the MergeRuleService's result Person
     * @return the Person
     */
    public Person getResultPerson() {
        return (Person) getResultData();
    }
    
    /**
     * Get the original incoming Person
     * @return the Person
     */
    public Person getIncomingPerson() {
        return (Person) getIncomingData();
    }
    
    /**
     * Used by UI to indicate if this request is user updating or not.
     * @return true if this is an update from the GUI
     */
    public boolean isUpdateFromGUI() {
        return isUpdateFromGUI;
    }
    
    /**
     * Used by UI to indicate if this request is user updating or not.
     * @param isUpdateFromGUI set to true if this is an update from the GUI
     */
    public void setUpdateFromGUI(boolean isUpdateFromGUI) {
        this.isUpdateFromGUI = isUpdateFromGUI;
    }

	public VerificationInfo getVerificationInfo() {
		return verificationInfo;
	}

	public void setVerificationInfo(VerificationInfo verificationInfo) {
		this.verificationInfo = verificationInfo;
	}
	
	public PersonService getPersonService() {
		return personService;
	}

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}
	
	/*
	 * Hand Book trigger
	 */
	public boolean getHandBookTrigger(){
		return handBookTrigger;
	}

	public void setHandBookTrigger(boolean handBookTrigger){
		this.handBookTrigger =  handBookTrigger;
	}
	
    /**
     * Get an Person
     * @param dataType the root to traverse
     * @return a Person instance
     */
    protected Person getPerson(PropertyAccessor.DataType dataType) {
        // A null dataType falls back to the pristine Person. A dataType that is none of incoming,
        // pristine or result yields null, so callers must handle null.
        Person person = null;
        if (dataType == null) {
            person = getPristinePerson();
        } else if (dataType.isIncoming()) {
            person = getIncomingPerson();
        } else if (dataType.isPristine()) {
            person = getPristinePerson();
        } else if (dataType.isResult()) {
            person = getResultPerson();
        }
        return person;
    }
}
