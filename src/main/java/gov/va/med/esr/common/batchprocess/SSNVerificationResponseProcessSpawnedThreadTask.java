/*
 * Updates the official SSN of one person from one response record, as a task whose context, record
 * and services are set through setters before executeTask runs. The task finds the person by the
 * record's SSN, checks that this is the person's official SSN, sets the status looked up by its
 * code and today's date, and saves the person. Success and error counts and exception lines go
 * into the shared execution context. Finally the task count is lowered and every thread waiting on
 * the context's thread-creator object is woken.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.lookup.SSAVerificationStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.support.AbstractSpawnedThreadTask;

import java.util.Date;

/**
 * Processes one SSA SSN verification response record on a thread of the
 * SSNVerificationResponseProcess' pool: the person holding the SSN as official SSN gets the SSA
 * verification status of the record, dated now. The record counts as successful or as an error
 * (with an exception entry); then the task count drops and the process is notified.
 */
public class SSNVerificationResponseProcessSpawnedThreadTask extends AbstractSpawnedThreadTask {

	private DataFileProcessExecutionContext context;
	private SSASSNVerificationData dataRecord;
	private PersonService personService;
	private LookupService lookupService;

	public void executeTask() throws Throwable {
		try {
			// An interrupted context skips the record and counts it neither as success nor as
			// error, but the finally block still lowers the task count and notifies.
			if (!context.isInterrupted()) {
				processDataRecord();
				context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
			}
		} catch (Exception e) {
			logger.error("Unable to process SSN verification response " + dataRecord, e);
			context.getProcessStatistics().incrementNumberOfErrorRecords();
			// The exception line is the record's toString plus the message, e.g.
			// ssn^status^message.
			context.getExceptionData().add(dataRecord + "^" + e.getMessage());
		} finally {
			SSNVerificationResponseProcess.adjustTaskCount(context, -1);
			Object threadCreator = context.getContextData().get(SSNVerificationResponseProcess.CONTEXT_THREAD_CREATOR);
			// notifyAll needs the object's monitor, so the lock is taken first.
			synchronized (threadCreator) {
				threadCreator.notifyAll();
			}
			// Releases the context so the finished task no longer holds it.
			context = null;
		}
	}

	private void processDataRecord() throws ServiceException {
		PersonIdentityTraits traits = new PersonIdentityTraits();
		SSN ssn = new SSN();
		ssn.setSsnText(dataRecord.getSsn());
		traits.setSsn(ssn);
		Person person = dataRecord.getSsn() == null ? null : personService.find(traits);
		SSN official = person == null ? null : person.getOfficialSsn();
		// A null SSN, no person found, or a person whose official SSN text differs all end in the
		// same ServiceException, which executeTask counts as an error record.
		if (official == null || !dataRecord.getSsn().equals(official.getSsnText()))
			throw new ServiceException("No person has the official SSN " + dataRecord.getSsn());
		official.setSsaVerificationStatus((SSAVerificationStatus) lookupService.getByCode(SSAVerificationStatus.class,
				dataRecord.getVerificationStatus()));
		official.setSsaVerificationDate(new Date());
		personService.save(person);
	}

	public void setContext(DataFileProcessExecutionContext context) {
		this.context = context;
	}

	public void setDataRecord(SSASSNVerificationData dataRecord) {
		this.dataRecord = dataRecord;
	}

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}
}
