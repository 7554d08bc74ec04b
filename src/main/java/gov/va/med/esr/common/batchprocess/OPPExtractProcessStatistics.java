/*
 * Counts the records written to each OPP extract file and tallies main file rows by enrollee
 * category. Each counter has an increment that adds a whole batch count under the object's lock,
 * plus a plain getter and setter. Several producers can share one instance, since only the
 * increments are synchronized.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessStatistics;

/**
 * Counts of an OPP extract run: the records of each extract file and, for the main file, the
 * enrollee categories its rows fall in. Every counter is a property, so it is kept in the JobResult.
 */
public class OPPExtractProcessStatistics extends DataQueryProcessStatistics {

	private static final long serialVersionUID = 3158240651744306429L;

	/**
	 * The first ten counters hold the records written to each extract file, one counter per file.
	 */
	private int numberOfCDConditionFileRecords;
	private int numberOfCDDiagnosisFileRecords;
	private int numberOfCDProcedureFileRecords;
	private int numberOfCDDescriptorFileRecords;
	private int numberOfEligibilityFileRecords;
	private int numberOfPeriodOfServiceFileRecords;
	private int numberOfRatedDisabilitiesFileRecords;
	private int numberOfCombatEpisodeFileRecords;
	private int numberOfRaceFileRecords;
	private int numberOfMainFileRecords;
	/**
	 * The remaining counters tally enrollee categories; each one is kept apart from the others,
	 * and none is derived from another.
	 */
	private int numberOfTotalEnrollees;
	private int numberOfDeceasedBeneficiaries;
	private int numberOfCanceledDeclinedEnrollees;
	private int numberOfIneligibleEnrolees;
	private int numberOfPendingMeansTestRecords;
	private int numberOfAutoEnrolledRecords;
	private int numberOfOfficialEnrollees;
	private int numberOfUnOfficialEnrollees;
	private int numberOfActiveHealthInsuranceRecords;

	/**
	 * Adds count rather than one, so a page of 500 records takes a single call and two such calls
	 * leave 1000; a negative count lowers the total, and past Integer.MAX_VALUE the int wraps.
	 */
	public synchronized void incrementNumberOfCDConditionFileRecords(int count) { numberOfCDConditionFileRecords += count; }
	/**
	 * Getters take no lock, so a value read while producers are still adding may be a moment
	 * behind.
	 */
	public int getNumberOfCDConditionFileRecords() { return numberOfCDConditionFileRecords; }
	/**
	 * The setter overwrites without the lock and replaces the count outright, discarding what the
	 * increments added.
	 */
	public void setNumberOfCDConditionFileRecords(int count) { numberOfCDConditionFileRecords = count; }

	/**
	 * Same batch-adding rule as the condition file counter, here for the diagnosis file.
	 */
	public synchronized void incrementNumberOfCDDiagnosisFileRecords(int count) { numberOfCDDiagnosisFileRecords += count; }
	public int getNumberOfCDDiagnosisFileRecords() { return numberOfCDDiagnosisFileRecords; }
	public void setNumberOfCDDiagnosisFileRecords(int count) { numberOfCDDiagnosisFileRecords = count; }

	public synchronized void incrementNumberOfCDProcedureFileRecords(int count) { numberOfCDProcedureFileRecords += count; }
	public int getNumberOfCDProcedureFileRecords() { return numberOfCDProcedureFileRecords; }
	public void setNumberOfCDProcedureFileRecords(int count) { numberOfCDProcedureFileRecords = count; }

	public synchronized void incrementNumberOfCDDescriptorFileRecords(int count) { numberOfCDDescriptorFileRecords += count; }
	public int getNumberOfCDDescriptorFileRecords() { return numberOfCDDescriptorFileRecords; }
	public void setNumberOfCDDescriptorFileRecords(int count) { numberOfCDDescriptorFileRecords = count; }

	/**
	 * Eligibility file records, added per batch like the other file counters.
	 */
	public synchronized void incrementNumberOfEligibilityFileRecords(int count) { numberOfEligibilityFileRecords += count; }
	public int getNumberOfEligibilityFileRecords() { return numberOfEligibilityFileRecords; }
	public void setNumberOfEligibilityFileRecords(int count) { numberOfEligibilityFileRecords = count; }

	public synchronized void incrementNumberOfPeriodOfServiceFileRecords(int count) { numberOfPeriodOfServiceFileRecords += count; }
	public int getNumberOfPeriodOfServiceFileRecords() { return numberOfPeriodOfServiceFileRecords; }
	public void setNumberOfPeriodOfServiceFileRecords(int count) { numberOfPeriodOfServiceFileRecords = count; }

