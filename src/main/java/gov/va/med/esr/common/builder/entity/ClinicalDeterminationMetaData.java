/*
 * Supplies the determination facility as a raw string value.
 */
package gov.va.med.esr.common.builder.entity;

public interface ClinicalDeterminationMetaData
{
	String getDeterminationFacility();
}
