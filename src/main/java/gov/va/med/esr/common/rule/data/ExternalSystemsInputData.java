package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.external.demographics.DemographicsChangeEvent;

/**
 * The Class ExternalSystemsInputData.
 *
 */
public class ExternalSystemsInputData extends BaseData {

	private static final long serialVersionUID = 1007642628957259976L;
	private DemographicsChangeEvent demographicsChangeEvent = null;
	
	/**
	 * Constructs a ExternalSystemsInputData object
	 * 
	 * @param result
	 * @param demographicsChangeEvent the DemographicsChangeEvent object
	 * 
	 */
	public ExternalSystemsInputData(Person result, DemographicsChangeEvent demographicsChangeEvent) {
		// The same person is both incoming and result. Pristine data is null, so rules see no
		// prior state.
		super(result, result);
		setDemographicsChangeEvent(demographicsChangeEvent);
	}
	
	/**
	 * Gets the DemographicsChangeEvent.
	 * @return demographicsChangeEvent the DemographicsChangeEvent
	 */
	public DemographicsChangeEvent getDemographicsChangeEvent() {
		return demographicsChangeEvent;
	}

	/**
	 * Sets the DemographicsChangeEvent.
	 * @param demographicsChangeEvent the DemographicsChangeEvent
	 */
	public void setDemographicsChangeEvent(
			DemographicsChangeEvent demographicsChangeEvent) {
		this.demographicsChangeEvent = demographicsChangeEvent;
	}
}
