package gov.va.med.esr.common.batchprocess;

import com.infomata.data.DataRow;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.CombatEpisode;
import gov.va.med.esr.common.model.lookup.ConflictLocation;
import gov.va.med.fw.io.ClassMapping;
import gov.va.med.fw.io.RawFileDataContainer;
import gov.va.med.fw.io.RawFileDataContainerUtils;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.util.DateUtils;
import gov.va.med.fw.util.StringUtils;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.collections.OrderedMap;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One parsed VSSC file row: the person's identity traits plus one combat episode built from the
 * same row. setRawFileData fills it.
 */
public class VSSCFileData extends BatchProcessPersonIdentityTraits implements RawFileDataContainer {
	
	/**
	 * Classes whose static initializers register the custom converters used by setConvertedField.
	 * The static block below registers them when this class loads, before any row is parsed.
	 */
	private static Class[] AUTO_REGISTER_CLASSES = new Class[] {
		CombatEpisode.class,
	};
	
	private static final long serialVersionUID = -5955729754075793417L;
	
	private String icn = null;
	private CombatEpisode combatEpisode = null;
	private Date lastUpdateDate = null;
	
	static {
		// tell the framework that these classes have static initializers that need to register custom
		// data converters
		RawFileDataContainerUtils.autoRegisterConvertersForClasses(AUTO_REGISTER_CLASSES);
	}
	
	/**
	 * Columns are read strictly by position. There are 14 of them, and the skipped masked-SSN and
	 * upcasted-start-date columns still advance the index so later fields stay aligned. Validation
	 * must run before setDefaultDates, which dereferences both dates. Consistency runs after it,
	 * so checks see the first and last day of the month. On either failure combatEpisode is nulled
	 * before throwing.
	 */
	public void setRawFileData(String rawFileData, DataRow parsedRow, ClassMapping classMapping) throws Exception {
		// A fresh episode per row, so values from a previous row never carry over.
		combatEpisode = new CombatEpisode();
		
		int i = 0;
		setFirstName(parsedRow.getString(i++));
		setMiddleInitial(parsedRow.getString(i++));
		setLastName(parsedRow.getString(i++));
		setSsn(parsedRow.getString(i++));
		setIcn(parsedRow.getString(i++));
		RawFileDataContainerUtils.setConvertedField(this, "dateOfBirth", parsedRow.getString(i++));
		
		// the masked SSN column is read but not stored
		parsedRow.getString(i++);
		
		RawFileDataContainerUtils.setConvertedField(combatEpisode, "startDate", parsedRow.getString(i++));
		RawFileDataContainerUtils.setConvertedField(combatEpisode, "endDate", parsedRow.getString(i++));
		
		// the upcasted start date column is read but not stored
		parsedRow.getString(i++);
		
		RawFileDataContainerUtils.setConvertedField(combatEpisode, "combatPayType", parsedRow.getString(i++));
		RawFileDataContainerUtils.setConvertedField(combatEpisode, "conflictLocation", parsedRow.getString(i++));
		RawFileDataContainerUtils.setConvertedField(combatEpisode, "OEFOIFSource", parsedRow.getString(i++));
		RawFileDataContainerUtils.setConvertedField(this, "lastUpdateDate", parsedRow.getString(i++));
		
		if (!isDataValid()) {
			this.combatEpisode = null;
			throw new Exception(LoadVSSCDataResult.EXP_REQUIRED_FIELDS_MISSING_INVALID);
		}
		setDefaultDates();
		if (!isDataConsistent(this.combatEpisode)) {
			this.combatEpisode = null;
			throw new Exception(LoadVSSCDataResult.EXP_CONSISTENCY_CHECKS_FAILED);
		}
	}

	public OrderedMap getRawFileData() throws Exception {
		return null;
	}
	
    protected void buildToString(ToStringBuilder toStringBuilder) {
    	// these fields are necessary to present when debugging this class
    	toStringBuilder.append("icn", icn);
    }
    
    protected String transformLookup(Lookup lookup) {
        return lookup == null ? null : lookup.getCode();
    }
    
	public String getIcn() {
		return icn;
	}

