/*
 * Wraps a single DateOfDeath that a file mapping fills through nested property paths.
 */
package gov.va.med.esr.common.batchprocess;

/**
 * One record of the date of death import file; its fields fill the nested DateOfDeath
 * (mapped as dodData.vpid and dodData.dateOfDeath).
 */
public class DateOfDeathImportData {

	/**
	 * Created eagerly, so nested paths find a holder even before the setter is called.
	 */
	private DateOfDeath dodData = new DateOfDeath();

	public DateOfDeath getDodData() {
		return dodData;
	}

	public void setDodData(DateOfDeath dodData) {
		this.dodData = dodData;
	}
}
