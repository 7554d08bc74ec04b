/*
 * Keeps the counters for one run of the bulk EE migration: bulletin, letter and HL7 trigger
 * counts, records whose EE did not change, records not needing EE, and the summed time of
 * successful records. The worker in this document makes one instance per batch of person ids and
 * calls the increment methods once per record. incrementTotalSuccessfulDuration and
 * incrementNumberOfRecordsNotNeedingEEMigrated also raise the inherited successful and total
 * record counts. appendStats merges another instance into this one, and buildToString reports the
 * values along with duration extrapolations taken from the inherited start and end dates.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Statistics used and tracked during a Migrate Bulk EE Process execution. This class adds a few statistics to DataQueryProcessStatistics.
 * 
 */
public class MigrateBulkEEProcessStatistics extends DataQueryProcessStatistics {

	private static final long serialVersionUID = -9119250116423503576L;

	// total time taken for successful records
	private float totalSuccessfulDuration;
	
	// numberOfEEDidNotChangeRecords
	private int numberOfEEDidNotChangeRecords;
	
	// numberOfLettersTriggered
	private int numberOfLettersTriggered;
	
	// numberOfBulletinsTriggered
	private int numberOfBulletinsTriggered;
	
	// numberOfHL7MessagesTriggered
	private int numberOfHL7MessagesTriggered;

	// count of records where EE wasn't calculated
	private int numberOfRecordsNotNeedingEEMigrated;

	// target for extrapolated durations
	private int extrapolatedTarget = 9000000;
	
	// factor that represents a parallel running thread or increased factor
	private int parallelFactor = 30;

	/**
	 * Sets the number of bulletins triggered
	 * 
	 * @param numberOfBulletinsTriggered
	 */
	public void setNumberOfBulletinsTriggered(int numberOfBulletinsTriggered) {
		this.numberOfBulletinsTriggered = numberOfBulletinsTriggered;
	}

	/**
	 * Sets the number of EEDidNotChangeRecords
	 * 
	 * @param numberOfEEDidNotChangeRecords
	 */
	public void setNumberOfEEDidNotChangeRecords(int numberOfEEDidNotChangeRecords) {
		this.numberOfEEDidNotChangeRecords = numberOfEEDidNotChangeRecords;
	}

	/**
	 * Sets the number of HL7 messages triggered
	 * 
	 * @param numberOfHL7MessagesTriggered
	 */
	public void setNumberOfHL7MessagesTriggered(int numberOfHL7MessagesTriggered) {
		this.numberOfHL7MessagesTriggered = numberOfHL7MessagesTriggered;
	}
	
	/**
	 * Sets the number of letters triggered
	 * 
	 * @param numberOfLettersTriggered
	 */
	public void setNumberOfLettersTriggered(int numberOfLettersTriggered) {
		this.numberOfLettersTriggered = numberOfLettersTriggered;
	}

	/**
	 * Sets the number of Records that did not need EE to be migrated for
	 * 
	 * @param numberOfRecordsNotNeedingEEMigrated
	 */	
	public void setNumberOfRecordsNotNeedingEEMigrated(int numberOfRecordsNotNeedingEEMigrated) {
		this.numberOfRecordsNotNeedingEEMigrated = numberOfRecordsNotNeedingEEMigrated;
	}
	
	
		public float getCurrentAverageSuccessfulDuration(){
		// Divides the summed duration by the inherited successful count, so 12.5 over 5 successes
		// gives 2.5; with no successes it returns 0 instead of dividing by zero. The worker adds
		// seconds, so the result is seconds per successful person.
		return this.getNumberOfSuccessfulRecords() > 0 ? totalSuccessfulDuration / this.getNumberOfSuccessfulRecords() : 0f;
	}
	
