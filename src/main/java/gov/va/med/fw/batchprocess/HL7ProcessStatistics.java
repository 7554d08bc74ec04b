/*
 * Statistics of a query process that also keeps the status text returned by the stored procedure.
 */
package gov.va.med.fw.batchprocess;

/**
 * Statistics of a process that calls an HL7 stored procedure: the status text it returned.
 */
public class HL7ProcessStatistics extends DataQueryProcessStatistics {

	private static final long serialVersionUID = 2215372316489521570L;

	/**
	 * A text property with a getter and setter, so exportAsCSV stores it when it is not null.
	 */
	private String spReturnedStatus;

	public String getSpReturnedStatus() {
		return spReturnedStatus;
	}

	public void setSpReturnedStatus(String spReturnedStatus) {
		this.spReturnedStatus = spReturnedStatus;
	}
}
