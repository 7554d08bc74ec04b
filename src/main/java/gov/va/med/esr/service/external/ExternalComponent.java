/*
 * Abstract serializable root, with no state, for the value objects exchanged with external
 * systems.
 */
package gov.va.med.esr.service.external;

import java.io.Serializable;

/**
 * Base of the serializable value objects exchanged with external systems.
 */
public abstract class ExternalComponent implements Serializable {

	private static final long serialVersionUID = 6217384520947716131L;
}
