/*
 * Marks statistics as coming from a query process; it adds nothing to the inherited counts.
 */
package gov.va.med.fw.batchprocess;

/**
 * Statistics of a query process.
 */
public class DataQueryProcessStatistics extends ProcessStatistics {

	private static final long serialVersionUID = -5557612924497316658L;
}
