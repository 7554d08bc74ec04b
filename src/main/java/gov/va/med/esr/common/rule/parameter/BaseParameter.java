/*
 * Reads the rule data given to the parameter through type checks: the incoming, result and
 * pristine data are returned as persons only when they are Person objects, and the flags come from
 * PersonInputData or BaseData when the rule data has that type, otherwise null or false. The three
 * services are set from outside and are null until then; the actions of subclasses use them.
 */
package gov.va.med.esr.common.rule.parameter;

import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.BaseInput;
import gov.va.med.esr.common.rule.data.BaseData;
import gov.va.med.esr.common.rule.data.ExternalSystemsInputData;
import gov.va.med.esr.common.rule.data.PersonInputData;
import gov.va.med.esr.common.rule.service.MergeRuleService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.WorkflowService;
import gov.va.med.fw.rule.SimpleRuleParameter;

import java.util.Date;

/**
 * Base of the rule parameters: reads the persons and flags of the rule data it is given and
 * offers the services the parameters' actions use.
 */
public class BaseParameter extends SimpleRuleParameter implements BaseInput {

	private static final long serialVersionUID = -7245066946356284338L;

	private MergeRuleService mergeRuleService = null;
	private LookupService lookupService = null;
	private WorkflowService workflowService = null;

	public Person getIncomingPerson() {
		// Null when the incoming data is another kind of object, such as an association, rather
		// than a person.
		return getIncomingData() instanceof Person ? (Person) getIncomingData() : null;
	}

	public Person getResultPerson() {
		return getResultData() instanceof Person ? (Person) getResultData() : null;
	}

	public Person getPristinePerson() {
		return getPristineData() instanceof Person ? (Person) getPristineData() : null;
	}

	public boolean isUpdateFromGUI() {
		// PersonInputData's own flag is used first; other rule data falls back to BaseData's GUI
		// flag, and rule data of neither type gives false.
		return getRuleDataAware() instanceof PersonInputData ? ((PersonInputData) getRuleDataAware()).isUpdateFromGUI()
				: getBaseData() != null && getBaseData().isDataFromGUI();
	}

	public VAFacility getSendingFacility() {
		return getBaseData() != null ? getBaseData().getSendingFacility() : null;
	}

	/**
	 * @return the verification info that came with an AAC update, if any
	 */
	public VerificationInfo getAacInfo() {
		// Null for any rule data that is not PersonInputData.
		return getRuleDataAware() instanceof PersonInputData ? ((PersonInputData) getRuleDataAware()).getVerificationInfo()
				: null;
	}

	public ExternalSystemsInputData getExternalSystemsInputData() {
		// Null unless the rule data is ExternalSystemsInputData.
		return getRuleDataAware() instanceof ExternalSystemsInputData ? (ExternalSystemsInputData) getRuleDataAware()
				: null;
	}

	protected BaseData getBaseData() {
		return getRuleDataAware() instanceof BaseData ? (BaseData) getRuleDataAware() : null;
	}

	/**
	 * @return the person's date of birth, or null when the person or the date is not known
	 */
	protected Date getDateOfBirth(Person person) {
		// Each level is checked before it is read, so a missing birth record or birth date gives
		// null instead of an exception.
		return person != null && person.getBirthRecord() != null && person.getBirthRecord().getBirthDate() != null
				? person.getBirthRecord().getBirthDate().getDate() : null;
	}

	public MergeRuleService getMergeRuleService() {
		return mergeRuleService;
	}

	public void setMergeRuleService(MergeRuleService mergeRuleService) {
		this.mergeRuleService = mergeRuleService;
	}

	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	public WorkflowService getWorkflowService() {
		return workflowService;
	}

	public void setWorkflowService(WorkflowService workflowService) {
		this.workflowService = workflowService;
	}
}