	public void setIcn(String icn) {
		this.icn = icn;
	}

	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}
	
	/**
	 * First name, middle initial and ICN are not required. Start and end dates must each be at
	 * least month precise, or the row is rejected.
	 */
	private boolean isDataValid() {
		// Check if the required fields are not missing or invalid
		if (StringUtils.isEmpty(getLastName()) || StringUtils.isEmpty(getSsn()) || 
				getDateOfBirth() == null || combatEpisode.getStartDate() == null || 
				combatEpisode.getEndDate() == null || combatEpisode.getCombatPayType() == null || 
				combatEpisode.getConflictLocation() == null || combatEpisode.getOEFOIFSource() == null || 
				getLastUpdateDate() == null) {
			return false;
		}
		
		// Start and End date should be month precise
		if (!combatEpisode.getStartDate().isMonthPrecise()) {
			return false;
		}
		if (!combatEpisode.getEndDate().isMonthPrecise()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * The start date is compared with the conflict location's own start date. Checks 3a to 3c
	 * compare the end date against the fixed dates. The future check uses the current date and
	 * time.
	 */
	private boolean isDataConsistent(CombatEpisode ce) {
		/* Run consistency checks
		 * 1. Verify if End date is not before Start date.
		 * 2. Verify if Start date and End date are not future dated.
		 * 
		 * 3. Verify if Start date aligns with the start date of conflict (based on Conflict Location).
		 * 3a. Verify if the service date for CL = OEF is on or after 9/11/2001
		 * 3b. Verify if the service date for CL = OIF is on or after 3/19/2003
		 * 3c. Verify if the service date for CL = Unknown OEF/OIF is on or after 9/11/2001
		 */
		
		Date currentDate = DateUtils.getCurrentDate();
		
		Date startDate = ce.getStartDate().getCalendar().getTime();
		Date endDate = ce.getEndDate().getCalendar().getTime();
		
		// Check for condition #1
		if (startDate.after(endDate)) {
			return false;
		}
		
		// Check for condition #2
		if (startDate.after(currentDate) || endDate.after(currentDate)) {
			return false;
		}
		
		// Check for condition #3
		if (startDate.before(ce.getConflictLocation().getStartDate())) {
			return false;
		}
		
		// Check for condition #3a
		if (ConflictLocation.CODE_OEF.getCode().equals(ce.getConflictLocation().getCode()) && endDate.before(getDate(2001, 9, 11))) {
			return false;
		}
		
		// Check for condition #3b
		if (ConflictLocation.CODE_OIF.getCode().equals(ce.getConflictLocation().getCode()) && endDate.before(getDate(2003, 03, 19))) {
			return false;
		}
		
		// Check for condition #3c
		if (ConflictLocation.CODE_UNKNOWN_OEF_OIF.getCode().equals(ce.getConflictLocation().getCode()) && endDate.before(getDate(2001, 9, 11))) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * The month counts from 1 (DateUtils.createCalendar counts from 0).
	 */
	private Date getDate(int year, int month, int date) {
		return DateUtils.createCalendar(year, month - 1, date).getTime();
	}
	
	/**
	 * If the date value is month precise as provided by VSSC then modify the date to fall on first for Start Date and last day for End Date of the month.
	 */
	private void setDefaultDates() {
		// Modify the start date to first day of the month
		if (!combatEpisode.getStartDate().isDayPrecise()) {
			// A start date given as a month only is moved to day 1. For example, March 2003
			// becomes 2003-03-01.
			Calendar cal = combatEpisode.getStartDate().getCalendar();
			cal.set(Calendar.DATE, 1);
			
			// Create a new date with only year, month and day set. This calendar will be used to create the day precise
			// date in ImpreciseDate
			Calendar newCal = (Calendar) cal.clone();
			// Clearing drops time-of-day and any other fields carried by the clone, so only year,
			// month and day are set on the new date.
			newCal.clear();
            newCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            
            combatEpisode.setStartDate(new ImpreciseDate(newCal));
		}
		
		// Modify the end date to last day of the month
		if (!combatEpisode.getEndDate().isDayPrecise()) {
			Calendar cal = combatEpisode.getEndDate().getCalendar();
			// The real length of that month and year. For example, February 2004 gives 29, so an
			// end date of February 2004 becomes 2004-02-29.
			int maxDay = cal.getActualMaximum(Calendar.DATE);
			cal.set(Calendar.DATE, maxDay);
			
			// Create a new date with only year, month and day set. This calendar will be used to create the day precise
			// date in ImpreciseDate
			Calendar newCal = (Calendar) cal.clone();
			newCal.clear();
            newCal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            
            combatEpisode.setEndDate(new ImpreciseDate(newCal));
		}
	}

	public CombatEpisode getCombatEpisode() {
		return this.combatEpisode;
	}
	
	public void setCombatEpisode(CombatEpisode combatEpisode) {
		this.combatEpisode = combatEpisode;
	}

	/**
	 * The same array the static block registers.
	 */
	public Class[] getClassesForAutoRegisterConverters() {
		return AUTO_REGISTER_CLASSES;
	}
}
