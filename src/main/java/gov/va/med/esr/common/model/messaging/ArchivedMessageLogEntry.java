/*
 * Adds nothing to AbstractMessageLogEntry; a distinct concrete type for archived log entries.
 */
package gov.va.med.esr.common.model.messaging;

/**
 * A logged message moved to the archive.
 */
public class ArchivedMessageLogEntry extends AbstractMessageLogEntry {

	private static final long serialVersionUID = 2950163380914257233L;
}
