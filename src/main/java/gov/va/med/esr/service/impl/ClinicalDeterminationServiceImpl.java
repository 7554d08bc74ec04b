/*
 * Recomputes enrollment after a catastrophic disability change and serves clinical determination
 * history. processCdForCleanup loads the person and retires future income test statuses that no
 * longer apply to a catastrophically disabled veteran. It then reruns the enrollment calculation
 * and the message and handbook event rules, and saves the person. The history lookups read change
 * times and snapshots from the inherited history DAO or from the injected retired-CD DAO, turning
 * DAO failures into ServiceException.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.MeansTestStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.persistent.history.HistoryDAO;
import gov.va.med.esr.common.rule.service.EventRuleService;
import gov.va.med.esr.service.ClinicalDeterminationService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.Validate;

public class ClinicalDeterminationServiceImpl extends AbstractHistoricalInfoServiceImpl implements ClinicalDeterminationService
{
	private static final long serialVersionUID = 6807451026344643378L;
	/**
	 * Injected DAO for retired catastrophic disability history; the two retired lookups below
	 * depend on it being set.
	 */
	private HistoryDAO retiredCDHistoryDAO = null;

	/**
	 * {@inheritDoc}
	 */
	public Person processCdForCleanup(PersonEntityKey key) throws ServiceException
	{
		Validate.notNull(key, "A veteran key must not be null");
		Person person = (Person)getPersonService().getPerson(key);
		adjustFutureAndSecondaryTestsWithCd(person);
		
		// Adjustments come first so the enrollment calculation and the event rules see the updated
		// test statuses.
		getEnrollmentRuleService().calculateEE(person, true, false);
		EventRuleService eventRuleService = (EventRuleService) getEventRuleService();
		eventRuleService.manageMessageEvents(person);
		eventRuleService.manageHandBookEvents(person);
		return (Person)getPersonService().save(person);
	}

	private void adjustFutureAndSecondaryTestsWithCd(Person person) throws ServiceException
	{
		IncomeTest current = getHelperService().getCurrentIncomeTest(person);
		
		// Nothing changes unless a typed current income test exists and the person is flagged
		// catastrophically disabled; a missing disability record counts as not flagged.
		if (current != null && current.getType() != null)
		{
			Boolean cdIndicator = person.getCatastrophicDisability() != null ? person.getCatastrophicDisability().isCatastrophicallyDisabled() : null;
			if (cdIndicator != null && cdIndicator.booleanValue())
			{
			
				if (IncomeTestType.CODE_MEANS_TEST.getCode().equals(current.getType().getCode()))
				{
					// Only on a current means test: a pharmacy co-pay status typed as a co-pay
					// exemption test gets the status looked up under the name of
					// MT_STATUS_NP_LONGER_APPLICABLE_RX_COPAY_ONLY.
					IncomeTestStatus incomeTestStatus = current.getPharmacyCoPayStatus();
					if (incomeTestStatus != null && incomeTestStatus.getType() != null && IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST.getCode().equals(incomeTestStatus.getType().getCode()) )
					{
						incomeTestStatus.setStatus(getLookupService().getMeansTestStatusByCode(MeansTestStatus.MT_STATUS_NP_LONGER_APPLICABLE_RX_COPAY_ONLY.getName()));
					}
				}
				
				Map incomeTests = person.getIncomeTests();
				List incomeYears = new ArrayList(incomeTests.keySet());
				if (incomeYears != null && !incomeYears.isEmpty())
				{
					// Years sort ascending and are walked from the end, so the latest comes first;
					// e.g. keys 2019, 2021, 2020 are visited as 2021, 2020, 2019.
					Collections.sort(incomeYears);
					for (int i = incomeYears.size() - 1; i >= 0; --i)
					{
						Integer incomeYear = (Integer)incomeYears.get(i);
						
						IncomeTest incomeTest = (IncomeTest)incomeTests.get(incomeYear);
						
						// Only future tests whose status is not already one of the two retiring
						// statuses change; a null future flag or null status leaves the test
						// alone.
						if (incomeTest.isFutureTest() != null && incomeTest.isFutureTest())
						{
							MeansTestStatus meansTestStatus = incomeTest.getStatus();
							if (meansTestStatus != null && !MeansTestStatus.MT_STATUS_NO_LONGER_REQUIRED.getName().equals(meansTestStatus.getCode()) &&
									!MeansTestStatus.MT_STATUS_NP_LONGER_APPLICABLE_RX_COPAY_ONLY.getName().equals(meansTestStatus.getCode()))
							{
								// Means tests become no longer required, co-pay exemption tests
								// get the co-pay-only status, and any other type is left
								// unchanged.
								IncomeTestType type = incomeTest.getType();
								if (type != null && IncomeTestType.CODE_MEANS_TEST.getCode().equals(type.getCode()))
								{
									incomeTest.setMeansTestStatus(getLookupService().getMeansTestStatusByCode(MeansTestStatus.MT_STATUS_NO_LONGER_REQUIRED.getName()));
								}
								else if (type != null && IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST.getCode().equals(type.getCode()) )
								{
									incomeTest.setMeansTestStatus(getLookupService().getMeansTestStatusByCode(MeansTestStatus.MT_STATUS_NP_LONGER_APPLICABLE_RX_COPAY_ONLY.getName()));
								}
							}
						}
					}
				}
			}
		}
	}

	public HistoricalInfo getClinicalDeterminationHistoryByChangeTime(ChangeEvent event) throws ServiceException
	{
		try
		{
			return getHistoryDAO().getHistoryByChangeTime(event);
		}
		catch (gov.va.med.fw.persistent.DAOException e)
		{
			// The DAO failure is rewrapped with the same message and kept as the cause; the three
			// other history lookups do the same.
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public Set getClinicalDeterminationHistoryChangeTimes(EntityKey personID) throws ServiceException
	{
		
		try
		{
			return getHistoryDAO().getHistoryChangeTimes(personID);    		
		}
		catch (gov.va.med.fw.persistent.DAOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}			
	}

	public HistoricalInfo getRetiredCDHistoryByChangeTime(ChangeEvent event) throws ServiceException
	{
		try
		{
			return getRetiredCDHistoryDAO().getHistoryByChangeTime(event);
		}
		catch (gov.va.med.fw.persistent.DAOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public Set getRetiredCDHistoryChangeTimes(EntityKey personID) throws ServiceException
	{
		try
		{
			return getRetiredCDHistoryDAO().getHistoryChangeTimes(personID);    		
		}
		catch (gov.va.med.fw.persistent.DAOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}			
	}

	public HistoryDAO getRetiredCDHistoryDAO()
	{
		return retiredCDHistoryDAO;
	}

	public void setRetiredCDHistoryDAO(HistoryDAO retiredCDHistoryDAO)
	{
		this.retiredCDHistoryDAO = retiredCDHistoryDAO;
	}
}
