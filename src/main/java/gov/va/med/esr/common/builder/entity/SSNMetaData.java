package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.person.SSN;

/**
 * Exposes methods for retrieving the meta data required to build
 * an SSN object.
 */
public interface SSNMetaData {

	/**
	 * The entity to update. When it is null, SSNBuilder creates a new one.
	 */
	public SSN getEntity();
	public void setEntity(SSN pEntity);

	/**
	 * May end in "P" for a pseudo SSN. SSNBuilder strips it.
	 */
	public String getSSNText();
	public String getSSNType();
	public String getPseudoSSNReason();
	public String getSSNVerificationStatus();
}
