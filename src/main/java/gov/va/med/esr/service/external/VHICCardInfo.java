/*
 * Serializable VHIC card status value with no fields of its own.
 */
package gov.va.med.esr.service.external;

/**
 * Card status returned by the VHIC system.
 */
public class VHICCardInfo extends ExternalComponent {

	private static final long serialVersionUID = -7406338271593150864L;
}
