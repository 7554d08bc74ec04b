/*
 * Processes batch rows, each giving a vpid and a date of death. The person is fetched by vpid and
 * cloned, and the clone gets a new death record only if it has none; the clone is then passed to
 * the demographic service's processDeathRecordFromIdm. The boolean returned for each row tells
 * whether the death record was applied.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.infra.ImpreciseDateUtils;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.DeathDataSource;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.DeathRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.DemographicService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.UnknownLookupCodeException;
import gov.va.med.esr.service.UnknownLookupTypeException;
import gov.va.med.fw.batchprocess.AbstractDataFileSingleRowIncrementProcess;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

import lombok.SneakyThrows;

public class DateOfDeathFileData extends 	AbstractDataFileSingleRowIncrementProcess {
	
	private PersonService personService;
	private LookupService lookupService;
	private DemographicService demographicService;

	private static final long serialVersionUID = 9062379406331204087L;

	/**
	 * A null row, or a row of any other type, returns false without touching a person.
	 */
	protected boolean processDataRecord(
			DataFileProcessExecutionContext context, Object bean) {
		if (bean != null && bean instanceof DateOfDeathImportData) {
			
			boolean success = false;
			DateOfDeathImportData dodData = (DateOfDeathImportData) bean;
			success = processRecord(dodData);
			return success;
		}
		return false;
	}	
	
	
	/**
	 * SneakyThrows lets checked exceptions, such as the one clone can throw, pass out without a
	 * throws clause.
	 */
	@SneakyThrows
	private boolean processRecord(DateOfDeathImportData dodData) {
		
		boolean success = false;
		
		Person incoming = null;

		// lookupPerson returns null on a ServiceException, so a vpid that fails to resolve makes
		// the row return false.
		Person person = lookupPerson(dodData.getDodData().getVpid());
		
		if (person != null) {
			// The clone is changed and passed on; the fetched person is left as it was.
			incoming = (Person) person.clone();
	
			success = updatePerson(incoming, dodData.getDodData().getDateOfDeath());
		}
		// After the service call, success is cleared only by a ServiceException; a call that
		// returns without one leaves it true.
		if (success) {
			Person updated = null;
			
			try {
				updated = getDemographicService().processDeathRecordFromIdm(incoming);
			} catch (ServiceException ex) {
				System.out.println("Exception after the demographic call");
				logger.error("Error processing the Death Record from Idm" + ex);
				success = false;
			}
			if (updated != null)
				success = true;
		}
		
		return success;
	}
	
	private Person lookupPerson(String vpid) {
		
		Person person = null;
		
		try {	
			VPIDEntityKey vpidEntityKey = CommonEntityKeyFactory.createVPIDEntityKey(vpid);
			person = getPersonService().getPerson(vpidEntityKey);
		} catch (ServiceException e) {
			logger.error("Error retrieving person vpid entity key");
		}
		
		return person;
	}
	
	/**
	 * Returns false and leaves the person unchanged if a death record already exists, so an
	 * existing date is never replaced.
	 */
	private boolean updatePerson(Person person, Date dateOfDeath) {
		boolean success = false;
		
		DeathRecord deathRecord = person.getDeathRecord();
		
		if (deathRecord == null) {
			deathRecord = new DeathRecord();
			person.setDeathRecord(deathRecord);
			updateDeathRecord(deathRecord, dateOfDeath);
			success = true;
		}
		
		return success;
	}
	
	private void updateDeathRecord(DeathRecord deathRecord, Date dateOfDeath) {
		
		// ImpreciseDateUtils converts the date into the imprecise date form the death record
		// stores.
		deathRecord.setDeathDate(ImpreciseDateUtils.createImpreciseDateWithoutTime(dateOfDeath));
		
		// The report date is the time of this import, not the date of death.
		deathRecord.setDeathReportDate(new Date());
		
		// If either lookup code is unknown, the exception is swallowed and the field it was for
		// stays unset; a failure on the data source also skips the facility. The record is still
		// sent on.
		try {
			deathRecord.setDataSource(lookupService.getDeathDataSourceByCode(
					DeathDataSource.CODE_DEATH_CERT_ON_FILE.getCode()));
			deathRecord.setFacilityReceived(lookupService.getVaFacilityByCode(
					VAFacility.CODE_HEC.getCode()));
		} catch (UnknownLookupTypeException e) {
			// programming error
		} catch (UnknownLookupCodeException e) {
			// programming error
		}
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

	public DemographicService getDemographicService() {
		return demographicService;
	}

	public void setDemographicService(DemographicService demographicService) {
		this.demographicService = demographicService;
	}
	
}
