/*
 * Turns one person's enrollment, insurance and financial data for a single income year into an
 * ordered list of rows, each a RawFileDataList whose first element is a three-letter tag such as
 * VET, ADD, FIN or END. getIVMRawData is the only method that assembles the list: it calls one
 * builder per tag in a fixed order, and the rows for each spouse or dependent follow that
 * relation's SPO or DEP row. Every builder uses a shared set of helpers that turn nulls into empty
 * strings, booleans into Y or N, and lookups into codes left-padded to two digits. Dates are
 * formatted with three configurable patterns. Building address rows writes a new start date onto
 * the Address objects themselves.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.infra.ImpreciseDateUtils;
import gov.va.med.esr.common.model.ee.Eligibility;
import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.esr.common.model.ee.IneligibilityFactor;
import gov.va.med.esr.common.model.ee.MedicaidFactor;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.financials.Asset;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.Expense;
import gov.va.med.esr.common.model.financials.Financial;
import gov.va.med.esr.common.model.financials.FinancialInformation;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.Hardship;
import gov.va.med.esr.common.model.financials.Income;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.esr.common.model.financials.PatientVisitSummary;
import gov.va.med.esr.common.model.financials.RelationFinancials;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.insurance.InsurancePolicy;
import gov.va.med.esr.common.model.insurance.Medicare;
import gov.va.med.esr.common.model.insurance.PrivateInsurance;
import gov.va.med.esr.common.model.lookup.EligibilityType;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.IncomeTestSource;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.esr.common.model.lookup.SSAVerificationStatus;
import gov.va.med.esr.common.model.lookup.SignatureIndicator;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.SignatureImage;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.fw.io.RawFileDataList;
import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;


/**
 * The <code>IVMDataSynchronizationProducer</code> is responsible for Retrieve Data for IVM, 
 * and  Transform JavabBeans To RawFileDataLists (Producing FixedLength Text File Records)
 */
public class IVMDataSynchronizationProducer extends AbstractComponent {
		
	/**
	 * Every MON row gets this benefit type in its third column, whatever the award holds.
	 */
	private static final String MONETARY_BENEFIT_TYPE_TA = "TA";
	
	private static final String END = "END";
	private static final String EMPTY_STRING = "";
	/**
	 * getVeteranExpenseData writes EXP rows only for expenses whose type code is one of these
	 * three; every other expense type is left out.
	 */
	private static final String[] EXPENSE_TYPES = new String[] {
		ExpenseType.EXPENSE_TYPE_ADJUSTED_MEDICAL.getCode(), ExpenseType.EXPENSE_TYPE_FUNERAL_AND_BURIAL.getCode(),
		ExpenseType.EXPENSE_TYPE_COLLEGE_AND_VOCATION.getCode()};
	
	/**
	 * These field names go to addValueToBeTransformed together with the raw value, in place of a
	 * finished column string. The county entry passes the whole Address, not a code.
	 */
	private static final String FIELD_COUNTY = "county";
	private static final String FIELD_CHILD_RELATIONSHIP = "childRelationship";
	private static final String FIELD_INCOME_TYPE = "incomeType";
	private static final String FIELD_EXPENSE_TYPE = "expenseType";
	private static final String FIELD_ADDRESS_TYPE = "addressType";
	private static final String FIELD_DETERMINED_STATUS = "determinedStatus";
	private static final String FIELD_MEANS_TEST_STATUS = "meansTestStatus";
	private static final String FIELD_SSA_VERIFICATION_STATUS = "ssaVerificationStatus";

