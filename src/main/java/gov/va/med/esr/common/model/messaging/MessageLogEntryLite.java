/*
 * Concrete log entry type that adds nothing to the fields of AbstractMessageLogEntry.
 */
package gov.va.med.esr.common.model.messaging;

/**
 * A logged message without its body, for searches.
 */
public class MessageLogEntryLite extends AbstractMessageLogEntry {

	private static final long serialVersionUID = -7713305862250683159L;
}