	public synchronized void incrementNumberOfRatedDisabilitiesFileRecords(int count) { numberOfRatedDisabilitiesFileRecords += count; }
	public int getNumberOfRatedDisabilitiesFileRecords() { return numberOfRatedDisabilitiesFileRecords; }
	public void setNumberOfRatedDisabilitiesFileRecords(int count) { numberOfRatedDisabilitiesFileRecords = count; }

	public synchronized void incrementNumberOfCombatEpisodeFileRecords(int count) { numberOfCombatEpisodeFileRecords += count; }
	public int getNumberOfCombatEpisodeFileRecords() { return numberOfCombatEpisodeFileRecords; }
	public void setNumberOfCombatEpisodeFileRecords(int count) { numberOfCombatEpisodeFileRecords = count; }

	public synchronized void incrementNumberOfRaceFileRecords(int count) { numberOfRaceFileRecords += count; }
	public int getNumberOfRaceFileRecords() { return numberOfRaceFileRecords; }
	public void setNumberOfRaceFileRecords(int count) { numberOfRaceFileRecords = count; }

	/**
	 * Counts rows written to the main file, kept apart from the category tallies below.
	 */
	public synchronized void incrementNumberOfMainFileRecords(int count) { numberOfMainFileRecords += count; }
	public int getNumberOfMainFileRecords() { return numberOfMainFileRecords; }
	public void setNumberOfMainFileRecords(int count) { numberOfMainFileRecords = count; }

	/**
	 * Total enrollees is its own counter, not a sum of the category counters, so the categories
	 * need not add up to it.
	 */
	public synchronized void incrementNumberOfTotalEnrollees(int count) { numberOfTotalEnrollees += count; }
	public int getNumberOfTotalEnrollees() { return numberOfTotalEnrollees; }
	public void setNumberOfTotalEnrollees(int count) { numberOfTotalEnrollees = count; }

	public synchronized void incrementNumberOfDeceasedBeneficiaries(int count) { numberOfDeceasedBeneficiaries += count; }
	public int getNumberOfDeceasedBeneficiaries() { return numberOfDeceasedBeneficiaries; }
	public void setNumberOfDeceasedBeneficiaries(int count) { numberOfDeceasedBeneficiaries = count; }

	public synchronized void incrementNumberOfCanceledDeclinedEnrollees(int count) { numberOfCanceledDeclinedEnrollees += count; }
	public int getNumberOfCanceledDeclinedEnrollees() { return numberOfCanceledDeclinedEnrollees; }
	public void setNumberOfCanceledDeclinedEnrollees(int count) { numberOfCanceledDeclinedEnrollees = count; }

	/**
	 * Spelled Enrolees in all three methods, so a property mapping has to use that spelling.
	 */
	public synchronized void incrementNumberOfIneligibleEnrolees(int count) { numberOfIneligibleEnrolees += count; }
	public int getNumberOfIneligibleEnrolees() { return numberOfIneligibleEnrolees; }
	public void setNumberOfIneligibleEnrolees(int count) { numberOfIneligibleEnrolees = count; }

	public synchronized void incrementNumberOfPendingMeansTestRecords(int count) { numberOfPendingMeansTestRecords += count; }
	public int getNumberOfPendingMeansTestRecords() { return numberOfPendingMeansTestRecords; }
	public void setNumberOfPendingMeansTestRecords(int count) { numberOfPendingMeansTestRecords = count; }

	public synchronized void incrementNumberOfAutoEnrolledRecords(int count) { numberOfAutoEnrolledRecords += count; }
	public int getNumberOfAutoEnrolledRecords() { return numberOfAutoEnrolledRecords; }
	public void setNumberOfAutoEnrolledRecords(int count) { numberOfAutoEnrolledRecords = count; }

	/**
	 * Official and unofficial enrollees are two separate counters; the code does not require them
	 * to sum to the total.
	 */
	public synchronized void incrementNumberOfOfficialEnrollees(int count) { numberOfOfficialEnrollees += count; }
	public int getNumberOfOfficialEnrollees() { return numberOfOfficialEnrollees; }
	public void setNumberOfOfficialEnrollees(int count) { numberOfOfficialEnrollees = count; }

	public synchronized void incrementNumberOfUnOfficialEnrollees(int count) { numberOfUnOfficialEnrollees += count; }
	public int getNumberOfUnOfficialEnrollees() { return numberOfUnOfficialEnrollees; }
	public void setNumberOfUnOfficialEnrollees(int count) { numberOfUnOfficialEnrollees = count; }

	/**
	 * Active health insurance records, the last category counter, added per batch like the rest.
	 */
	public synchronized void incrementNumberOfActiveHealthInsuranceRecords(int count) { numberOfActiveHealthInsuranceRecords += count; }
	public int getNumberOfActiveHealthInsuranceRecords() { return numberOfActiveHealthInsuranceRecords; }
	public void setNumberOfActiveHealthInsuranceRecords(int count) { numberOfActiveHealthInsuranceRecords = count; }
}
