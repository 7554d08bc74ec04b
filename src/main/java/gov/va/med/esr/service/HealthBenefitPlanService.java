/*
 * Declares operations on a person's health benefit plan: listing the change times recorded for a
 * person key, reading history for one ChangeEvent, and updating or processing a Person, each
 * returning a Person.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.impl.HistoricalInfo;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.Set;

public interface HealthBenefitPlanService {

	/**
	 * Returns a raw Set, so its element type is not fixed by the signature.
	 */
	Set getHealthBenefitPlanHistoryChangeTimes ( EntityKey personIdentifier )
			throws ServiceException;

	HistoricalInfo getHealthBenefitPlanHistoryByChangeTime ( ChangeEvent changeEvent )
			throws ServiceException;

	Person updateHealthBenefitPlan ( Person person ) throws ServiceException;

	Person processHealthBenefitProfile ( Person person )
			throws ServiceException;

}
