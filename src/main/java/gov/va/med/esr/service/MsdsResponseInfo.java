/*
 * Serializable bean gathering what was built from one response: a person key, one MilitaryService
 * for each source with a matching error string, a received status, an indicator and two decoration
 * flags. Each source has its own service and its own error field, so one source can carry data
 * while the other carries an error.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;

import java.io.Serializable;

/**
 * The military services, errors and status built from one VADIR/BIRLS (MSDS) response.
 */
public class MsdsResponseInfo implements Serializable {

	/**
	 * Fixes the serialized class version; changing it makes instances written under the old value
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 8020455171466405213L;

	private PersonIdEntityKey personEntityKey;
	private MilitaryService vadirMilitaryService;
	private MilitaryService birlsMilitaryService;
	private String msdsReceivedStatus;
	private String vadirError;
	private String birlsError;
	/**
	 * Kept as a String, as it is on the VADIR bean, rather than turned into a Boolean like the two
	 * flags below.
	 */
	private String oefoifInd;
	/**
	 * Boolean objects rather than primitives, so null stays distinct from false, unlike the Y/N
	 * strings of the BIRLS bean.
	 */
	private Boolean hasPurpleHeart;
	private Boolean hasMedalOfHonor;

	public PersonIdEntityKey getPersonEntityKey() {
		return personEntityKey;
	}

	public void setPersonEntityKey(PersonIdEntityKey personEntityKey) {
		this.personEntityKey = personEntityKey;
	}

	public MilitaryService getVadirMilitaryService() {
		return vadirMilitaryService;
	}

	public void setVadirMilitaryService(MilitaryService vadirMilitaryService) {
		this.vadirMilitaryService = vadirMilitaryService;
	}

	public MilitaryService getBirlsMilitaryService() {
		return birlsMilitaryService;
	}

	public void setBirlsMilitaryService(MilitaryService birlsMilitaryService) {
		this.birlsMilitaryService = birlsMilitaryService;
	}

	public String getMsdsReceivedStatus() {
		return msdsReceivedStatus;
	}

	public void setMsdsReceivedStatus(String msdsReceivedStatus) {
		this.msdsReceivedStatus = msdsReceivedStatus;
	}

	public String getVadirError() {
		return vadirError;
	}

	public void setVadirError(String vadirError) {
		this.vadirError = vadirError;
	}

	public String getBirlsError() {
		return birlsError;
	}

	public void setBirlsError(String birlsError) {
		this.birlsError = birlsError;
	}

	public String getOefoifInd() {
		return oefoifInd;
	}

	public void setOefoifInd(String oefoifInd) {
		this.oefoifInd = oefoifInd;
	}

	public Boolean getHasPurpleHeart() {
		return hasPurpleHeart;
	}

	public void setHasPurpleHeart(Boolean hasPurpleHeart) {
		this.hasPurpleHeart = hasPurpleHeart;
	}

	public Boolean getHasMedalOfHonor() {
		return hasMedalOfHonor;
	}

	public void setHasMedalOfHonor(Boolean hasMedalOfHonor) {
		this.hasMedalOfHonor = hasMedalOfHonor;
	}
}
