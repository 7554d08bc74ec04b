package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.util.DateUtils;

import java.util.Calendar;

/**
 * This extended {@link OPPExtractCommonFileProcess} only
 * executes while the current date is before the cutoff
 * date built by DateUtils.createCalendar(2014, Calendar.SEPTEMBER).
 *         
 */
public class OPPExtractCommonFileCDCPDProcess extends
		OPPExtractCommonFileProcess {

	@Override
	protected boolean shouldExecuteProcess(){
		 return ifNoLaterThanOct2014();
	}
	
	/**
	 * True only while now is before the calendar built from 2014 and Calendar.SEPTEMBER. After
	 * that the process never executes.
	 */
	private boolean ifNoLaterThanOct2014(){	
		return DateUtils.isBefore(Calendar.getInstance().getTime(), 
								  DateUtils.createCalendar(2014, Calendar.SEPTEMBER).getTime());
	}
}
