/*
 * Adds the lived-with-patient string to the inherited financial meta data.
 */
package gov.va.med.esr.common.builder.entity;

public interface RelationFinancialsMetaData
extends FinancialInformationMetaData {

	public String getLivedWithPatient();
}
