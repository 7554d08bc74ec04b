package gov.va.med.esr.common.builder.entity;

/**
 * 
 * Empty marker interface for decoration metadata.
 *
 */
public interface DecorationMetaData
{
}
