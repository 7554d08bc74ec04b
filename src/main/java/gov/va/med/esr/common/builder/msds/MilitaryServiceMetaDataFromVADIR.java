/*
 * Builds military service meta data once, in the constructor, from the VADIR part of a VADIR
 * service response. The resulting arrays and site record are stored in fields and only read
 * afterwards. For each service period, the period becomes an episode, and each military pay the
 * combat service strategy keeps becomes a combat service and a combat episode. Per-pay strategies
 * work out the conflict location and the episode dates. A blank or unknown character of service on
 * any period sets the error code.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.ActivationMetaData;
import gov.va.med.esr.common.builder.entity.CombatEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.CombatServiceMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceEpisodeMetaData;
import gov.va.med.esr.common.builder.entity.MilitaryServiceSiteRecordMetaData;
import gov.va.med.esr.common.builder.entity.metaData.AbstractMetaData;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.jms.vadir.outboundResponse.VadirServiceResponseWrapper;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.MilitaryHistory;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.MilitaryPay;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.ServicePeriod;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.VADIR;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds military service meta data from the VADIR part of a military history: a service episode
 * per service period, and a combat service and combat episode per military pay the combat service
 * strategy keeps. Activations are always an empty array.
 */
public class MilitaryServiceMetaDataFromVADIR extends AbstractMetaData implements MilitaryServiceMetaDataMSDS {
	/**
	 * Null until setEntity is called. The constructor does not touch it.
	 */
	private MilitaryService militaryService = null;
	private MilitaryServiceSiteRecordMetaData militaryServiceSiteRecordMetaData = null;
	/**
	 * These are filled once by processWrapper. The two arrays have one entry per kept pay, in the
	 * same order, so index k of each comes from the same pay.
	 */
	private CombatServiceMetaData[] combatServices = null;
	private CombatEpisodeMetaData[] combatEpisodes = null;
	/**
	 * Null unless some period was flagged. Once set it is never cleared, so a single flagged
	 * period marks the whole result.
	 */
	private String metaDataError = null;

	public MilitaryServiceMetaDataFromVADIR(VadirServiceResponseWrapper wrapper) {
		// All the work happens here. A null wrapper still leaves empty arrays and a site record
		// with no episodes, never nulls.
		processWrapper(wrapper);
	}

	public ActivationMetaData[] getActivations() {
		// A new empty array on every call.
		return new ActivationMetaData[0];
	}

	public CombatServiceMetaData[] getCombatServices() {
		return combatServices;
	}

	public CombatEpisodeMetaData[] getCombatEpisodes() {
		return combatEpisodes;
	}

	public String getCombatVeteranEligibilityEndDate() {
		// Always null, like the two disability values below, because VADIR data is not read for
		// them.
		return null;
	}

	public String getDisabilityRetirementStatus() {
		return null;
	}

	public String getDischargeDueToDisability() {
		return null;
	}

	public MilitaryService getEntity() {
		return militaryService;
	}

	public void setEntity(MilitaryService entity) {
		this.militaryService = entity;
	}

	public MilitaryServiceSiteRecordMetaData getMilitaryServiceSiteRecord() {
		return militaryServiceSiteRecordMetaData;
	}

	public String getMetaDataError() {
		return metaDataError;
	}

	private void processWrapper(VadirServiceResponseWrapper wrapper) {
		List episodes = new ArrayList();
		List services = new ArrayList();
		List combatEpisodeList = new ArrayList();
		// The result is cast to MilitaryHistory without a check, so a wrapper holding another type
		// throws ClassCastException. A missing wrapper, history or VADIR yields an empty list of
		// periods.
		MilitaryHistory history = (wrapper != null) ? (MilitaryHistory) wrapper.getResult() : null;
		VADIR vadir = (history != null) ? history.getVadir() : null;
		List periods = (vadir != null) ? vadir.getServicePeriods() : new ArrayList();
		for (Iterator iter = periods.iterator(); iter.hasNext();) {
			ServicePeriod period = (ServicePeriod) iter.next();
			// Missing or unknown character of service flags the meta data with error "05"
			String cos = period.getCharacterOfService();
			if (StringUtils.isBlank(cos) || "UNK".equals(cos) || "Z".equals(cos)) {
				this.metaDataError = "05";
			}
			// Every period becomes an episode, whether or not it was flagged above.
			episodes.add(new MilitaryServiceEpisodeMetaDataFromVADIR(period));
			// A fresh service strategy is used for each period. Only the pays it returns lead to
			// combat services and episodes.
			List pays = new VadirCombatServiceBuilderStrategy().determineMilitaryPayToKeep(period.getMilitaryPays());
			for (Iterator i = pays.iterator(); i.hasNext();) {
				MilitaryPay pay = (MilitaryPay) i.next();
				services.add(new CombatServiceMetaDataFromMSDS(period, pay));
				// A fresh episode strategy is made for each pay, so no pay's dates or deployments
				// carry over to the next one.
				CombatEpisodeBuilderStrategy strategy = new VadirCombatEpisodeBuilderStrategy();
				strategy.setCombatPayStart(pay.getStartDate());
				strategy.setCombatPayEnd(pay.getEndDate());
				strategy.setDeployments(period.getDeployments());
				// The conflict location and the start and end dates come from the strategy, which
				// weighs the pay dates against the period's deployments. The pay itself is passed
				// along as well.
				combatEpisodeList.add(new CombatEpisodeMetaDataFromVADIR(pay, strategy.determineConflictLocationCode(),
						strategy.determineStartDate(), strategy.determineEndDate()));
			}
		}
		// Typed arrays are passed to toArray, so an empty list gives an empty array rather than
		// null.
		this.combatServices = (CombatServiceMetaData[]) services.toArray(new CombatServiceMetaData[0]);
		this.combatEpisodes = (CombatEpisodeMetaData[]) combatEpisodeList.toArray(new CombatEpisodeMetaData[0]);
		// The site record wraps every episode, including those from flagged periods.
		this.militaryServiceSiteRecordMetaData = new MilitaryServiceSiteRecordMetaDataFromMSDS(
				(MilitaryServiceEpisodeMetaData[]) episodes.toArray(new MilitaryServiceEpisodeMetaData[0]));
	}
}
