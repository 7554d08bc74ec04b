/*
 * Declares what the rules need for EGT handling. It covers reads of an incoming EGT type, priority
 * group and effective date, reads of the current EGT values, and comparisons of a calculated
 * enrollment priority against EGT. It also has calls that set a sub-priority, update the EGT
 * record, and start, terminate or set the status of an EGT process. As a BaseInput it also carries
 * that contract.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.fw.rule.RuleException;

import java.util.Date;

public interface EGTInput extends BaseInput {

	public boolean isNewEGTSetting();

	/**
	 * These reads declare RuleException, while the process methods below declare no throws clause,
	 * so their implementations cannot throw a checked exception.
	 */
	public String getEGTType() throws RuleException;
	public String getEGTPriorityGroup() throws RuleException;
	public Date getEGTEffectiveDate() throws RuleException;

	public boolean isRetroactiveFurureEGTSettingExists() throws RuleException;
	
	public void setEnrollmentSubPriority(String code) throws RuleException;
	public void updateEGTRecord() throws RuleException;
	
	public String getCurrentEGTPriorityGroup() throws RuleException;
	public String getCurrentEGTPrioritySubGroup() throws RuleException;
	public Date getCurrentEGTEffectiveDate() throws RuleException;

	public boolean isCalcEnrPriorityGreaterThanEGT() throws RuleException;
	public boolean isCalcEnrPriorityLessThanEGT() throws RuleException;

	public boolean isCurrentEGTPriorityLessThan(String s) throws RuleException;



	public Date getProcessEGTStartDate();
	public Date getPristineEGTEffectiveDate();
	public Date getEGTEffectiveStartDate();

	public boolean isRequestToTerminateEGTProcess();
	public void terminateEGTProcess();
	
	public void startEGTProcess();
	
	/**
	 * The status is a plain String, and the interface puts no limit on its values.
	 */
	public void setEGTProcessStatus(String status);


}
