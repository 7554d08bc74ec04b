/*
 * Declares text formatting for live and archived message log entries; the overload is picked by
 * the argument's static type, and build failures surface as BuilderException.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.fw.util.builder.BuilderException;

public interface MessageFormatterService {
    public String getFormattedMessage( MessageLogEntry messageLogEntry )throws BuilderException;
    public String getFormattedMessage( ArchivedMessageLogEntry archivedMessageLogEntry )
		throws BuilderException;
}
