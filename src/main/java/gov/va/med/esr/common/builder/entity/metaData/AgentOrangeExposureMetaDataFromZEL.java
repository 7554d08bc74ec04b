package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.AgentOrangeExposureMetaData;
import gov.va.med.esr.common.model.ee.AgentOrangeExposure;
import gov.va.med.fw.hl7.segment.ZEL;

/**
 * Class to encapsulate logic required to map from HL7 metadata to the
 * AgentOrangeExposure domain class.
 */
public class AgentOrangeExposureMetaDataFromZEL
	extends AbstractMetaData
	implements AgentOrangeExposureMetaData
{
	/**
	 * The exposure the builder fills. It starts null until setEntity is called.
	 */
	private AgentOrangeExposure entity;
	private ZEL zel;
	
	/**
	 * Constructor parsing ZEL data type.
	 */
	public AgentOrangeExposureMetaDataFromZEL(ZEL zel) 
	{
		// The segment is read by the getters on each call; a null ZEL makes both getters return
		// null.
		this.zel = zel;
	}
	
	/**
	 * @see gov.va.med.esr.common.builder.entity.AgentOrangeExposureMetaData#getEntity()
	 */
	public AgentOrangeExposure getEntity() 
	{
		return entity;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AgentOrangeExposureMetaData#setEntity(AgentOrangeExposure)
	 */
	public void setEntity(AgentOrangeExposure not) 
	{
		this.entity = not;
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AgentOrangeExposureMetaData#getIndicator()
	 */
	public String getIndicator() 
	{
		return zel == null ? null : zel.getAgentOrangeExposure();
	}

	/**
	 * @see gov.va.med.esr.common.builder.entity.AgentOrangeExposureMetaData#getLocation()
	 */
	public String getLocation() 
	{
		return zel == null ? null : zel.getAgentOrangeExposureLocation();
	}
}
