/*
 * A persistent entity with no fields of its own beyond what it inherits.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * An application that owns letter directories.
 */
public class ApplicationInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4344984658470303207L;
}
