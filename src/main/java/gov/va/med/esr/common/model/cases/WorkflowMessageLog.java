/*
 * Records a message log entry that belongs to one WorkflowCase. All logging fields come from
 * AbstractMessageLogEntry, and this class adds only the link to the case.
 */
package gov.va.med.esr.common.model.cases;

import gov.va.med.esr.common.model.messaging.AbstractMessageLogEntry;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Message log entry belonging to a workflow case.
 */
public class WorkflowMessageLog extends AbstractMessageLogEntry
{

	/*------------------------------------------------------------------ CONSTANTS */
	private static final long serialVersionUID = -7452496121662686855L;


	/*------------------------------------------------------------------ PROPERTIES */
	private WorkflowCase workflowCase;

	/*------------------------------------------------ PUBLIC METHODS */
    public WorkflowCase getWorkflowCase()
    {
        return this.workflowCase;
    }

    public void setWorkflowCase(final WorkflowCase workflowCase)
    {
        this.workflowCase = workflowCase;
    }
    

	/*------------------------------------------------ PROTECTED & PRIVATE METHODS */
    
	public void buildToString(ToStringBuilder builder)
	{
		// Delegates entirely to the base class, so the string form leaves out the linked workflow
		// case.
		super.buildToString(builder);
	}

}
