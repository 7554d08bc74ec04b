package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.ee.POWEpisode;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;

/**
 * The POWInputData for Prisoner Of War
 *
 */
public class POWInputData extends PersonInputData {
	
	private static final long serialVersionUID = 819394207908242196L;
	private POWEpisode powEpisode = null;
		
	/**
	 * Instantiates a new POW input data.
	 * 
	 * @param powEpisode the incoming POW Episode
	 * @param incoming the incoming
	 * @param isUpdatedFromGUI flag
	 */
	public POWInputData(POWEpisode powEpisode, Person incoming, boolean isUpdatedFromGUI) {
		// Only this constructor sets the POW episode. The others leave it null until setPowEpisode
		// is called.
		super(incoming, isUpdatedFromGUI);
		setPowEpisode(powEpisode);
	}
	
	/**
	 * Instantiates a new POW input data.
	 * 
	 * @param incoming the incoming
	 * @param result the result
	 * @param pristine the pristine
	 * @param isUpdatedFromGUI flag
	 */
	public POWInputData(Person incoming, Person result, Person pristine, boolean isUpdatedFromGUI) {
		super(incoming, result, pristine, isUpdatedFromGUI);
	}
	
	
	/**
	 * Instantiates a new POW input data.
	 * 
	 * @param incoming the incoming
	 * @param result the result
	 * @param pristine the pristine
	 * @param isUpdatedFromGUI flag
	 * @param sendingFacility the sending facility
	 */
	public POWInputData(Person incoming, Person result, Person pristine, boolean isUpdatedFromGUI, VAFacility sendingFacility) {
		// The superclass takes the facility before the GUI flag, the reverse of this constructor's
		// parameter order.
		super(incoming, result, pristine, sendingFacility, isUpdatedFromGUI);
	}

	/**
	 * Gets the powEpisode.
	 * 
	 * @return the powEpisode
	 */
	public POWEpisode getPowEpisode() {
		return powEpisode;
	}

	
	/**
	 * Sets the powEpisode.
	 * 
	 * @param powEpisode the new powEpisode
	 */
	public void setPowEpisode(POWEpisode powEpisode) {
		this.powEpisode = powEpisode;
	}
}