	/**
	 * Builds a formatted toString used in logs,  notifications, etc.
	 */
	protected void buildToString(ToStringBuilder builder) {
		float extrapolatedDuration = 0f;
		
		// The inherited statistics are appended first, so these values follow them in the output.
		super.buildToString(builder);
		builder.append("averageDurationPerSuccessfulPerson", getCurrentAverageSuccessfulDuration());
		builder.append("numberOfEEDidNotChangeRecords", this.numberOfEEDidNotChangeRecords);
		builder.append("numberOfBulletinsTriggered", this.numberOfBulletinsTriggered);
		builder.append("numberOfHL7MessagesTriggered", this.numberOfHL7MessagesTriggered);
		builder.append("numberOfRecordsNotNeedingEEMigrated", this.numberOfRecordsNotNeedingEEMigrated);

		
		// Extrapolation needs both dates to be set and at least one record; otherwise the dates
		// would be null or the division would be by zero, so nothing more is appended.
		if(super.getProcessingStartDate() != null && super.getProcessingEndDate() != null && this.getNumberOfTotalRecords() > 0 ){
			long duration = super.getProcessingEndDate().getTime() - super.getProcessingStartDate().getTime();
			// Milliseconds per record times the target, divided by milliseconds per hour. For
			// example, 600,000 ms over 100 records is 6,000 ms each; times 9,000,000 is
			// 54,000,000,000 ms, which is 15,000 hours.
			extrapolatedDuration = (float)duration / this.getNumberOfTotalRecords() * extrapolatedTarget / 3600000f;
			builder.append("** EXTRAPOLATED Duration (represented in hours) for " + extrapolatedTarget + " records", extrapolatedDuration );
			// The same figure divided by milliseconds per day: 54,000,000,000 / 86,400,000 gives
			// 625 days.
			extrapolatedDuration = (float)duration / this.getNumberOfTotalRecords() * extrapolatedTarget / 86400000f;
			builder.append("** EXTRAPOLATED Duration (represented in days) for " + extrapolatedTarget + " records", extrapolatedDuration );
			
			// The parallel estimates appear only when the total count is exactly one. They divide
			// the hours and days by parallelFactor, so with the default of 30, 15,000 hours
			// becomes 500.
			if(this.getNumberOfTotalRecords() == 1){
				builder.append("parallelFactor", parallelFactor);
				extrapolatedDuration = ((float)duration / this.getNumberOfTotalRecords() * extrapolatedTarget / 3600000f)/parallelFactor;
				builder.append("** EXTRAPOLATED Parallel Duration (represented in hours) for " + extrapolatedTarget + " records", extrapolatedDuration );
				extrapolatedDuration = ((float)duration / this.getNumberOfTotalRecords() * extrapolatedTarget / 86400000f)/parallelFactor;
				builder.append("** EXTRAPOLATED Parallel Duration (represented in days) for " + extrapolatedTarget + " records", extrapolatedDuration );
			}
			
		}		
	}

	public int getNumberOfEEDidNotChangeRecords() {
		return numberOfEEDidNotChangeRecords;
	}

	public int getNumberOfBulletinsTriggered() {
		return numberOfBulletinsTriggered;
	}

	public int getNumberOfHL7MessagesTriggered() {
		return numberOfHL7MessagesTriggered;
	}

	/**
	 * Adds a whole count at once; the worker passes the size of a result's trigger list.
	 */
	public void incrementNumberOfHL7MessagesTriggered( int recordsCount ) {
		this.numberOfHL7MessagesTriggered = this.numberOfHL7MessagesTriggered + recordsCount;
	}

	public void incrementNumberOfBulletinsTriggered( int recordsCount ) {
		this.numberOfBulletinsTriggered = this.numberOfBulletinsTriggered + recordsCount;
	}

