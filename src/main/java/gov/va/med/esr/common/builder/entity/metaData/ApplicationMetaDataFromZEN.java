package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.ApplicationMetaData;
import gov.va.med.esr.common.model.ee.Application;
import gov.va.med.fw.hl7.segment.ZEN;

/**
 * Class to encapsulate logic required to map from HL7 metadata to the
 * Application domain class.
 */
public class ApplicationMetaDataFromZEN
	extends AbstractMetaData
	implements ApplicationMetaData
{
	private Application entity;
	private ZEN zen;
	
	/**
	 * Constructor parsing ZEN data type.
	 */
	public ApplicationMetaDataFromZEN(ZEN zen) 
	{
		// Kept as given. A null ZEN makes getApplicationDate return null.
		this.zen = zen;
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.ApplicationMetaData#getEntity()
	 */
	public Application getEntity() 
	{
		return entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.ApplicationMetaData#setEntity(Application)
	 */
	public void setEntity(Application not) 
	{
		this.entity = not;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.ApplicationMetaData#getApplicationDate()
	 */
	public String getApplicationDate() 
	{
		// Returned as the raw segment string, with no parsing or checking here.
		return zen == null ? null : zen.getEnrollmentApplicationDate();
	}
}
