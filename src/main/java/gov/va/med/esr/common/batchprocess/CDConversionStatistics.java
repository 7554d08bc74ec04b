/*
 * Extends the query statistics with one counter of persons not converted, which is summed when
 * statistics are merged and printed after the inherited fields.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Statistics of the CD conversion: adds the number of persons that were not converted.
 */
public class CDConversionStatistics extends DataQueryProcessStatistics {

	private static final long serialVersionUID = 3184526903846710952L;

	private int numberNotConverted;

	public int getNumberNotConverted() {
		return numberNotConverted;
	}

	public void setNumberNotConverted(int numberNotConverted) {
		this.numberNotConverted = numberNotConverted;
	}

	/**
	 * Synchronized so workers sharing the same statistics do not lose increments.
	 */
	public synchronized void incrementNumberNotConverted() {
		numberNotConverted++;
	}

	protected void appendStats(ProcessStatistics stats) {
		// The argument must be a CDConversionStatistics or the cast throws ClassCastException; its
		// count is added to this one, e.g. 3 plus 4 gives 7.
		numberNotConverted += ((CDConversionStatistics) stats).getNumberNotConverted();
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("numberNotConverted", numberNotConverted);
	}
}
