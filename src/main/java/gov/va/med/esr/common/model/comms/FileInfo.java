/*
 * Keyed entity for a stored file that adds only a serialization id to its base.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A stored document file.
 */
public class FileInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3243051481459243934L;
}
