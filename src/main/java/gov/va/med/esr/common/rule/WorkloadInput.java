package gov.va.med.esr.common.rule;

import gov.va.med.fw.rule.RuleException;

/**
 * <p>
 *   Follows the established rule pattern as documented by the platform framework by providing the necessary accessors 
 *   for the concrete object, handling repetitive code found within most property setter methods in one place and handling
 *   business rules that are not necessarily tied to a specific logical block of configured rules.
 *</p> 
 */
public interface WorkloadInput 
	extends BaseInput
{
	/**
	 * The process mode is a plain String, and the method may throw RuleException.
	 */
	public void createCaseIfZipCodeisInvalid(String zipCode, String processMode) throws RuleException;
	
	/**
	 * All four ids are Strings, so the compiler cannot catch arguments passed in the wrong order.
	 */
	public void createWorkloadCase(String caseTaskId, String workCompletedTaskId, String abortTaskId, String paramName)
			throws RuleException;

	public void setWorkloadCaseToClosed() throws RuleException;

	public void assignPHCaseToAssignedLas() throws RuleException;

}
