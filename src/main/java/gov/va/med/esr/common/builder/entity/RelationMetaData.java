package gov.va.med.esr.common.builder.entity;

/**
 * Exposes methods for retrieving the meta data required to build
 * a RelationType object.
 */
public interface RelationMetaData {

	/**
	 * Dates and gender are raw strings. Name and SSN come as nested metadata.
	 */
	public String getDOB();
	public String getGender();
	public NameMetaData getName();
	public SSNMetaData getSsn();
	public String getEndDate();
	public String getStartDate();
}
