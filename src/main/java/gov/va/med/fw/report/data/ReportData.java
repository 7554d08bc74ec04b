/*
 * Holds the record list exactly as given, without copying it; final fixes only the reference, so
 * the caller's list can still change.
 */
package gov.va.med.fw.report.data;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a report: its records (beans or maps), one per detail line.
 */
public class ReportData implements Serializable {

	private static final long serialVersionUID = -1468453392346452702L;

	private final List records;

	public ReportData(List records) {
		this.records = records;
	}

	public List getRecords() {
		return records;
	}
}
