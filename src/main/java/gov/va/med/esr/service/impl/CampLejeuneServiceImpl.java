/*
 * Applies Camp Lejeune verification data from a CLEAR import to the person on file.
 * findPersonWithCLEARData builds a clone of the on-file person that carries the imported
 * verification. processCLEARData runs that clone through the special-factor rules and an
 * enrollment assessment, then compares priority before and after. It queues an eligibility
 * notification trigger in the shared trigger cache when the priority or the special factor
 * indicator changed. The person is saved only if the result differs from the copy in the entity
 * cache; otherwise the cached trigger events are dropped.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.batchprocess.CampLejeuneImportData;
import gov.va.med.esr.common.model.ee.CampLejeuneVerification;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.CampLejeuneService;
import gov.va.med.esr.service.EligibilityEnrollmentService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.trigger.CommonTrigger;
import gov.va.med.esr.service.trigger.PersonTrigger;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.cache.EntityCacheManager;
import gov.va.med.fw.cache.TriggerEventCacheManager;
import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.service.ServiceException;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.Validate;

public class CampLejeuneServiceImpl extends AbstractRuleAwareServiceImpl implements CampLejeuneService
{
    private static final long serialVersionUID = 7087682947713664526L;
    private EligibilityEnrollmentService eligibilityEnrollmentService = null;
    private TriggerEventCacheManager triggerEventCacheManager;
    private EntityCacheManager entityCacheManager;
    /**
     * Matched exactly against the error reason the special-factor rules leave on the sending
     * facility; any other reason is not recorded in the result.
     */
    static final private String CL_ERROR_REASON_NOT_SUPPORT = "ES data on file does not support CL eligibility.";
    static final private String CL_ERROR_REASON_UPDATE_INELIGIBLE = "ES CL eligibility updated with CLEAR ineligibility.";
	/* (non-Javadoc)
	 * @see gov.va.med.esr.service.CampLejeuneService#findPersonWithCLEARData
	 * (gov.va.med.esr.common.batchprocess.CampLejeuneImportData)
	 */
	public Person findPersonWithCLEARData(CampLejeuneImportData data)
	        throws ServiceException {
		try
		{
			Validate.notNull(data, "Missing required CampLejeuneImportData");
			PersonIdentityTraits traits = data.getPersonTraits(getLookupService());

			Person onFile = (Person)getPersonService().find(traits);
			// The import data also receives the short VPID of the matched person, so callers can
			// read it after this call.
			data.setIcn(onFile.getVPIDEntityKey().getShortVPID());
			// The clone carries the imported verification so the on-file person object is not
			// changed; processCLEARData later reloads the stored person by this clone's key.
			Person clearPerson = (Person)onFile.clone();
			CampLejeuneVerification clv = data.getCampLejeuneVerification(getLookupService());
			clearPerson.setCampLejeuneVerification(clv);
			return clearPerson;
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	public String [] processCLEARData(Person incoming) throws ServiceException
	{

		// Slots hold the old priority, the new priority and the error reason; empty strings keep
		// the equals in isSendingZ11 from meeting null.
		String []  oldNewErrString = new String [] {"","",""};
		Person onFile = (Person)getPersonService().getPerson(incoming.getPersonEntityKey());
		oldNewErrString[0]=getEnrollmentPriority(onFile.getEnrollmentDetermination());
		VAFacility sendingFacility = getLookupService().getVaFacilityByCode(VAFacility.CODE_HEC.getCode());
		// The incoming person's special factors are applied against onFile, which is what gets
		// assessed below; any error reason is read back from the facility object passed in.
		getEligibilityFactorRuleService().processSpecialFactors(incoming, sendingFacility, onFile, false);
		String errReason = sendingFacility.getErrorReason();
        if (errReason != null)
        {
        	if (CL_ERROR_REASON_NOT_SUPPORT.equals(errReason))
        	{
        		oldNewErrString[2] = CL_ERROR_REASON_NOT_SUPPORT;
        		logger.error("#### " + CL_ERROR_REASON_NOT_SUPPORT);
            }
            else if (CL_ERROR_REASON_UPDATE_INELIGIBLE.equals(errReason))
            {
                // remove Camp Lejeune from the other eligibilities
                if (onFile.getEnrollmentDetermination() != null)
                {
                	onFile.getEnrollmentDetermination().removeCLFromOtherEligibilities();
                }
                oldNewErrString[2] = CL_ERROR_REASON_UPDATE_INELIGIBLE;
                logger.error("#### " + CL_ERROR_REASON_UPDATE_INELIGIBLE);
            }
        }

        Person calculatedPerson = getEligibilityEnrollmentService().assessEEImpact(onFile, false, false, sendingFacility);
        oldNewErrString[1]=getEnrollmentPriority(calculatedPerson.getEnrollmentDetermination());

    	// The copy cached under the same key is the baseline for both the Z11 decision and the
    	// save decision.
    	Person pristinePerson = (Person)entityCacheManager.getItem(calculatedPerson.getEntityKey());

    	if (isSendingZ11 (oldNewErrString, (CampLejeuneVerification)calculatedPerson.getCampLejeuneVerification(), pristinePerson.getCampLejeuneVerification()))
		{
    		PersonTriggerEvent z11TriggerEvt=new PersonTriggerEvent(CommonTrigger.DestinationType.MESSAGING, CommonTrigger.TargetType.VISTA,CommonTrigger.DispatchType.NOTIFY, PersonTrigger.DataType.ELIGIBILITY);
    		z11TriggerEvt.setPersonId((PersonEntityKey)pristinePerson.getEntityKey());
    		z11TriggerEvt.setIdentityTraits(pristinePerson.getIdentityTraits());
    		// The trigger joins any events already cached; a new set is created and stored only
    		// when none exists, while an existing set is updated in place.
    		Set evts = triggerEventCacheManager.getTriggerEvents();
    		if (evts == null)
    		{
    			evts = new HashSet();
    			evts.add(z11TriggerEvt);
    			triggerEventCacheManager.storeTriggerEvents(evts);
    		}
    		else
    		{
    			evts.add(z11TriggerEvt);
    		}
    	}

		// When nothing changed, every cached trigger event is removed, a Z11 added above included,
		// and no save happens.
		if (AbstractEntity.matchesDomainValues(pristinePerson, calculatedPerson))
		{
			triggerEventCacheManager.removeTriggerEvents();
		}
		else
		{
			getPersonService().save(calculatedPerson);
		}

        if(logger.isDebugEnabled()){
        	logger.debug("CampLejeuneServiceImpl.processCLEARData(): END processing CLEAR DATA rules for person VPID= " +  calculatedPerson.getVPIDValue());
        }
        return oldNewErrString;
	}

	// A Z11 is sent when the enrollment priority or the special factor indicator has changed
	private boolean isSendingZ11 (String[]  oldNewErrString, CampLejeuneVerification result, CampLejeuneVerification pristine)
		{
		    // Differing priority strings decide at once; otherwise both indicators missing means
		    // no Z11, exactly one missing means send, and two present indicators send only when
		    // their codes differ.
		    if (!oldNewErrString[0].equals(oldNewErrString[1])) return true;
			Indicator res = result == null ? null : result.getSpecialFactorIndicator();
			Indicator pri = pristine == null ? null : pristine.getSpecialFactorIndicator();
			if (res == null && pri == null)
			{
				return false;
			}
			else if ((res == null && pri != null) || (res != null && pri == null))
			{
				return true;
			}
			else
			{
				return (!res.getCode().equals(pri.getCode()));
			}
	}

	/**
	 * Joins the group and subgroup descriptions, then strips the subgroup label and apostrophes;
	 * e.g. "1" and "Enrollment Priority sub-Group 'a'" would give "1 a". With no determination or
	 * no group the result is an empty string.
	 */
	private String getEnrollmentPriority(EnrollmentDetermination enroll)
	{
		if (enroll != null && enroll.getPriorityGroup() != null){
			String priority = enroll.getPriorityGroup().getDescription();
            if (enroll.getPrioritySubGroup()  != null) priority +=enroll.getPrioritySubGroup().getDescription();
            priority = priority.replaceAll("Enrollment Priority sub-Group", "");
            return priority.replaceAll("'", "");
		}
		return "";
	}

	public EligibilityEnrollmentService getEligibilityEnrollmentService(){
		return eligibilityEnrollmentService;
	}
	
	public void setEligibilityEnrollmentService(EligibilityEnrollmentService eligibilityEnrollmentService){
		this.eligibilityEnrollmentService = eligibilityEnrollmentService;
	}

	public TriggerEventCacheManager getTriggerEventCacheManager() {
		return triggerEventCacheManager;
	}

	public void setTriggerEventCacheManager(
			TriggerEventCacheManager triggerEventCacheManager) {
		this.triggerEventCacheManager = triggerEventCacheManager;
	}

	public EntityCacheManager getEntityCacheManager() {
		return entityCacheManager;
	}

	public void setEntityCacheManager(EntityCacheManager entityCacheManager) {
		this.entityCacheManager = entityCacheManager;
	}

	// Rethrows any throwable unchecked, without wrapping it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
