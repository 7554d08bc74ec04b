/*
 * Extends financial-information building with one extra field: after the inherited transfer fills
 * the common financial fields, the lived-with-patient flag is set from its meta-data string.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.RelationFinancials;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Responsible for the creation and update of relation financials.
 */
public class RelationFinancialsBuilder
extends FinancialInformationBuilder {
	private static final long serialVersionUID = -335252060885145567L;


	/**
	 * Accepts every RelationFinancials without condition.
	 */
	protected boolean shouldKeep(RelationFinancials pRelationFinancials) {
		return true;
	}

	protected void transfer(RelationFinancials pRelationFinancials,
			RelationFinancialsMetaData pRelationFinancialsMetaData)
			throws BuilderException {
		// Inherited fields are set first, so the extra field is applied on top of them.
		super.transfer(pRelationFinancials, pRelationFinancialsMetaData);

		pRelationFinancials.setLivedWithPatient(
				super.build(pRelationFinancials.getLivedWithPatient(), pRelationFinancialsMetaData.getLivedWithPatient()));
	}
}
