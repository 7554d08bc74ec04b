/*
 * Reads a batch of abandoned-application records. For each record it loads the person by ID,
 * attaches a cancel/decline with reason code OTHER, the record's date as the effective date and
 * fixed remarks, and saves the person through the enrollment service. Each record succeeds or
 * fails on its own: an exception is logged, counted and turned into a caret-delimited exception
 * line, then the next record is handled. After each record the job status may be saved and an
 * interrupt ends the loop. The completed handler then writes out the exception and failed data
 * gathered in the context.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.CancelDecline;
import gov.va.med.esr.common.model.lookup.CancelDeclineReason;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.service.EligibilityEnrollmentService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.AbstractDataFileIncrementalProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.FailedRecordWriterProcessCompletedHandler;
import gov.va.med.fw.service.ServiceException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A process that consumes abandoned application records and marks the matching person records
 * as cancel/declined.
 *
 */

public class AbandonedApplicationCleanupProcess extends AbstractDataFileIncrementalProcess {

	private EligibilityEnrollmentService eligibilityEnrollmentService = null;
	private PersonService personService = null;
	private LookupService lookupService = null;
	
	/**
	 * The null check in the loop condition makes a null list act like an empty one: no records are
	 * processed, but the exception and failed data are still written at the end.
	 */
	public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData) {
		for (int i = 0; acquiredData != null && i < acquiredData.size(); i++) {
			AbandonedAppData dataRecord = (AbandonedAppData) acquiredData.get(i);

			PersonIdEntityKey personKey = null;
			String vpid_value = null;
			// A non-lenient formatter rejects a day that does not exist in its month instead of
			// rolling it into the next month, so such a record fails with a ParseException.
			SimpleDateFormat input = new SimpleDateFormat("yyyyMMdd");
			input.setLenient(false);
			Date effectiveDate = null;
			try {
				// The VPID is read first so that it appears in the exception line even when key
				// creation, date parsing or the person lookup fails.
				vpid_value = dataRecord.getVpid();
				personKey = CommonEntityKeyFactory.createPersonIdEntityKey(dataRecord.getPersonId());
				// The date is parsed before the person is fetched, so a bad date fails the record
				// without a lookup.
				effectiveDate = input.parse(dataRecord.getDate());
				Person incoming = getPersonService().getPerson(personKey);
				// A missing person is turned into an exception so that it takes the same error
				// path as any other failure.
				if (incoming == null){
					throw new ServiceException("Person Not Found: " + vpid_value);
				}
				if (logger.isDebugEnabled()) {
					logger.debug("Abandoned Application Cleanup Process - Processing person "
							+ incoming.toString());
				}
				CancelDecline cancelDecline = new CancelDecline();
				cancelDecline.setCancelDeclineIndicator(Boolean.TRUE);
				cancelDecline.setReason(
					lookupService.getCancelDeclineReasonByCode(CancelDeclineReason.CODE_OTHER.getName()));
				cancelDecline.setEffectiveDate(effectiveDate);
				cancelDecline.setRemarks("Abandoned Application");
				incoming.setCancelDecline(cancelDecline);
				// The cancel/decline set above takes effect only once this call saves the changed
				// person.
				getEligibilityEnrollmentService().updateEnrollmentData(incoming);
				if (logger.isDebugEnabled()) {
					logger.debug("Abandoned Application Cleanup Process - Completed Processing person "
							+ incoming.toString());
				}
				context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error("Error during Abandoned Application Cleanup Process for person ID "
						+ dataRecord.getPersonId(), e);
				}
				context.getProcessStatistics().incrementNumberOfErrorRecords();

				// The full stack trace is captured as text. len caps it at 1500, and substring(0,
				// len - 1) keeps one character less: a trace of 1500 or more characters gives
				// 1499, and an 800-character trace gives 799.
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				String trace = sw.toString();
				int len = 1500;
				if (trace.length() < 1500) {
					len = trace.length();
				}

				// The fields, joined by carets, are the person key value (or the raw person ID
				// when the key was never built), the VPID, the message and the trace.
				context.getExceptionData().add(
					(personKey == null ? dataRecord.getPersonId() : personKey.getKeyValueAsString()) + "^" + vpid_value + "^" + e.getMessage()
							+ "^" + trace.substring(0, len - 1));

			} finally {
				// If necessary update the persistence layer with the job result status. This call will
				// check the configurable BatchProcessPoller to ensure that the status is only updated
				// at the defined frequency.
				if (shouldUpdateJobResult(context)) {
					updateJobResult(context);
				}
				// If a interrupted is received, this process should shutdown gracefully at the next
				// processing boundary determined appropriate by the application. in this case, it is
				// after each record has been handled.
				if (isInterrupted(context)) {
					// A break inside finally leaves the loop after the current record's status
					// update, so the handler below still writes what was gathered.
					break;
				}
			}
		}

		// The cast requires the configured completed handler to be a
		// FailedRecordWriterProcessCompletedHandler; otherwise it throws ClassCastException after
		// every record has been handled.
		FailedRecordWriterProcessCompletedHandler dataFileCompletedHandler = 
			(FailedRecordWriterProcessCompletedHandler) getDataProcessCompletedHandler();
		dataFileCompletedHandler.writeExceptionData(context);
		dataFileCompletedHandler.writeFailedData(context);
	}

	
	public EligibilityEnrollmentService getEligibilityEnrollmentService() {
		return eligibilityEnrollmentService;
	}

	
	public void setEligibilityEnrollmentService(
		EligibilityEnrollmentService eligibilityEnrollmentService) {
		this.eligibilityEnrollmentService = eligibilityEnrollmentService;
	}

	
	public PersonService getPersonService() {
		return personService;
	}

	
	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}

	
	public LookupService getLookupService() {
		return lookupService;
	}

	
	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

}
