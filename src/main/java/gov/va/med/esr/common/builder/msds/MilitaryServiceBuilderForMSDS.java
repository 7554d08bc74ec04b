/*
 * Turns a military-history response into an MsdsResponseInfo. The VADIR section and the BIRLS
 * section are each wrapped in their own metadata and built by the injected military service
 * builder. Their activations, combat services and combat episodes are then rebuilt through the
 * other injected builders. Status codes flagged by either section win, and the status map is used
 * only when neither flagged one. All four builders and the status map must be set before build is
 * called.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.ActivationMetaData;
import gov.va.med.esr.common.builder.entity.CombatEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.CombatServiceMetaData;
import gov.va.med.esr.common.builder.entity.EntityBuilder;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.Activation;
import gov.va.med.esr.common.model.ee.CombatEpisode;
import gov.va.med.esr.common.model.ee.CombatService;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.jms.vadir.outboundResponse.VadirServiceResponseWrapper;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.BIRLS;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.MilitaryHistory;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.VADIR;
import gov.va.med.esr.service.MsdsResponseInfo;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MilitaryServiceBuilderForMSDS extends EntityBuilder {
	private static final long serialVersionUID = -5564709731817935860L;
	/**
	 * Compared ignoring case in buildIndicator.
	 */
	public static final String YES_INDICATOR = "Y";	
	public static final String NO_INDICATOR = "N";	

	/**
	 * Looked up first by the history's return status and then by the response error message, to
	 * get the received status.
	 */
	private Map responseStatusMap;
	private Builder combatEpisodeBuilder;
	private Builder combatServiceBuilder;
	private Builder activationBuilder;
	private Builder militaryServiceBuilder;

	/*
	 * Create the MilitaryServiceEntity structure.
	 */
	public MsdsResponseInfo build(VadirServiceResponseWrapper data) throws BuilderException {
		if (data == null) return null;
		
		MsdsResponseInfo info = new MsdsResponseInfo();

		// A result that is not a MilitaryHistory is treated like a missing history, so only the
		// status fallback and the person key are filled.
		MilitaryHistory history = 
			(data != null
				&& data.getResult () instanceof MilitaryHistory ? (MilitaryHistory) data.getResult() : null);

		if (history != null) {
			VADIR vadir = history.getVadir ();
			BIRLS birls = history.getBirls();

			if (vadir != null) {
				MilitaryServiceMetaDataMSDS metaData = new MilitaryServiceMetaDataFromVADIR(data);
				// When the VADIR metadata reports "05", that code becomes both the received status
				// and the VADIR error, and the map lookup at the end is skipped.
				if ("05".equals(metaData.getMetaDataError())) {
					info.setMsdsReceivedStatus("05");
					info.setVadirError("05");
				}
				// Children are rebuilt into the output before shouldKeep decides whether the
				// output is stored; if not, the VADIR service is left null.
				MilitaryService output = (MilitaryService) getMilitaryServiceBuilder().build (metaData);
				transfer (output, metaData);
				info.setVadirMilitaryService(shouldKeep(output) ? output : null);
				// The indicator is copied as sent, without the Y/N conversion used for the BIRLS
				// flags.
				info.setOefoifInd(vadir.getOefOifIndicator());
			}

			if (birls != null) {
				MilitaryServiceMetaDataMSDS metaData = new MilitaryServiceMetaDataFromBIRLS(data);
				// This runs after the VADIR branch, so if both sections report errors the received
				// status ends as "06" while the VADIR error stays "05".
				if ("06".equals(metaData.getMetaDataError())) {
					info.setMsdsReceivedStatus("06");
					info.setBirlsError("06");
				}
				MilitaryService output = (MilitaryService) getMilitaryServiceBuilder().build(metaData);
				transfer (output, metaData);
				info.setBirlsMilitaryService (shouldKeep(output) ? output : null);
				info.setHasPurpleHeart(buildIndicator(birls.getPurpleHeartInd()));
				info.setHasMedalOfHonor(buildIndicator(birls.getMedalOfHonorInd()));
			}
		}

		// Fallback order: first the history's return status, then the error message only if that
		// gave nothing. If neither key is in the map, the status stays null.
		if (info.getMsdsReceivedStatus() == null) {
			String status = (history != null ? (String) getResponseStatusMap().get(history.getReturnStatus()) : null);
			if (status == null && data.getErrorMessage() != null) {
				status = (String) getResponseStatusMap().get(data.getErrorMessage());
			}
			info.setMsdsReceivedStatus(status);
		}
		
		info.setPersonEntityKey(
			CommonEntityKeyFactory.createPersonIdEntityKey(String.valueOf(data.getPersonId())) );

		return info;
	}
	
	/*
	 * Transfer the metadata to the militaryService data structure
	 */
	private void transfer (MilitaryService input, MilitaryServiceMetaDataMSDS metaData) throws BuilderException {
		// Each call replaces the existing collection of its kind, so the output holds only what
		// this metadata produced.
		buildActivations(input, metaData.getActivations());
		buildCombatServices(input, metaData.getCombatServices());
		buildCombatEpisodes(input, metaData.getCombatEpisodes());
	}
	
	/*
	 * Convert the activations to Entity
	 */
	private void buildActivations(MilitaryService input, ActivationMetaData[] metaData) throws BuilderException {
		// A HashSet merges children that are equal and does not keep the metadata order.
		Set toAdd = new HashSet ();
		// A null array is treated as empty.
		for (int index = 0; index < ((metaData == null) ? 0 : metaData.length); ++index) {
			processActivation(toAdd, metaData[index]);
		}

		// This clears before adding, so an empty or null array leaves the service with no
		// activations.
		input.removeAllActivations ();			
		for (Iterator iterator = toAdd.iterator(); iterator.hasNext();) {
			input.addActivation ((Activation)iterator.next());
		}
	}
	
	private void processActivation(Set toAdd, ActivationMetaData metaData) throws BuilderException {
		// Passing a null entity means the activation builder works from a fresh entity, not an
		// existing one.
		Activation value = buildActivation (null, metaData);
		if (value != null) toAdd.add (value);
	}
	
	private Activation buildActivation(Activation input, ActivationMetaData metaData) throws BuilderException {
		// Null elements in the metadata array are skipped here rather than failing.
		if (metaData == null) return null;
		metaData.setEntity (input);
		return (Activation) getActivationBuilder().build(metaData);		
	}
	
	/*
	 * Convert the combat services to Entity
	 */
	private void buildCombatServices(MilitaryService input, CombatServiceMetaData[] metaData) throws BuilderException {
		Set toAdd = new HashSet ();
		for (int index = 0; index < ((metaData == null) ? 0 : metaData.length); ++index) {
			processCombatService(toAdd, metaData[index]);
		}

		input.removeAllCombatServices ();			
		for (Iterator iterator = toAdd.iterator(); iterator.hasNext();) {
			input.addCombatService ((CombatService)iterator.next());
		}
	}
	
	
	
	private void buildCombatEpisodes(MilitaryService input, CombatEpisodeMetaData[] metaData) throws BuilderException {
		Set toAdd = new HashSet ();
		for (int index = 0; index < ((metaData == null) ? 0 : metaData.length); ++index) {
			processCombatEpisode(toAdd, metaData[index]);
		}

		// Same replace-all rule as activations: an empty array removes every existing episode.
		input.removeAllCombatEpisodes ();			
		for (Iterator iterator = toAdd.iterator(); iterator.hasNext();) {
			input.addCombatEpisode((CombatEpisode)iterator.next());
		}
	}
	
	private void processCombatService(Set toAdd, CombatServiceMetaData metaData) throws BuilderException {
		CombatService value = buildCombatService (null, metaData);
		if (value != null) toAdd.add (value);
	}
	
	private void processCombatEpisode(Set toAdd, CombatEpisodeMetaData metaData) throws BuilderException {
		CombatEpisode value = buildCombatEpisode(null, metaData);
		if (value != null) toAdd.add (value);
	}
	
	private CombatService buildCombatService(CombatService input, CombatServiceMetaData metaData) throws BuilderException {
		if (metaData == null) return null;
		metaData.setEntity (input);
		return (CombatService) getCombatServiceBuilder().build(metaData);
	}
	
	private CombatEpisode buildCombatEpisode(CombatEpisode input, CombatEpisodeMetaData metaData) throws BuilderException {
		if (metaData == null) return null;
		// The null input clears any entity left on reused metadata before the episode builder
		// runs.
		metaData.setEntity (input);
		return (CombatEpisode) getCombatEpisodeBuilder().build(metaData);
	}
	
	public Builder getActivationBuilder() {
		return activationBuilder;
	}
	public void setActivationBuilder(Builder activationBuilder) {
		this.activationBuilder = activationBuilder;
	}

	public Builder getCombatServiceBuilder() {
		return combatServiceBuilder;
	}
	public void setCombatServiceBuilder(Builder combatServiceBuilder) {
		this.combatServiceBuilder = combatServiceBuilder;
	}

	public Builder getMilitaryServiceBuilder() {
		return militaryServiceBuilder;
	}
	public void setMilitaryServiceBuilder(Builder militaryServiceBuilder) {
		this.militaryServiceBuilder = militaryServiceBuilder;
	}

	public Builder getCombatEpisodeBuilder() {
		return combatEpisodeBuilder;
	}
	public void setCombatEpisodeBuilder(Builder combatEpisodeBuilder) {
		this.combatEpisodeBuilder = combatEpisodeBuilder;
	}

	public Map getResponseStatusMap() {
		return responseStatusMap;
	}
	public void setResponseStatusMap(Map responseStatusMap) {
		this.responseStatusMap = responseStatusMap;
	}
	
	/**
	 * Examples: "y" gives TRUE, "N" gives FALSE, and null, a single space, "" or "X" give null,
	 * meaning unknown.
	 */
	private Boolean buildIndicator(String ind) {
		if (ind == null || " ".equals(ind)) return null;

		if (YES_INDICATOR.equalsIgnoreCase(ind)) return Boolean.TRUE;
		if (NO_INDICATOR.equalsIgnoreCase(ind)) return Boolean.FALSE;
		
		return null;
	}

}
