package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.service.EEResult;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.batchprocess.AbstractDataProcessWorker;
import gov.va.med.fw.batchprocess.ProcessStatistics;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.springframework.util.StopWatch;

/**
 * Processes one batch of person ids, one at a time. Each call returns a new statistics object for
 * that batch only.
 */
public class MigrateBulkEEProcessWorker extends AbstractDataProcessWorker {
	
	private PersonService personService;	

	/**
	 * Take in a List or Object[] of pre-selected personIds to process and make the call to the 
	 * core routine to do the actual data migration processing.
	 * 
	 * @param inputData - a List or Object[] of person ids to process.
	 * @return the processing statistics resulting for this input.
	 * @throws Exception
	 */
	public ProcessStatistics processData(Object inputData) throws Exception {
		MigrateBulkEEProcessStatistics processingStats = new MigrateBulkEEProcessStatistics();
		List personIdList = null;
		
		if(inputData instanceof List){
			personIdList = (List)inputData;
		}else if( inputData instanceof Object[] ){
			// convert to a List and proceed
			personIdList = Arrays.asList((Object [])inputData);
		}else{
			// Null input also ends up here.
			throw new IllegalArgumentException("Input is not a List or Object[] or Person Ids");
		}

	
		Iterator itr = personIdList.iterator();
		
		StopWatch stopWatch = new StopWatch();
		// Only the last task time is read, so no per-person task history is kept.
		stopWatch.setKeepTaskList(false);
		
		while(itr.hasNext()){
			// Key creation sits outside the try, so a bad id here aborts the whole batch instead
			// of counting as an error.
			PersonIdEntityKey currentPersonIdKey = CommonEntityKeyFactory.createPersonIdEntityKey((Serializable)itr.next());
			
			try {  
				stopWatch.start(currentPersonIdKey.getKeyValueAsString());
				
				//  the magic happens here (finally!)
				EEResult processResult = personService.processEEForMigratedPerson(currentPersonIdKey);
				
				stopWatch.stop();

				if (!processResult.isCalculated()) {
					// Counts toward total records, but no duration or success is recorded.
					processingStats.incrementNumberOfRecordsNotNeedingEEMigrated(); 
				} else {
					// Milliseconds are converted to seconds; for example, 1500 ms is recorded as
					// 1.5.
					processingStats.incrementTotalSuccessfulDuration((float)(stopWatch.getLastTaskTimeMillis()/1000.0));
					// and track records stats
					if (!processResult.isEeChange()) { 
						processingStats.incrementNumberOfEEDidNotChangeRecords();
					}
					
					if(processResult.getTriggerEventsForBulletins() != null ){
						processingStats.incrementNumberOfBulletinsTriggered(processResult.getTriggerEventsForBulletins().size());
					}
					
					if(processResult.getTriggerEventsForLetters() != null ){
						processingStats.incrementNumberOfLettersTriggered(processResult.getTriggerEventsForLetters().size());
					}				
					
					if(processResult.getTriggerEventsForHL7Messages() != null ){
						processingStats.incrementNumberOfHL7MessagesTriggered(processResult.getTriggerEventsForHL7Messages().size());
					}				
				}			
							
			}catch (Throwable t) {
				// When the service call throws, the watch is still running; stopping it keeps the
				// next start from throwing.
				stopWatch.stop();
				// track the error 
				if (this.logger.isErrorEnabled()) {
					this.logger.error("Unable to migrate/calculate EE for Person Id: " + currentPersonIdKey.getKeyValueAsString(), t );
				}
				processingStats.incrementNumberOfErrorRecords();
			}
			

		}
		
		return processingStats;
	}

	/**
	 * @return the personService
	 */
	public PersonService getPersonService() {
		return this.personService;
	}
	/**
	 * @param personService the personService to set
	 */
	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}
	
	/**
	 * Validates configuration
	 */
	public void afterPropertiesSet() {
		Validate.notNull(personService, "personService is required");
	}

	
}
