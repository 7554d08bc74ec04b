/*
 * Receives a report's exported bytes together with its configuration so that they can be stored.
 */
package gov.va.med.fw.report;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public interface ReportPersister extends Serializable {
	void persist(ReportConfiguration config, ByteArrayOutputStream stream) throws ReportException;
}
