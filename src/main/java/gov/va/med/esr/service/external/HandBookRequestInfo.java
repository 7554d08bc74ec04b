/*
 * Serializable handbook request with no fields of its own beyond its version id.
 */
package gov.va.med.esr.service.external;

/**
 * Request details for building a person's handbook in the external view format.
 */
public class HandBookRequestInfo extends ExternalComponent {

	private static final long serialVersionUID = 3390417752168845027L;
}
