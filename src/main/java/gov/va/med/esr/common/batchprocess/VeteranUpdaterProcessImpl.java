/*
 * Loads one person by id, recalculates enrollment without letters, and persists the result only
 * when it lands in priority group 8 subgroup B or D with a verified status. Before persisting it
 * triggers letters, routes a communications parameter, handles post events, and saves. Each long
 * step prints a status line, flushes the response, and runs a FeedbackTask on a timer that is
 * cancelled right after the step. The writer, response, log and every service are dereferenced
 * without null checks, so all of them must be injected before updateVeteran is called. Subgroups
 * 8E and 8G return without saving, and any other result throws.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.rule.parameter.CommunicationsInputParameter;
import gov.va.med.esr.common.rule.service.CommunicationRuleService;
import gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService;
import gov.va.med.esr.common.rule.service.EventRuleService;
import gov.va.med.esr.common.rule.service.RuleValidationService;
import gov.va.med.esr.common.util.FeedbackTask;
import gov.va.med.esr.common.util.TimerFactory;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonLockedException;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerRouter;

import java.io.IOException;
import java.util.Timer;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.logging.Log;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class VeteranUpdaterProcessImpl implements BeanFactoryAware, VeteranUpdaterProcess {
	/**
	 * 30 seconds by default
	 */
	private int delay = 30000;

	/**
	 * Used only to fetch a fresh "communicationsRuleParameter" bean on each update that reaches
	 * the letter step.
	 */
	private BeanFactory beanFactory;
	
	private Log logStatus;
	
	/**
	 * Flushed after every status line so text written to the JSP writer reaches the client while
	 * slow rule calls are still running.
	 */
	private HttpServletResponse httpServletResponse;
	
	private JspWriter jspWriter;
	
	private TimerFactory timerFactory;

	private PSDelegateService psDelegateService;
	private EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService;
	private CommunicationRuleService communicationRuleService;
	private TriggerRouter triggerRouter;
	private EventRuleService eventRuleService;
	private PersonService personService;
	private RuleValidationService ruleValidationService;
	
	/**
	 * Nothing is set here; every dependency arrives through a setter.
	 */
	public VeteranUpdaterProcessImpl() {
	}
	
	public void setRuleValidationService(RuleValidationService ruleValidationService) {
		this.ruleValidationService = ruleValidationService;
	}

	public void setPersonService(PersonService aPersonService) {
		this.personService = aPersonService;
	}

	public void setBeanFactory(BeanFactory bfactory) throws BeansException {
		this.beanFactory = bfactory;
	}

	/**
	 * Sets the same field as setResponse, so whichever of the two is called last wins.
	 */
	public void setHttpServletResponse(HttpServletResponse aHttpServletResponse) {
		this.httpServletResponse = aHttpServletResponse;
	}
	
	public void setEligibilityEnrollmentRuleService(EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService) {
		this.eligibilityEnrollmentRuleService = eligibilityEnrollmentRuleService;
	}

	public void setCommunicationRuleService(CommunicationRuleService communicationRuleService) {
		this.communicationRuleService = communicationRuleService;
	}

	public void setTriggerRouter(TriggerRouter triggerRouter) {
		this.triggerRouter = triggerRouter;
	}

	public void setEventRuleService(EventRuleService eventRuleService) {
		this.eventRuleService = eventRuleService;
	}

	public void setPsDelegateService(PSDelegateService aPsDelegateService) {
		this.psDelegateService = aPsDelegateService;
	}

	public void setTimerFactory(TimerFactory timerFactory) {
		this.timerFactory = timerFactory;
	}

	public void setLogStatus(Log logStatus) {
		this.logStatus = logStatus;
	}
	
	public void setResponse(HttpServletResponse response) {
		this.httpServletResponse = response;
	}
	
	public void setJspWriter(JspWriter jspWriter) {
		this.jspWriter = jspWriter;
	}

    /**
     * The index is zero-based and is shown plus one, so index 0 prints as "Processing veteran: 1".
     */
    public void updateVeteran(String personId, String vpid, int indexOfPersonInResultSet) throws UnexpectedEnrollmentException, PersonLockedException, 
    ServiceException, IOException, RuleException, UnexpectedEnrollmentStatusException {
		
		// A single variable is reused for every step, and each new schedule replaces it, which is
		// why each step cancels its own timer before the next one is scheduled.
		Timer timer = null;
		try {
			// load person from database
			PersonEntityKey keyByPersonID = CommonEntityKeyFactory.createPersonIdEntityKey(personId);
			Person personToProcess = personService.getPerson(keyByPersonID);
			
			// determine enrollment
			String processingVeteranMessage = "Processing veteran: " + (indexOfPersonInResultSet + 1) + " with person id: " + personId + " and vpid: " + vpid;
			
			this.jspWriter.println("<br/>" + processingVeteranMessage);
			// Flush after println so the status line is sent before the blocking call that
			// follows.
			this.httpServletResponse.flushBuffer();
			this.logStatus.info(processingVeteranMessage);
			
			FeedbackTask feedbackTask;
			feedbackTask = new FeedbackTask(this.jspWriter, this.httpServletResponse, ".");
			// Initial delay 0 and period delay, so with the default of 30000 the task runs at once
			// and then every 30 seconds until it is cancelled.
			timer = this.timerFactory.scheduleTimerTask(feedbackTask, 0, delay);
			Person calculatedPerson = this.eligibilityEnrollmentRuleService.determineEnrollmentNoTriggerLetters(personToProcess);
			timer.cancel();
			
			// ensure that enrollment is correct before allowing the
			// data to be persisted
			EnrollmentDetermination calculatedEnrollmentDetermination = calculatedPerson.getEnrollmentDetermination();
			// Subgroups 8E and 8G fall through this empty branch, so the method returns normally
			// with nothing triggered or saved.
			if ((calculatedEnrollmentDetermination.getPriorityGroup().getCodeObject() == EnrollmentPriorityGroup.GROUP_8 && calculatedEnrollmentDetermination.getPrioritySubGroup().getCodeObject() == EnrollmentPrioritySubGroup.SUBGROUP_E) ||
			    (calculatedEnrollmentDetermination.getPriorityGroup().getCodeObject() == EnrollmentPriorityGroup.GROUP_8 && calculatedEnrollmentDetermination.getPrioritySubGroup().getCodeObject() == EnrollmentPrioritySubGroup.SUBGROUP_G)) {
				// do nothing, subgroups 8E and 8G are not processed here
			} else if (calculatedEnrollmentDetermination.getPriorityGroup().getCodeObject() == EnrollmentPriorityGroup.GROUP_8 && 
			    (calculatedEnrollmentDetermination.getPrioritySubGroup().getCodeObject() == EnrollmentPrioritySubGroup.SUBGROUP_B || 
			     calculatedEnrollmentDetermination.getPrioritySubGroup().getCodeObject() == EnrollmentPrioritySubGroup.SUBGROUP_D)) {
				// veteran is in group 8b or 8d; the enrollment status
				// must already be verified
				if (calculatedEnrollmentDetermination.getEnrollmentStatus().getCodeObject() != EnrollmentStatus.CODE_VERIFIED) {
					// Any status other than verified stops here, before any letter, event or save
					// happens.
					throw new UnexpectedEnrollmentStatusException();
				} else {
					// the initial priority group and subgroup reflect this
					// enrollment determination
					calculatedEnrollmentDetermination.setInitialPriorityGroup(calculatedEnrollmentDetermination.getPriorityGroup());
					calculatedEnrollmentDetermination.setInitialPrioritySubGroup(calculatedEnrollmentDetermination.getPrioritySubGroup());
				}
				
			  	String triggerLettersMessage = "Triggering letters";
			    this.jspWriter.println("<br/>" + triggerLettersMessage);
			    this.httpServletResponse.flushBuffer();
			    this.logStatus.info(triggerLettersMessage);
			    
			    feedbackTask = new FeedbackTask(this.jspWriter, this.httpServletResponse, ".");
			    timer = this.timerFactory.scheduleTimerTask(feedbackTask, 0, delay);
				this.communicationRuleService.triggerAutomaticLetters(calculatedPerson, null, false, null);
				// The parameter's result and incoming data are the recalculated person and its
				// pristine data is the person as loaded, then the 623R letter is flagged and the
				// parameter is routed.
				CommunicationsInputParameter communicationsInput =(CommunicationsInputParameter) this.beanFactory.getBean("communicationsRuleParameter");
				communicationsInput.setResultData(calculatedPerson);
				communicationsInput.setIncomingData(calculatedPerson);
				communicationsInput.setPristineData(personToProcess);
				communicationsInput.trigger623RLetter();
				this.triggerRouter.processTriggerAware(communicationsInput);
				timer.cancel();
				
			  	String processingEventsMessage = "Processing events and messages";
			    this.jspWriter.println("<br/>" + processingEventsMessage);
			    this.httpServletResponse.flushBuffer();
			    this.logStatus.info(processingEventsMessage);
			    
			    feedbackTask = new FeedbackTask(this.jspWriter, this.httpServletResponse, ".");
			    timer = this.timerFactory.scheduleTimerTask(feedbackTask, 0, delay);
				// Post events run only after letters and trigger routing have completed without
				// throwing.
				this.eventRuleService.handleCommonPostEvents(calculatedPerson, false);
				timer.cancel();
				
			  	String savingVeteranMessage = "Saving veteran to database";
			    this.jspWriter.println("<br/>" + savingVeteranMessage);
			    this.httpServletResponse.flushBuffer();
			    this.logStatus.info(savingVeteranMessage);
			    
			    feedbackTask = new FeedbackTask(this.jspWriter, this.httpServletResponse, ".");
			    timer = this.timerFactory.scheduleTimerTask(feedbackTask, 0, delay);
				// Saving comes last, so an exception in any earlier step leaves nothing persisted
				// by this method.
				this.personService.save(calculatedPerson);
				timer.cancel();
			} else {
				// Group 8 with any subgroup other than B, D, E or G, and every other priority
				// group, throw without saving.
				throw new UnexpectedEnrollmentException();
			}
		
		} finally {
			// The timer is null only when a failure happens before the first schedule, for example
			// in getPerson. Otherwise this cancels whichever timer was scheduled last, including
			// one left running by a step that threw.
			if (timer != null) {
				timer.cancel();
			}
		}
	}
	
	/**
	 * Stored as the period, in milliseconds, for every FeedbackTask timer scheduled afterwards.
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

}
