package gov.va.med.esr.common.builder.entity;

/**
 * Raw data of a special eligibility factor.
 */
public interface SpecialFactorMetaData {
}
