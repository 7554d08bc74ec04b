/*
 * Keyed entity for a file system mount point that adds only a serialization id.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A file system mount point holding letter directories.
 */
public class MountPoint extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4493369086993111624L;
}
