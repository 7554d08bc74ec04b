package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.BirthRecordMetaData;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.fw.hl7.segment.PID;

/**
 * Class to encapsulate logic required to map from HL7 metadata to the
 * BirthRecord domain class.
 */
public class BirthRecordMetaDataFromPID
	extends AbstractMetaData
	implements BirthRecordMetaData
{
	/**
	 * The birth record the builder fills. It starts null until setEntity is called.
	 */
	private BirthRecord entity;
	private PID pid;
	
	/**
	 * Constructor parsing PID data type.
	 */
	public BirthRecordMetaDataFromPID(PID pid) 
	{
		// A null PID makes both getters return null.
		this.pid = pid;
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.BirthRecordMetaData#getEntity()
	 */
	public BirthRecord getEntity() 
	{
		return entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.BirthRecordMetaData#setEntity(BirthRecord)
	 */
	public void setEntity(BirthRecord not) 
	{
		this.entity = not;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.BirthRecordMetaData#getBirthDate()
	 */
	public String getBirthDate() 
	{
		// The birth date is the raw DOB string from the segment, unparsed.
		return pid == null ? null : pid.getDOB();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.BirthRecordMetaData#getMultipleBirth()
	 */
	public String getMultipleBirth() 
	{
		return pid == null ? null : pid.getMultipleBirthIndicator();
	}
}