	// Base Date Formats
	private String preciseDateTimeFormat = "MMM dd, yyyy HH:mm:ss";
	/**
	 * These are default patterns that the setters can replace. The precise pattern prints a month
	 * abbreviation, a two-digit day and the year. The imprecise pattern prints eight digits, year
	 * first, with no separators.
	 */
	private String preciseDateFormat = "MMM dd, yyyy";
	private String impreciseDateFormat = "yyyyMMdd";
	
	
	/**
	 * Each date helper builds a SimpleDateFormat from one of these fields, and a null pattern
	 * would make it throw. This check rejects a missing pattern at setup time, before any row is
	 * built.
	 */
	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		Validate.notNull(preciseDateFormat, "preciseDateFormat is required.");
		Validate.notNull(impreciseDateFormat, "impreciseDateFormat is required.");
		Validate.notNull(preciseDateTimeFormat, "preciseDateTimeFormat is required.");
	}
	
	
	/**
	 * Retrieve the Raw Data for the IVM (the Lists created from the JavaBeans) 
	 * 
	 * @param person
	 * @param incomeYear
	 * @param sites the site identities to produce VAM tags for
	 * @return
	 */
	public List getIVMRawData(Person person, Integer incomeYear, Set sites) {

		// verify person not null

		Validate.notNull(person, "A person can not be null.");
		// incomeYear is used later to date the permanent-address rows and to look up the income
		// test, the financial statement and the signature, so a null value is rejected here.
		Validate.notNull(incomeYear, "Income year can not be null.");
				
		// List of objects. Object could be one of:
		// 1) a String.
		// 2) a List that contains one String per column.
		List data = new ArrayList();
		
		// VET tag.
		data.add(getVeteranData(person));
		// if the person does not have an address, use a NullObject
		addPersonAddressData(data, person, incomeYear, false);
		
		// PAT tag
		data.add(getPatientData(person));
		
		// AWD, ELI tags
		ineligibileFactorCheck: {
			// If there is no enrollment determination, the primary eligibility is null and the
			// secondary set is empty. One AWD row and one ELI row with blank fields are still
			// written, and the loop adds nothing.
			EnrollmentDetermination ed = person.getEnrollmentDetermination();
			Eligibility primaryEligibility = ed == null ? null : ed.getPrimaryEligibility(); 
	        Set secondaryEligibilities = ed == null ? new HashSet() : ed.getSecondaryEligibilities();
			IneligibilityFactor ieFactor = person.getIneligibilityFactor();
	        data.add(getAwardData(person, primaryEligibility));			
			// Only the primary ELI row carries the ineligibility date and reason. Secondary rows
			// pass null, so those three columns stay empty.
			data.add(getEligibilityData(primaryEligibility, ieFactor));
			for (Iterator iter = secondaryEligibilities.iterator(); iter.hasNext();) {
				data.add(getEligibilityData((Eligibility)iter.next(), null));		
			}		
	        EligibilityType eligType = getEligibilityType(primaryEligibility);
	        // Service-connected eligibility types get an SCN row and a MON row. Aid and
	        // attendance, pension and housebound types get only a MON row. Any other type,
	        // including none, gets neither.
	        if (EligibilityType.SERVICE_CONNECTED_50_TO_100_PERCENT.getCode().equals(getCode(eligType)) ||
	        	EligibilityType.SC_LESS_THAN_50_PERCENT.getCode().equals(getCode(eligType))){
	        	data.add(getServiceConnectionData(person));
	        	data.add(getMonetaryBenefitData(person.getMonetaryBenefitAward()));	                    	
	        }        			
	        else if(EligibilityType.AID_AND_ATTENDANCE.getCode().equals(getCode(eligType)) ||
	        		EligibilityType.NSC_VA_PENSION.getCode().equals(getCode(eligType)) ||
	        		EligibilityType.HOUSEBOUND.getCode().equals(getCode(eligType)))
	        	data.add(getMonetaryBenefitData(person.getMonetaryBenefitAward()));
		}

		// VAM tag(s)
		data.addAll(getAllVAMCIdsData(person, sites));
				
		//INS, POL, INP, and ADD tags
		prepareInsDataBeforeIncomeYear: {
        	// The INS row is written even when the person has no policies. Then, for each policy,
        	// the rows are POL, INP, then ADD and CME if there is an address or a phone, then TEL
        	// if the phone has a number.
        	data.add(getInsuranceData(person));
        	Set insurances = person.getInsurances();
        	InsurancePolicy insurance;
        	for (Iterator iter = insurances.iterator(); iter.hasNext();) { 
	        	insurance = (InsurancePolicy) iter.next();
	        	data.add(getPolicyData(insurance));
	        	data.add(getInsurancePlanData(insurance));
	            Address address = insurance.getAddress();
	            Phone phone = insurance.getBusinessPhone();
	            if (address != null){
	            	// This sets the start date on the policy's own Address object, stamping it
	            	// with the current time before the ADD row reads it.
	            	address.setStartDate(new ImpreciseDate(new Date()));
					data.add(getAddressData(address));
					data.add(getContactMethodData(address));						
	            }
	            else if(phone != null){
	            	// With a phone but no address, a blank Address still produces ADD and CME
	            	// rows, so the TEL row below always follows an address pair.
	            	address = new Address();
					data.add(getAddressData(address));
					data.add(getContactMethodData(address));						
	            }
	            // addPhone skips a null phone or a phone without a number, so a policy with
	            // neither address nor phone gets only POL and INP.
	            addPhone(data, insurance.getBusinessPhone());
	        }
		}

		// Financial Data
		// only if person's income test exists for incomeYear
		IncomeTest incomeTest = person.getIncomeTest(incomeYear);
		// The statement can be null even when an income test exists, so each use of fStmt below is
		// guarded separately.
		FinancialStatement fStmt = person.getFinancialStatement(incomeYear);
        
        // The CON, INT, IST and FIN rows, and all income, expense, asset and relation rows, are
        // written only when a test exists for the year. Otherwise a single placeholder FIN row is
        // written.
        if (incomeTest != null) {
			// CON tag
			if(Boolean.TRUE.equals(incomeTest.isPrimaryIncomeTest())){
				// CON is written only for the primary income test. addConsentData also writes
				// nothing when no signature image exists for the year.
				SignatureImage sigImage = person.getSignatureImage(incomeYear);
				addConsentData(data, sigImage);
			}
	        
	        // INT tag
	        data.add(getIncomeTestData(incomeTest));
	        
	        // IST tag
	        data.add(getIncomeTestStatusData(incomeTest.getIncomeTestStatus()));
	        
	        // FIN tag for ORIGINATING site.
	        data.add(getFinancialDataForVeteran(person, incomeTest, fStmt));
	        
	        // INC, EXP, AST tags for the veteran.
	        if(fStmt != null){
				// The veteran gets INC, EXP and AST rows. Expenses are filtered to the three types
				// in EXPENSE_TYPES, while incomes and assets are all written.
				data.addAll(getAllIncomeData(fStmt));
				data.addAll(getVeteranExpenseData(fStmt));
				data.addAll(getAllAssetData(fStmt));		        	
	        }
	        
	        // FIN tags for visited sites other than the testing site
	        addFinancialDataForNonPrimary(data, person, incomeTest);
	        
	        // Each relation's rows follow its SPO or DEP row directly. That position is the only
	        // thing tying FIN, INC and AST rows to their relation, so this order must be kept.
	        if(fStmt != null){
		        // For Spouse Relations
		        for (Iterator iter = fStmt.getSpouseFinancials().iterator(); iter.hasNext();) {
		        	SpouseFinancials spouseFinancials = (SpouseFinancials) iter.next();
		            // SPO tag.
		        	data.add(getSpouseData(spouseFinancials));
		            // ADD tag, only if the spouse lived with the veteran.
		        	if(Boolean.TRUE.equals(spouseFinancials.getLivedWithPatient()))
		        		addPersonAddressData(data, person, incomeYear, true);
		        	// FIN tag for this relation
		        	data.add(getFinancialDataForRelation(incomeTest, spouseFinancials));
		            // INC and AST tags for THIS Relation.
		        	data.addAll(getAllIncomeData(spouseFinancials));
		        	// Spouses get INC and AST rows but no EXP rows. Dependents below get only INC
		        	// rows.
		        	data.addAll(getAllAssetData(spouseFinancials));
		        }
		       
		        // For Dependent Relations.
		        for (Iterator iter = fStmt.getDependentFinancials().iterator(); iter.hasNext();) {
		        	DependentFinancials depFinancials = (DependentFinancials) iter.next();
		        	data.add(getDependentData(depFinancials));
		        	// A dependent who lived with the veteran gets the veteran's own
		        	// permanent-address rows again. isDependent is true, so only the home phone
		        	// TEL row follows, not the business phone.
		        	if(Boolean.TRUE.equals(depFinancials.getLivedWithPatient()))
		        		addPersonAddressData(data, person, incomeYear, true);
		        	data.add(getFinancialDataForRelation(incomeTest, depFinancials));
		            // INC for this dependent.
		        	data.addAll(getAllIncomeData(depFinancials));
		        }
	        }	        
        }
        else{
        	// This placeholder FIN row has three entries: the tag, the income year as the Integer
        	// object itself, and an empty string.
        	List list = new RawFileDataList();
        	list.add("FIN");
        	list.add(incomeYear);
        	list.add(EMPTY_STRING);
        	data.add(list);
        }      
		// The END row is appended last in both branches, so every returned list closes with it.
		data.add(getEndData());		
		
		return data;
	}
	
	/**
	 * The row has two entries, the END tag and an empty column.
	 */
	private List getEndData(){
		List list = new RawFileDataList();
		list.add(END);
		list.add(EMPTY_STRING);
		return list;
	}
	
	
	/**
	 * Writes ADD and CME for the permanent address, TEL rows for the phones, then ADD, CME and an
	 * optional TEL for a temporary correspondence address. A missing permanent address is replaced
	 * by a blank one, so the first ADD/CME pair is always written.
	 */
	private void addPersonAddressData(List data, Person person, Integer incomeYear, boolean isDependent){
		Address permAddress = person.getPermanentAddress();
		permAddress = permAddress == null ? new Address() : permAddress;
		// The start date is set to January 1 of the income year, and it is written onto the
		// person's own permanent address when one exists. For income year N, the ADD row shows
		// January 1 of N in both date columns.
		permAddress.setStartDate(new ImpreciseDate(getIncomeYearStartDate(incomeYear)));
		data.add(getAddressData(permAddress));
		data.add(getContactMethodData(permAddress));		
		Phone homePhone = person.getHomePhone();
		Phone bizPhone = person.getBusinessPhone();
		addPhone(data, homePhone);	
		// The business phone is written only for the veteran's own address block, not for repeats
		// under a spouse or dependent.
		if(!isDependent)addPhone(data, bizPhone);				
		Address tempAdd = person.getTemporaryCorrespondenceAddress();
		if(tempAdd != null){
			data.add(getAddressData(tempAdd));
			data.add(getContactMethodData(tempAdd));
			// The temporary TEL row is built from the address's own phone number with the home
			// phone type, and it is only written when that number is present.
			if(tempAdd.getPhoneNumber() != null){
				data.add(getTemporaryPhoneData(tempAdd));
			}		
		}		
	}
	
	
	/**
	 * A TEL row is written only for a non-null phone with a non-null number. Otherwise nothing is
	 * added.
	 */
	private void addPhone(List data, Phone phone){
			if(phone != null && phone.getPhoneNumber() != null)data.add(getPhoneData(phone));
	}
	
	/**
	 * The result is a list of EXP rows that the caller adds with addAll, so each row becomes its
	 * own entry in the data list. Null expenses and expenses without a type code are skipped
	 * before the type filter is applied.
	 */
	private List getVeteranExpenseData(FinancialInformation finInfo){
		List expenses = new RawFileDataList();
		for(Iterator iter = finInfo.getExpenses().values().iterator(); iter.hasNext();){
    		// EXP tag per expense, which fits the types we are interested in
    		Expense exp = (Expense)iter.next();
    		String expTypeCode = exp == null ? null : getCode(exp.getType()); 
    		// For example, an expense whose type code is the funeral and burial code passes, while
    		// any code not in EXPENSE_TYPES is dropped.
    		if (exp != null && expTypeCode != null && StringUtils.contains(EXPENSE_TYPES, expTypeCode)){
        		expenses.add(getExpenseData(exp));   					
    		}
    	}
    	return expenses;
	}
	
	/**
	 * One AST row is written per asset in the map's value order. finInfo is passed along so each
	 * row can end with the debt of the same financial record.
	 */
	private List getAllAssetData(FinancialInformation finInfo){
		List assets = new RawFileDataList();
		for(Iterator iter = finInfo.getAssets().values().iterator(); iter.hasNext();){
			// AST tag per asset
			assets.add(getAssetData(finInfo, (Asset) iter.next()));
			
		}
		
		return assets;
	}
    
	/**
	 * One INC row is written per income value, with no type filtering, unlike the expense rows.
	 */
	private List getAllIncomeData(FinancialInformation finInfo){
		List incomes = new RawFileDataList();
		for(Iterator iter= finInfo.getIncome().values().iterator(); iter.hasNext(); ){
			incomes.add(getIncomeData((Income) iter.next()));			
		}
		return incomes;
	}
	
	/**
	 * The VET row has a fixed column order. Mother's maiden name and temporary SSN are always
	 * empty, followed by five name parts, the SSN digits, gender, birth and death dates, SSN
	 * verification status, claim folder data and the employment status code.
	 */
	private List getVeteranData(Person person){
		RawFileDataList list = new RawFileDataList();

		// Constant
		list.add("VET");
		
		// Mothers maiden name
		list.add(EMPTY_STRING);
		
		// Temp SSN
		list.add(EMPTY_STRING);
	
		// Name
		addNameData(list, person.getLegalName());
			
		SSN ssn = person.getOfficialSsn();
		addSsnTextData(list, ssn);
		
		BirthRecord dob = person.getBirthRecord();
		DeathRecord dod = person.getDeathRecord();		
		
		// Each of the birth and death dates is written twice, once with the precise pattern and
		// once with the imprecise one. A missing record gives two empty columns.
		list.add(getNotNull(person.getGender()));	
		list.add(toPreciseDateFormat(dob == null ? null : dob.getBirthDate()));
		list.add(toImpreciseDateFormat(dob == null ? null : dob.getBirthDate()));
		list.add(toPreciseDateFormat(dod == null ? null : dod.getDeathDate()));
		list.add(toImpreciseDateFormat(dod == null ? null : dod.getDeathDate()));
		
		addSsnStatusData(list, ssn);
		
		list.add(getNotNull(person.getClaimFolderLocation()));
		list.add(getNotNull(person.getClaimFolderNumber()));
		// A null employment gives a null lookup, which to2DigitCode turns into an empty column.
		list.add(to2DigitCode(person.getEmployment() == null ? null : person.getEmployment().getEmploymentStatus()));

		return list;
	}
	
	/**
	 * The ADD row has a fixed column order, shown by the trailing column notes. The county and
	 * address type columns are handed to addValueToBeTransformed instead of being written as text.
	 */
	private List getAddressData(Address address){
		RawFileDataList list = new RawFileDataList();
		
		list.add("ADD"); //ADDTAG[3]
		
		list.add(getNotNull(address.getLine1())); //ADDLINE1[30]
		list.add(getNotNull(address.getLine2())); //ADDLINE2[30]
		list.add(getNotNull(address.getLine3())); //ADDLINE3[35]
		list.add(getNotNull(address.getCity())); //ADDCITY[20]
		list.add(getNotNull(address.getState())); //ADDSTATE[2]
		list.add(getNotNull(address.getZipCode())); //ADDZIP[5]
		// The whole Address goes in under the county field name, so this column is given an object
		// rather than a string.
		list.addValueToBeTransformed(FIELD_COUNTY, address);
		// An address without a type or type code gets an empty column, which keeps the later
		// columns in place.
		if(address.getType() != null && address.getType().getCode() != null)	
			list.addValueToBeTransformed(FIELD_ADDRESS_TYPE, address.getType().getCode()); //ADDTYPE[2]
		else
			list.add(EMPTY_STRING);				
		list.add(toPreciseDateTimeFormat(address.getModifiedOn())); //ADDMOD[26]

		// The start and end dates are each written in both the precise and imprecise formats.
		// Callers set the start date before this runs.
		list.add(toPreciseDateFormat(address.getStartDate())); //ADDCORRDT[26]
		list.add(toImpreciseDateFormat(address.getStartDate())); //ISOADDCOR[8]
		list.add(toPreciseDateFormat(address.getEndDate())); //ADDEFFENDDT[26]
		list.add(toImpreciseDateFormat(address.getEndDate())); //ISOADDEFF[8]
	    
		return list;
	}
	
	/**
	 * Contact Method data is the same for all addresses.
	 * @return
	 */
	private List getContactMethodData(Address address){
		// A null address becomes a blank Address, so the modified-on column is simply empty. The
		// "08" code is the same in every CME row.
		if(address == null)address = new Address();
		List list = new RawFileDataList();
		list.add("CME");
		list.add("08");
		list.add(toPreciseDateTimeFormat(address.getModifiedOn()));
		return list;
	}

	/**
	 * The TEL row holds the phone type padded to two digits, the number and the modification time.
	 * addPhone has already ensured that the number is not null.
	 */
	private List getPhoneData(Phone phone){
		List list = new RawFileDataList();
		list.add("TEL");
		list.add(to2DigitCode(phone.getType()));
		list.add(getNotNull(phone.getPhoneNumber()));
		list.add(toPreciseDateTimeFormat(phone.getModifiedOn()));
		return list;
	}

	/**
	 * The TEL row is built from an address that holds a phone number, so the type is always the
	 * home phone code padded to two digits.
	 */
	private List getTemporaryPhoneData(Address address){
		List list = new RawFileDataList();
		list.add("TEL");
		list.add(to2DigitCode(PhoneType.CODE_HOME));
		list.add(getNotNull(address.getPhoneNumber()));
		list.add(toPreciseDateTimeFormat(address.getModifiedOn()));
		return list;
	}
	
	
	/**
	 * getVPIDEntityKey is not null-checked, so the person must carry a VPID key. Its short form
	 * gives both the ID column and the checksum column.
	 */
	private List getPatientData(Person person){
		List list = new RawFileDataList();
		list.add("PAT");
		String vpid = getNotNull(person.getVPIDEntityKey().getShortVPID());
		// Only the first ten characters are written. Shorter values are written whole.
		list.add(vpid.length() >= 10 ? vpid.substring(0,10): vpid);
		list.add(getIcnCheckSum(vpid));//Must return into IVM as <= 6 length.
		
		return list;	
	}
	
	/**
	 * The checksum is the six characters after the first "V". For a short VPID of ten digits, "V"
	 * and six digits, indexOfV is 10 and the length is 17, which meets the bound of 17, so
	 * substring(11, 17) returns the six digits. A VPID with no "V" gives an empty string.
	 */
	private String getIcnCheckSum(String vpid){
		int indexOfV = vpid.indexOf("V");
		String icnCheckSum = EMPTY_STRING;
		if(indexOfV > -1){
			icnCheckSum = vpid.length() >= (indexOfV + 7) ? vpid.substring(indexOfV + 1 , indexOfV + 7) : vpid.substring(indexOfV);
		}
		return icnCheckSum;
	}
	/**
	 * The report date is the primary eligibility's modification time formatted without the time of
	 * day. The two indicators are Y, N or empty when the ruling or award is missing.
	 */
	private List getAwardData(Person person, Eligibility primaryEligibility){
		IncompetenceRuling ruling = person.getIncompetenceRuling();
		ServiceConnectionAward scAward = person.getServiceConnectionAward();
		EligibilityVerification ev = person.getEligibilityVerification();
		Date reportDate = primaryEligibility == null ? null : primaryEligibility.getModifiedOn();
		List list = new RawFileDataList();
		list.add("AWD");
		list.add(getNotNull(ev == null ? null : ev.getEligibilityStatus()));
		list.add(toPreciseDateFormat(reportDate));
		list.add(getIndicator(ruling == null ? null : ruling.getIncompetent()));
		list.add(getIndicator(scAward == null ? null : scAward.getServiceConnectedIndicator()));
		return list;	
	}
	
	/**
	 * Any null input leaves its columns empty, so an ELI row always has seven entries whatever is
	 * missing.
	 */
	private List getEligibilityData(Eligibility eligibility, IneligibilityFactor ieFactor){
		List list = new RawFileDataList();
		list.add("ELI");
		list.add(to2DigitCode(getEligibilityType(eligibility)));
		list.add(toPreciseDateTimeFormat(eligibility == null ? null : eligibility.getModifiedOn()));
		list.add(getNotNull(eligibility == null ? null: eligibility.getIndicator()));
		Date ineligibleDate = ieFactor == null ? null : ieFactor.getIneligibleDate();
		list.add(toPreciseDateFormat(ineligibleDate));
		list.add(toImpreciseDateFormat(ineligibleDate));
		list.add(getNotNull(ieFactor == null ? null : ieFactor.getReason()));
		
		return list;
	}
	/**
	 * Returns the type of the given eligibility, or null.
	 * 
	 * @param eligibility
	 * @return
	 */
	private EligibilityType getEligibilityType(Eligibility eligibility){
		return eligibility == null ? null : eligibility.getType();
	}
	
	/**
	 * A missing service connection award gives an SCN row with empty percentage and date columns.
	 */
	private List getServiceConnectionData(Person person){
		ServiceConnectionAward scAward = person.getServiceConnectionAward();
		List list = new RawFileDataList();
		list.add("SCN");
		list.add(getNotNull(scAward == null ? null : scAward.getServiceConnectedPercentage()));
		list.add(toPreciseDateTimeFormat(scAward == null ? null : scAward.getModifiedOn()));
		return list;
	}
	
	/**
	 * A null award still yields a MON row, with empty date and amount columns around the constant
	 * TA type.
	 */
	private List getMonetaryBenefitData(MonetaryBenefitAward award){
		List list = new RawFileDataList();
		list.add("MON");
		list.add(toPreciseDateTimeFormat(award == null ? null : award.getModifiedOn()));
		list.add(MONETARY_BENEFIT_TYPE_TA);
		list.add(getNotNull(award == null ? null : award.getCheckAmount()));
		return list;
	}
		
	/**
	 * One VAM row is written per site in the set's iteration order. sites must not be null and
	 * must contain only SiteIdentity objects.
	 */
	private List getAllVAMCIdsData(Person person, Set sites){
		List vamcList = new RawFileDataList();
		for (Iterator iter = sites.iterator(); iter.hasNext();) {
			vamcList.add(getVAMCIdData(person, (SiteIdentity) iter.next()));					
		}
		return vamcList;		
	}
	private List getVAMCIdData(Person person, SiteIdentity siteIdentity){
		List list = new RawFileDataList();
		list.add("VAM");
		// The facility is used without a null check, so every site identity passed in must carry a
		// VA facility.
		VAFacility facility = siteIdentity.getVaFacility(); 
		list.add(getNotNull(facility.getStationNumber()));
		list.add(getNotNull(siteIdentity.getDfn()));
		// The latest visit summary at this facility supplies the last-visit and modified-on
		// columns, and both stay empty when no summary is found.
		PatientVisitSummary summary = PatientVisitSummary.getLastestVisitedSummary(person.getPatientVisitSummaries(facility));
		list.add(toPreciseDateFormat(summary == null ? null : summary.getLastVisitDate()));
		list.add(toPreciseDateTimeFormat(summary == null ? null : summary.getModifiedOn()));
		return list;	
	}
	
	/**
	 * The first indicator is Y when getActiveInsurance finds a current policy and N otherwise,
	 * never empty. The Medicaid indicator can be empty when there is no Medicaid factor.
	 */
	private List getInsuranceData(Person person){
		
		List list = new RawFileDataList();
		list.add("INS");
		InsurancePolicy insurance = getActiveInsurance(person.getInsurances());
		list.add(getIndicator(insurance != null));
		MedicaidFactor medicaidFactor = person.getMedicaidFactor();
		list.add(getIndicator(medicaidFactor == null ? null : medicaidFactor.getEligibleForMedicaid()));
		// The report date falls back from the active policy's modification time, to the Medicaid
		// factor's modification time, to the current time. The date column is therefore never
		// empty.
		Date reportDate = insurance != null 
							? insurance.getModifiedOn()
							: (medicaidFactor != null) 
								? medicaidFactor.getModifiedOn()
								: new Date(); // if both might be null, then we *must* send something
		
		list.add(toPreciseDateTimeFormat(reportDate));
		return list;	
	}
	
	/**
	 * Returns the first Medicare policy found, whatever its dates, or the first private policy
	 * with effective date at or before now and expiry date after now. Any other policy type is
	 * skipped. With several matches, the set's iteration order decides which one is returned.
	 */
	private InsurancePolicy getActiveInsurance(Set insurances){
		if (insurances == null || insurances.size() == 0)
            return null;

		for (Iterator iter = insurances.iterator(); iter.hasNext();) {
			InsurancePolicy insurance = (InsurancePolicy)iter.next();
            if (insurance instanceof Medicare)
                return insurance;
            if (insurance instanceof PrivateInsurance) {
                PrivateInsurance pi = (PrivateInsurance)insurance;
                Date effectiveDate =  ImpreciseDateUtils.getDateWithDefault(pi.getPolicyEffectiveDate());
                Date expiryDate =  ImpreciseDateUtils.getDateWithDefault(pi.getPolicyExpirationDate());
                Date now = new Date();
                // The effective date is inclusive and the expiry date is exclusive. A private
                // policy missing either date never counts as active.
                if ((effectiveDate != null && effectiveDate.compareTo(now) <= 0)
                    && (expiryDate != null && expiryDate.compareTo(now) > 0))
                    return insurance;
            }
        } 
        return null;	
	}
	
	private List getPolicyData(InsurancePolicy insurance){
		List list = new RawFileDataList();
		list.add("POL");
		ImpreciseDate effDate = null;
        ImpreciseDate expDate = null;
        // Private policies give effective and expiry dates. Medicare gives the Part A effective
        // date, or Part B if A is missing, and never an expiry date. Any other type leaves both
        // date pairs empty.
        if (insurance instanceof PrivateInsurance) {
            PrivateInsurance pi = (PrivateInsurance)insurance;
            effDate = pi == null ? null : pi.getPolicyEffectiveDate();
            expDate = pi == null ? null : pi.getPolicyExpirationDate();;
        }
        else if (insurance instanceof Medicare){ // if it's Medicare, use the Part A effective date, else the Part B one
            Medicare me = (Medicare)insurance;
            expDate = null; 
            effDate = null; 
            if (me != null) {
            	
                if (me.getPartAEffectiveDate() != null)
                    effDate = me.getPartAEffectiveDate();
                else if (me.getPartBEffectiveDate() != null)
                    effDate = me.getPartBEffectiveDate();}
            }
        
        // Each date is written in both the precise and imprecise formats, so a POL row always has
        // seven entries.
        list.add(getNotNull(insurance.getCompanyName()));
		list.add(toPreciseDateTimeFormat(insurance.getModifiedOn()));
		list.add(toPreciseDateFormat(effDate));
		list.add(toImpreciseDateFormat(effDate));
		list.add(toPreciseDateFormat(expDate));
		list.add(toImpreciseDateFormat(expDate));
		return list;
	}
	
	/**
	 * The INP row carries group name, group number and the policy's modification time.
	 */
	private List getInsurancePlanData(InsurancePolicy insurance){
		List list = new RawFileDataList();
		list.add("INP");
		list.add(getNotNull(insurance.getGroupName()));
		list.add(getNotNull(insurance.getGroupNumber()));
		list.add(toPreciseDateTimeFormat(insurance.getModifiedOn()));
		return list;
	}
	
	/**
	 * A null signature image adds no CON row at all, unlike most builders, which fall back to
	 * blank rows.
	 */
	private void addConsentData(List data, SignatureImage sigImage){
		if(sigImage == null)return;
		List list = new RawFileDataList();
		list.add("CON");
		list.add(getNotNull(sigImage.getSiteSubmittingImage()));
		SignatureIndicator indicator = sigImage.getSignatureIndicator();
		String indicatorVal = getNotNull(indicator);
		// An indicator code of "0" is written as is. Any other code is padded to two digits, so
		// "1" becomes "01", and a missing indicator gives an empty column.
		String translation = indicatorVal.equals("0") ? (String)indicatorVal : to2DigitCode(indicator);
		list.add(translation);
		list.add(getNotNull(sigImage.getImageIdNumber()));
		list.add(toPreciseDateTimeFormat(sigImage.getModifiedOn()));
		list.add(toPreciseDateFormat(sigImage.getDateIndex()));
		data.add(list);
	}
	
	/**
	 * The INT row has a fixed column order mixing test fields and hardship fields. The site column
	 * uses getSiteConductingTest, so the HEC fallback applies here too.
	 */
	private List getIncomeTestData(IncomeTest incomeTest){
		List list = new RawFileDataList();
		list.add("INT");
		list.add(toPreciseDateFormat(incomeTest.getEffectiveDate()));	
		list.add(toPreciseDateTimeFormat(incomeTest.getCompletedDate()));
		IncomeTestSource source = incomeTest.getSource();
		list.add(to2DigitCode(source));//INTSOURCE[1]
		list.add(getNotNull(incomeTest.getTotalNumberOfDependents()));//INTNOFDEPEND[2]
		list.add(to2DigitCode(incomeTest.getType()));
		list.add(getNotNull(incomeTest.getThresholdA()));
		
		Hardship hardship = incomeTest.getHardship();
		// A missing hardship becomes a blank Hardship, so its three columns are empty instead of
		// failing.
		hardship = hardship == null ? new Hardship() : hardship;
		list.add(toPreciseDateFormat(hardship.getReviewDate()));//INTRVWDATE[26]
		list.add(getNotNull(incomeTest.getNetWorth()));
		list.add(toPreciseDateFormat(hardship.getEffectiveDate()));//INTHRDSHDT[26]
		list.add(getNotNull(getSiteConductingTest(incomeTest)));//INTSITE[26]
		list.add(getNotNull(hardship.getSiteGrantingHardship()));//INTHRDSHSI[26]
		list.add(toPreciseDateTimeFormat(incomeTest.getLastEditedDate()));//INTMOD[26]
		list.add(getNotNull(incomeTest.getDeductibleExpenses()));//DEDEXP
		
		return list;	
	}
	
	/**
	 * A null status becomes a blank IncomeTestStatus, so an IST row is still written. The
	 * determined status and means test status go to addValueToBeTransformed as raw codes.
	 */
	private List getIncomeTestStatusData(IncomeTestStatus status){
		status = status == null ? new IncomeTestStatus() : status;
		RawFileDataList list = new RawFileDataList();
		list.add("IST");
		list.addValueToBeTransformed(FIELD_DETERMINED_STATUS, getCode(status.getDeterminedStatus()));
		list.add(to2DigitCode(status.getType()));
		list.addValueToBeTransformed(FIELD_MEANS_TEST_STATUS, getCode(status.getStatus()));
		list.add(toPreciseDateTimeFormat(status.getModifiedOn()));//ISTMOD[26]
		
		return list;		
	}
	
	/**
	 * Builds the veteran's FIN row for the site that ran the test. Lived-with-patient is passed as
	 * null, so that column is empty for the veteran.
	 */
	private List getFinancialDataForVeteran(Person person, IncomeTest incomeTest, FinancialStatement fStmt){
		// The farm indicator is Y only when the statement holds a farm, ranch, property or
		// business income with a non-null, non-zero amount. A missing statement or income gives N.
		String farmRanchIncomeInd = exists(fStmt == null ? null : Income.getIncomeOfType(fStmt.getIncome().values(), 
																    IncomeType.INCOME_TYPE_FARM_RANCH_PROPERTY_OR_BUSINESS_INCOME));
		String testSiteCode = getSiteConductingTest(incomeTest);
		PatientVisitSummary summary = person.getPatientVisitSummary(incomeTest.getIncomeYear(), incomeTest.getSiteConductingTest());
		Boolean marriedLastCalendarYear = fStmt == null ? null : fStmt.getMarriedLastCalendarYear(); 
		// The report date is the visit summary's modification time for the test site and year, or
		// the income test's own modification time when there is no such summary.
		Date modifiedOn = summary == null ? incomeTest.getModifiedOn() : summary.getModifiedOn();
		return getFinancialsData(incomeTest.getIncomeYear(), modifiedOn
									, testSiteCode, null, marriedLastCalendarYear
									, farmRanchIncomeInd, summary);
	}
	
	/**
	 * Writes one FIN row per visit summary in the income year whose facility code differs from the
	 * testing site, carrying that facility's visit counts. A summary without a facility uses an
	 * empty site code.
	 */
	private void addFinancialDataForNonPrimary(List list, Person person, IncomeTest incomeTest){ 
		Set summaries = person.getPatientVisitSummaries(incomeTest.getIncomeYear());
		String testSiteCode = getSiteConductingTest(incomeTest);
		for (Iterator iter = summaries.iterator();iter.hasNext();){
			PatientVisitSummary summary = (PatientVisitSummary)iter.next();
			VAFacility facilityVisited = summary.getFacilityVisited(); 
			String facilityVisitedCode = facilityVisited == null ? EMPTY_STRING : facilityVisited.getCode();
			if(!facilityVisitedCode.equals(testSiteCode))
				list.add(getFinancialsData(incomeTest.getIncomeYear(), summary.getModifiedOn()
						, facilityVisitedCode, null
						, null, null, summary));
		}
	}
	
	/**
	 * Relation FIN rows use the testing site and the relation's lived-with-patient flag. The
	 * married, farm and visit columns are left empty.
	 */
	private List getFinancialDataForRelation(IncomeTest incomeTest, RelationFinancials relationFin){
		String site = getSiteConductingTest(incomeTest);
		return getFinancialsData(incomeTest.getIncomeYear(), relationFin.getModifiedOn()
									, site, relationFin.getLivedWithPatient()
									, null, null, null);
	}
	
	/**
	 * Create the List for the FIN tag.
	 */
	private List getFinancialsData(Integer incomeYear, Date reportDate
									, String siteCode, Boolean livedWithPatient
									, Boolean marriedLastYear, String farmRanchIncomeInd
									, PatientVisitSummary visitSummary){
		
		// The FIN row always has ten entries in this order. Every optional argument becomes an
		// empty string, so callers may pass null for any column they do not use.
		List list = new RawFileDataList();
		list.add("FIN");
		list.add(getNotNull(incomeYear));//FINYEAR[26]
		list.add(toPreciseDateTimeFormat(reportDate));
		list.add(getNotNull(siteCode));//FINSITE[26]
		list.add(getIndicator(livedWithPatient));//FINLIVTOG[1]
		list.add(getIndicator(marriedLastYear));//MRRDPTLSTYR[1]
		list.add(getNotNull(farmRanchIncomeInd));//FINFARM[1]
		list.add(getNotNull(visitSummary == null ? null : visitSummary.getInpatientDays()));//FININPAT[26]
		list.add(getNotNull(visitSummary == null ? null : visitSummary.getOutpatientDays()));//FINOUTPAT[26]
		list.add(toPreciseDateFormat(visitSummary == null ? null : visitSummary.getLastVisitDate()));//FINLSTVST[26]
		
		return list;	
	}

	
	/**
	 * The INC row is the tag, then the three columns from addFinancialData, with the income type
	 * code handed over under its field name.
	 */
	private List getIncomeData(Income income){
		RawFileDataList list = new RawFileDataList();
	
		// Constant
		list.add("INC");
		
		addFinancialData(list, income, FIELD_INCOME_TYPE, income == null ? null : getCode(income.getType()));
		
		return list;
	}
	
	/**
	 * The EXP row is the tag, then the three financial columns, with the expense type handed over
	 * under its field name.
	 */
	private List getExpenseData(Expense expense){
		RawFileDataList list = new RawFileDataList();
		
		// Constant
		list.add("EXP");
		
		addFinancialData(list, expense, FIELD_EXPENSE_TYPE, expense == null ? null : getCode(expense.getType()));
		
		return list;	
	}
	
	private List getAssetData(FinancialInformation finInfo, Asset asset){
		RawFileDataList list = new RawFileDataList();
		
		// Constant
		list.add("AST");
		
		// A null typeName makes addFinancialData write the asset type code as plain text instead
		// of handing it over for transformation.
		addFinancialData(list, asset, null, asset == null ? null : getCode(asset.getType()));
		
		// The debt of the enclosing financial record is appended to every AST row, so all assets
		// of one owner repeat the same value.
		list.add(getNotNull(finInfo.getDebt()));

		return list;	
	}
	
	/**
	 * Writes three columns in order: modification time, type, and amount. Passing null as typeName
	 * chooses a plain code column, and a null financial gives empty date and amount.
	 */
	private void addFinancialData(RawFileDataList list, Financial financial, String typeName, String typeCode){
		list.add(toPreciseDateTimeFormat(financial == null ? null : financial.getModifiedOn()));

		if(typeName == null)
			list.add(getNotNull(typeCode));
		else
			list.addValueToBeTransformed(typeName, typeCode);
		
		list.add(getNotNull(financial == null ? null : financial.getAmount()));
	}
	
	/**
	 * The SPO row holds the name, official SSN, pseudo SSN, gender, birth and marriage dates in
	 * both formats, SSN verification columns and employment status code.
	 */
	private List getSpouseData(SpouseFinancials spouseFinancials){
		RawFileDataList list = new RawFileDataList();
		
		// Constant
		list.add("SPO");
		
		// A null SpouseFinancials becomes a blank Spouse, so the row is still written with empty
		// columns.
		Spouse spouse = spouseFinancials == null ? new Spouse() : spouseFinancials.getReportedOn();
		
		Name name = spouse.getName();
		
		addNameData(list, name);

		SSN officialSsn = spouse.getOfficialSsn();
		
		addSsnTextData(list, officialSsn);
		
		// Both SSNs are written through the same helper, so each becomes a digits-only string or
		// an empty column.
		addSsnTextData(list, spouse.getPseudoSsn());
		
		list.add(getNotNull(spouse.getGender()));

		list.add(toPreciseDateFormat(spouse.getDob()));
		list.add(toImpreciseDateFormat(spouse.getDob()));		
				
		list.add(toPreciseDateFormat(spouse.getMarriageDate()));
		list.add(toImpreciseDateFormat(spouse.getMarriageDate()));
		
		addSsnStatusData(list, officialSsn);
		
		list.add(to2DigitCode(spouse.getEmployment() == null ? null : spouse.getEmployment().getEmploymentStatus()));

		return list;	
	}
	
	/**
	 * The DEP row holds the name, relationship, gender, SSN, birth and start dates in both
	 * formats, and the incapable-of-self-support indicator.
	 */
	private List getDependentData(DependentFinancials depFinancials){
		RawFileDataList list = new RawFileDataList();
		
		// Constant
		list.add("DEP");
		
		Dependent dep = depFinancials == null ? new Dependent() : depFinancials.getReportedOn();
		
		Name name = dep.getName();		
				
		addNameData(list, name);
		
		// The relationship lookup is handed over whole under the child relationship field name,
		// not reduced to a code here.
		list.addValueToBeTransformed(FIELD_CHILD_RELATIONSHIP, dep.getRelationship());
		
		list.add(getNotNull(dep.getGender()));
		
		addSsnTextData(list, dep.getOfficialSsn());
		
		list.add(toPreciseDateFormat(dep.getDob()));
		list.add(toImpreciseDateFormat(dep.getDob()));		
				
		list.add(toPreciseDateFormat(dep.getStartDate()));
		list.add(toImpreciseDateFormat(dep.getStartDate()));

		list.add(getIndicator(depFinancials.getIncapableOfSelfSupport()));
		
		return list;	
	}
	
	/**
	 * Always adds exactly five columns: family, given, middle, prefix, suffix. A null name gives
	 * five empty strings, which keeps later columns aligned.
	 */
	private void addNameData(List list, Name name){
		list.add(getNotNull(name == null ? null : name.getFamilyName()));
		list.add(getNotNull(name == null ? null : name.getGivenName()));
		list.add(getNotNull(name == null ? null : name.getMiddleName()));
		list.add(getNotNull(name == null ? null : name.getPrefix()));
		list.add(getNotNull(name == null ? null : name.getSuffix()));	
	}
	
	private void addSsnTextData(List list, SSN ssn){
		String ssnText = ssn == null ? null : ssn.getSsnText();
		// Hyphens are removed, so an SSN written with hyphens between digit groups becomes only
		// its digits. A missing SSN or SSN text gives an empty column.
		ssnText = ssnText == null ? EMPTY_STRING : ssnText.replaceAll("-","");	
		list.add(ssnText);		
	}	
	
	/**
	 * Adds three columns: the verification status code, handed over under its field name, then the
	 * verification date in the precise and imprecise formats.
	 */
	private void addSsnStatusData(RawFileDataList list, SSN ssn){
		SSAVerificationStatus ssaVerStatus = ssn == null ? null : ssn.getSsaVerificationStatus();
		list.addValueToBeTransformed(FIELD_SSA_VERIFICATION_STATUS, ssaVerStatus == null ? null : ssaVerStatus.getCode());
		list.add(toPreciseDateFormat(ssn == null ? null : ssn.getSsaVerificationDate()));
		list.add(toImpreciseDateFormat(ssn == null ? null : ssn.getSsaVerificationDate()));		
	}
	
	/**
	 * A new SimpleDateFormat is built on each call because the class is not thread-safe and the
	 * pattern field can change through its setter. A null date gives an empty string.
	 */
	private String toPreciseDateTimeFormat(Date date){
		if(date != null){
			SimpleDateFormat format = new SimpleDateFormat(preciseDateTimeFormat);
			return format.format(date);
		}
		else return EMPTY_STRING;		
	}
	
	private String toPreciseDateFormat(Date date){
		if(date != null){
			SimpleDateFormat format = new SimpleDateFormat(preciseDateFormat);
			return format.format(date);
		}
		else return EMPTY_STRING;		
	}
	
	private String toImpreciseDateFormat(Date date){
		if(date != null){
			SimpleDateFormat format = new SimpleDateFormat(impreciseDateFormat);
			return format.format(date);
		}
		else return EMPTY_STRING;		
	}
	
	/**
	 * The ImpreciseDate overloads convert through ImpreciseDateUtils.getDateWithDefault and then
	 * use the Date formatters, so both share the same null-to-empty rule.
	 */
	private String toPreciseDateFormat(ImpreciseDate date){
		return toPreciseDateFormat(ImpreciseDateUtils.getDateWithDefault(date));
	}
	
	private String toImpreciseDateFormat(ImpreciseDate date){
		return toImpreciseDateFormat(ImpreciseDateUtils.getDateWithDefault(date));
	}
	
	/**
	 * Return a boolean indicator as String.Y or N.
	 * @param ind
	 * @return
	 */
	private String getIndicator(Boolean ind){
		// This is tri-state: null gives an empty column, TRUE gives Y and FALSE gives N.
		return ind == null ? EMPTY_STRING : Boolean.TRUE.equals(ind) ? "Y" : "N";
	}	
	
	private String getIndicator(boolean ind){
		// The primitive overload cannot be empty. getInsuranceData uses it so its insurance flag
		// is always Y or N.
		return ind ? "Y" : "N";
	}
	
	private String exists(Financial financial){
		// Returns N for a missing financial, a null amount or an amount whose whole-number value
		// is zero, and Y otherwise.
		return financial == null ? "N" : (financial.getAmount() == null || financial.getAmount().intValue() == 0)? "N" : "Y";
	}
	
	private String getNotNull(String str){
		// The getNotNull overloads all return an empty string for null, so no null ever reaches a
		// row column.
		return str == null ? EMPTY_STRING : str;
	}
	
	private String getNotNull(Integer numbr){
		return numbr == null ? EMPTY_STRING : numbr.toString();
	}
	
	private String getNotNull(BigDecimal numbr){
		return numbr == null ? EMPTY_STRING : numbr.toString();
	}	
	
	private String getNotNull(Financial financial){
		return financial == null ? EMPTY_STRING : getNotNull(financial.getAmount());
	}	
	
	private String getNotNull(Lookup lookup){
		// A lookup whose code is null also yields an empty string, not null.
		String code = lookup == null ? EMPTY_STRING : lookup.getCode();
		return code == null ? EMPTY_STRING : code;
	}
	
	private String getNotNull(Date date){
		return date == null ? EMPTY_STRING : date.toString();	
	}
	
	private String getNotNull(ImpreciseDate date){
		return date == null ? EMPTY_STRING : date.toStandardFormat();
	}
	
	private String to2DigitCode(Lookup lookup){
		// Left-pads the lookup's code with zeros to width two, so a code of "8" becomes "08". A
		// null result is turned into an empty string.
		return leftPad(lookup, 2,'0');
	}
	
	private String to2DigitCode(AbstractCode lookup){
		return leftPad(lookup, 2,'0');
	}
	
	private String leftPad(Lookup lookup, int size, char charToPad){
		// getCode returns null for a null lookup, and a null padded result is mapped to an empty
		// string before it is returned.
		String result = StringUtils.leftPad(getCode(lookup), size, charToPad);
		return result == null ? EMPTY_STRING : result;
	}
	
	private String leftPad(AbstractCode code, int size, char charToPad){
		String result = StringUtils.leftPad(getCode(code), size, charToPad);
		return result == null ? EMPTY_STRING : result;
	}	
	
	private String getCode(Lookup lookup){
		return lookup == null ? null : lookup.getCode();
	}	
	
	private String getCode(AbstractCode code){
		return code != null ? code.getCode() : null;
	}	
	
	/**
	 * Returns the conducting site's code. When that is missing and the test source is HEC, it
	 * returns the HEC facility code instead. Otherwise the result can be null, so callers wrap it
	 * in getNotNull or compare it.
	 */
	private String getSiteConductingTest(IncomeTest test){
		String source = getCode(test.getSource());
		String siteCondTestCode = getCode(test.getSiteConductingTest());
		if(siteCondTestCode == null && IncomeTestSource.CODE_HEC.getCode().equals(source)) return VAFacility.CODE_HEC.getCode();
		return siteCondTestCode;
	}

	/**
	 * Calendar months start at 0, so this returns January 1 of incomeYear at midnight in the
	 * default time zone. incomeYear must not be null.
	 */
	private Date getIncomeYearStartDate(Integer incomeYear){
		Calendar cal = Calendar.getInstance();
		cal.set(incomeYear.intValue(), 0,1,0,0,0);
		return cal.getTime();
	}
	
	public String getImpreciseDateFormat() {
		return impreciseDateFormat;
	}
	/**
	 * Each of these patterns is read anew on every formatting call, so a change takes effect for
	 * rows built afterwards.
	 */
	public void setImpreciseDateFormat(String impreciseDateFormat) {
		this.impreciseDateFormat = impreciseDateFormat;
	}
	public String getPreciseDateFormat() {
		return preciseDateFormat;
	}
	public void setPreciseDateFormat(String preciseDateFormat) {
		this.preciseDateFormat = preciseDateFormat;
	}
	public String getPreciseDateTimeFormat() {
		return preciseDateTimeFormat;
	}
	public void setPreciseDateTimeFormat(String preciseDateTimeFormat) {
		this.preciseDateTimeFormat = preciseDateTimeFormat;
	}
}
