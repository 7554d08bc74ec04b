package gov.va.med.esr.common.rule;

import gov.va.med.fw.service.ServiceException;

/**
 * <p>
 *   Follows the established rule pattern as documented by the platform framework by providing the necessary accessors
 *   for the concrete object, handling repetitive code found within most property setter methods in one place and handling
 *   business rules that are not necessarily tied to a specific logical block of configured rules.
 * </p>
 */
public interface SSNVerificationResponseInput
	extends BaseInput
{
	/**
	 * Every method here except getVerificationCode can throw ServiceException.
	 */
	public boolean isHECIdMatched() throws ServiceException;

	public boolean isSSNVerificationForSpouseOrDependent() throws ServiceException;

	public String getVerificationCode();

	/**
	 * The status is a plain String; nothing in this interface limits its values.
	 */
	public void setVerificationStatus(String status) throws ServiceException;
	
	public void addToSSNVerificationQueue() throws ServiceException;
	
	public void setSSAMessage(String ssnID) throws ServiceException;
	
	public void updateSSNVerificationResult() throws ServiceException;
	
	public boolean isIdentityTraitsChanged() throws ServiceException;
	
}
