/*
 * Adapts an IVM spouse financials info to spouse financials meta data. The amounts come from the
 * inherited IVM financial information, and the spouse is wrapped from the info on demand.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.SpouseFinancialsMetaData;
import gov.va.med.esr.common.builder.entity.SpouseMetaData;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.service.external.person.SpouseFinancialsInfo;

/**
 * Financials of the spouse from an IVM spouse financials info.
 */
public class SpouseFinancialsMetaDataFromIVM extends FinancialInformationMetaDataFromIVM implements SpouseFinancialsMetaData {
	private SpouseFinancials entity;
	private SpouseFinancialsInfo info;

	/**
	 * needDate is passed only to the superclass. The info is kept as well so that getReportedOn
	 * can reach the spouse.
	 */
	public SpouseFinancialsMetaDataFromIVM(SpouseFinancialsInfo info, String needDate) {
		super(info, needDate);
		this.info = info;
	}

	public SpouseFinancials getEntity() {
		return this.entity;
	}
	public void setEntity(SpouseFinancials entity) {
		this.entity = entity;
	}
	public String getLivedWithPatient() {
		// Always null, because the IVM info is not read for this value.
		return null;
	}
	public SpouseMetaData getReportedOn() {
		// Null when either the info or its spouse is missing, so the builder gets no spouse rather
		// than an empty one. Otherwise each call wraps the spouse anew.
		return (info == null || info.getSpouse() == null) ? null : new SpouseMetaDataFromIVM(info.getSpouse());
	}
}
