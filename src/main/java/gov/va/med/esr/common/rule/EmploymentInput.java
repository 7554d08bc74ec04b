/*
 * Declares what the rules need for employment data of a veteran and a spouse. It covers reads of
 * employer name, status, address parts, phone and retirement date, pristine forms of several of
 * these, field-by-field copy setters between two Employment records, and field removals. It also
 * has null and status checks, and accept, add, update and delete calls. Most operations come
 * twice, once with no arguments and once taking an explicit Employment, so a rule can act on a
 * record it chooses.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.EmploymentStatus;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.fw.rule.RuleException;

public interface EmploymentInput extends BaseInput {

    /**
     * Interface methods are implicitly public and abstract, so these modifiers change nothing and
     * these three declarations behave like the others.
     */
    public abstract String getEmploymentStatusCode(Employment employment);

    public abstract String getEmployerAddressLineOne(Employment employment);

    public abstract void removeEmployerAddressLineOne(Employment employment);

	public String getEmployerName();
	public String getPristineEmployerName();
	public EmploymentStatus getEmploymentStatus();
	public EmploymentStatus getPristineEmploymentStatus();
	public Address getEmployerAddress();
	public Address getPristineEmployerAddress();
	public ImpreciseDate getRetirementDate();
	public ImpreciseDate getPristineRetirementDate();
	/**
	 * The plain, result and pristine Employment getters are separate methods with no declared
	 * link, so one cannot be assumed to return the same object as another.
	 */
	public Employment getEmployment();
	public Employment getResultEmployment();
	public Employment getPristineEmployment();
    public String  getEmployerAddressLineTwo ();
    public String  getEmployerAddressLineThree ();
    public String getEmployerCity();
    public String getEmployerState();
    public String getEmployerZipCode();
    public String getEmployerZipPlus4();
	public String getEmployerName(Employment employment);
    public EmploymentStatus getEmploymentStatus(Employment employment);
    public Address getEmployerAddress(Employment employment);
    public ImpreciseDate getRetirementDate(Employment employment);
    public String  getEmployerAddressLineTwo (Employment employment);
	public String  getEmployerAddressLineThree (Employment employment);
	public String getEmployerCity(Employment employment);
	public String getEmployerState(Employment employment);
	public String getEmployerZipCode(Employment employment);
	public String getEmployerZipPlus4(Employment employment);
	public String getEmployerPhone(Employment employment);
	public String getPristineEmployerPhone();
	/**
	 * Every copy setter takes the record to update first and the record to copy from second. Both
	 * are Employment, so reversed arguments compile and would copy the wrong way.
	 */
	public void setEmployerAddressLineTwo (Employment employmentToUpdate, Employment employmentToCopyFrom);
    public void setEmployerAddressLineThree (Employment employmentToUpdate, Employment employmentToCopyFrom);
    public void setEmployerCity(Employment employmentToUpdate, Employment employmentToCopyFrom);
    public void setEmployerState(Employment employmentToUpdate, Employment employmentToCopyFrom);
    public void setEmployerZipCode(Employment employmentToUpdate, Employment employmentToCopyFrom);
    public void setEmployerZipPlus4(Employment employmentToUpdate, Employment employmentToCopyFrom);
	public void setEmployerPhone(Employment employmentToUpdate, Employment employmentToCopyFrom);
    /**
     * The no-argument removals name no record, so the record they act on is chosen by the
     * implementation; the overloads below take it explicitly.
     */
    public void removeEmployment ();
    public void removeDateOfRetirement ();
    public void removeEmployerPhone ();
    public void removeEmployerAddressLineTwo ();
    public void removeEmployerAddressLineThree ();
    public void removeEmployerCity ();
    public void removeEmployerState ();
    public void removeEmployerZipCode ();
    public void removeEmployerZipPlus4 ();
    public void removeEmployment (Employment employment);
    public void removeDateOfRetirement (Employment employment);
    public void removeEmployerPhone (Employment employment);
    public void removeEmployerAddressLineTwo (Employment employment);
    public void removeEmployerAddressLineThree (Employment employment);
    public void removeEmployerCity (Employment employment);
    public void removeEmployerState (Employment employment);
    public void removeEmployerZipCode (Employment employment);
    public void removeEmployerZipPlus4 (Employment employment);
    /**
     * These checks name their parameter pristineEmployment but accept any Employment, so the
     * caller decides which record is tested.
     */
    public boolean isAddressLineTwoNull(Employment pristineEmployment);
    public boolean isEmploymentAddressGroupAllNull(Employment pristineEmployment);
    public boolean isEmployerNameNotNull(Employment pristineEmployment);
    public boolean isEmploymentStatusNotRetired(Employment pristineEmployment);
    public boolean isEmploymentStatusUnknownOrNotEmployed();
    public boolean isEmploymentStatusUnknownOrNotEmployed(Employment employment);
    /**
     * Takes the incoming record first and the on-file record second, the reverse of
     * acceptEmploymentForTheSpouse just below.
     */
    public boolean isEmployerNameNotEqualtoESREmployerName(Employment employmentFromVAMC, Employment employmentOnFile);
    public void acceptEmploymentForTheVeteran();
    public void addNewEmployment();
    /**
     * The order here is the on-file record first and the incoming record second.
     */
    public void acceptEmploymentForTheSpouse(Employment employmentOnFile, Employment employmentFromVAMC);
    public void addNewEmploymentForSpouse(Employment employmentWithMseData);
    /**
     * Only the update and delete calls declare RuleException; the other mutators have no throws
     * clause, so they cannot throw a checked exception.
     */
    public void updateEmployment () throws RuleException;
    /**
     * The record with the data comes first and the record to update second, the opposite of the
     * copy setters above.
     */
    public void updateEmployment (Employment hasDataToUpdateWith, Employment employmentRecordToUpdate) throws RuleException;
    public void deleteEmployerAddressGroup (Employment employmentWithMseData) throws RuleException;
    public boolean isIncomingMessageHasOccupation(Employment obj);
    public void setOccupation(Employment hasOccupation, Employment employment);

}
