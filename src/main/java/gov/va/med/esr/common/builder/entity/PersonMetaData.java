package gov.va.med.esr.common.builder.entity;

/**
 * Raw data of a person reported on.
 */
public interface PersonMetaData {
}