	public void incrementNumberOfRecordsNotNeedingEEMigrated(){
		this.incrementNumberOfRecordsNotNeedingEEMigrated( 1 );
	}
	/**
	 * Also raises the inherited total record count by the same amount. This keeps these records in
	 * the total even though they are never counted as successes.
	 */
	public void incrementNumberOfRecordsNotNeedingEEMigrated( int count ){
		this.numberOfRecordsNotNeedingEEMigrated = this.numberOfRecordsNotNeedingEEMigrated +  count ;
		this.incrementNumberOfTotalRecords( count );
	}
	
	public int getExtrapolatedTarget() {
		return extrapolatedTarget;
	}

	/**
	 * Changes only the extrapolated lines that buildToString writes.
	 */
	public void setExtrapolatedTarget(int extrapolatedTarget) {
		this.extrapolatedTarget = extrapolatedTarget;
	}
	
	public int getNumberOfRecordsNotNeedingEEMigrated() {
		return numberOfRecordsNotNeedingEEMigrated;
	}

	public int getNumberOfLettersTriggered() {
		return numberOfLettersTriggered;
	}

	public void incrementNumberOfLettersTriggered( int recordsCount ) {
		this.numberOfLettersTriggered = this.numberOfLettersTriggered + recordsCount;
	}

	public void incrementNumberOfEEDidNotChangeRecords() {
		this.incrementNumberOfEEDidNotChangeRecords( 1 );
	}
	/**
	 * Unlike the not-needing-EE counter, this one leaves the total count alone; these records are
	 * already counted as successes.
	 */
	public void incrementNumberOfEEDidNotChangeRecords(int count) {
		this.numberOfEEDidNotChangeRecords = this.numberOfEEDidNotChangeRecords + count;
	}
	
	/**
	 * Append the values from the provided stats to this object's stats.
	 * 
	 * @param ProcessStatistics the statistics to append stats from.
	 */
	protected void appendStats(ProcessStatistics stats) {
		// The cast throws ClassCastException if stats comes from another statistics type.
		MigrateBulkEEProcessStatistics bulkEEProcessStatsToAppend = (MigrateBulkEEProcessStatistics) stats;
		
		this.incrementNumberOfBulletinsTriggered(bulkEEProcessStatsToAppend.getNumberOfBulletinsTriggered());
		this.incrementNumberOfEEDidNotChangeRecords( bulkEEProcessStatsToAppend.getNumberOfEEDidNotChangeRecords() );
		this.incrementNumberOfHL7MessagesTriggered( bulkEEProcessStatsToAppend.getNumberOfHL7MessagesTriggered() );
		this.incrementNumberOfLettersTriggered( bulkEEProcessStatsToAppend.getNumberOfLettersTriggered() );		
		// Sums through the setter because incrementNumberOfRecordsNotNeedingEEMigrated would also
		// raise this object's total record count.
		this.setNumberOfRecordsNotNeedingEEMigrated( this.getNumberOfRecordsNotNeedingEEMigrated() + bulkEEProcessStatsToAppend.getNumberOfRecordsNotNeedingEEMigrated() );
		// Only the duration sum is merged here; the average still divides it by whatever
		// successful count this object holds.
		this.setTotalSuccessfulDuration( this.getTotalSuccessfulDuration() + bulkEEProcessStatsToAppend.getTotalSuccessfulDuration());
	}

	public int getParallelFactor() {
		return parallelFactor;
	}

	public void setParallelFactor(int parallelFactor) {
		this.parallelFactor = parallelFactor;
	}

	public float getTotalSuccessfulDuration() {
		return totalSuccessfulDuration;
	}

	public void setTotalSuccessfulDuration(float totalSuccessfulDuration) {
		this.totalSuccessfulDuration = totalSuccessfulDuration;
	}
	
	/**
	 * Adds the time and counts one success together, so the average always divides a sum by the
	 * number of records in it; the worker passes seconds.
	 */
	public void incrementTotalSuccessfulDuration(float currentSuccessfulDuration){
		this.totalSuccessfulDuration += currentSuccessfulDuration;	
		this.incrementNumberOfSuccessfulRecords();
		
	}

}
