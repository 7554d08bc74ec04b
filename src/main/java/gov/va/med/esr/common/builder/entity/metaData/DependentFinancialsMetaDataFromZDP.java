/*
 * Adapts a dependent's ZDP, ZIC and ZIR segments to dependent financials metadata. All four
 * segments go to the relation financials base, and these getters read its zdp and zir fields. The
 * flags come from the ZIR and the dependent from the ZDP, each null when its segment is missing.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.DependentFinancialsMetaData;
import gov.va.med.esr.common.builder.entity.DependentMetaData;
import gov.va.med.esr.common.builder.entity.PersonMetaData;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.fw.hl7.segment.ZDP;
import gov.va.med.fw.hl7.segment.ZIC;
import gov.va.med.fw.hl7.segment.ZIR;
import gov.va.med.fw.hl7.segment.ZMT;

/**
 * Financials of a dependent from its ZDP, ZIC and ZIR. The dependent comes from the ZDP.
 */
public class DependentFinancialsMetaDataFromZDP extends RelationFinancialsMetaDataFromZDP implements DependentFinancialsMetaData {
	private DependentFinancials entity;

	public DependentFinancialsMetaDataFromZDP(ZDP zdp, ZIC zic, ZIR zir, ZMT zmt) {
		super(zdp, zic, zir, zmt);
	}

	public DependentFinancials getEntity() {
		return this.entity;
	}
	public void setEntity(DependentFinancials entity) {
		this.entity = entity;
	}
	public String getAttendedSchool() {
		// Passes the ZIR value through unparsed, and the other flag getters below do the same.
		return (zir == null) ? null : zir.getAttendedSchool();
	}
	public String getContributedToSupport() {
		return (zir == null) ? null : zir.getContributedToSupport();
	}
	public String getAmountContributedToSupport() {
		return (zir == null) ? null : zir.getAmountContributedToSupport();
	}
	public String getHasIncome() {
		return (zir == null) ? null : zir.getHasIncome();
	}
	public String getIncapableOfSelfSupport() {
		return (zir == null) ? null : zir.getIncapableOfSelfSupport();
	}
	public String getIncomeAvailableToPatient() {
		return (zir == null) ? null : zir.getIncomeAvailableToPatient();
	}
	/**
	 * Always null; the dependent is given by getReportedOnDependent.
	 */
	public PersonMetaData getReportedOn() {
		return null;
	}
	public DependentMetaData getReportedOnDependent() {
		// Makes a new metadata object on each call, carrying the ZDP and the same ZIR for the
		// self-support value.
		return (zdp == null) ? null : new DependentMetaDataFromZDP(zdp, zir);
	}
}
