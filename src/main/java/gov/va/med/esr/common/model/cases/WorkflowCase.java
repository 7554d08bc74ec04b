/*
 * Holds one workflow case for a WorkflowPerson: its classification, due date, request details,
 * comments, current status and assignment, and the histories of both. The current status and
 * assignment live in sets that setStatus and setAssignment clear before adding, so each holds at
 * most one item placed through them, and the matching getter returns whatever the set's iterator
 * yields first. Every collection is created lazily by a private getter, so public readers never
 * receive null. Comments and histories are exposed only as unmodifiable views or as sorted,
 * de-duplicated, reversed lists, while person details are read through the linked WorkflowPerson
 * and are null when none is linked.
 */
package gov.va.med.esr.common.model.cases;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.lookup.WkfCaseRequestType;
import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.lookup.WkfIssueType;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.util.DateUtils;
import gov.va.med.fw.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A workflow case associated with a <code>WorkflowPerson</code>, holding its
 * status, assignment, comments and their histories.
 */
public class WorkflowCase  extends AbstractKeyedEntity implements Serializable
{
	/*------------------------------------------------------------------ CONSTANTS */
	private static final long serialVersionUID = -8421943638044133958L;
	/**
	 * Assignee text that getAssignmentHistoryList treats like an empty assignee and leaves out of
	 * the history.
	 */
	public static final String UNASSIGNED_TO = "Unassigned";
	/**
	 * Maximum number of characters setErrorMessage keeps.
	 */
	public static final int ERROR_MESSAGE_LENGTH = 250;
	
	
	/************************************************************** PROPERTIES */
	
	private FunctionalGroup groupType = null;
	private WkfCaseType caseType = null;
	private WkfIssueType issueType = null;
	private Date dueDate = null;
	private WkfCaseRequestType requestReason = null;
	/**
	 * The internal status and assignment sets are single-slot holders managed by setStatus and
	 * setAssignment; the historical sets are only read here.
	 */
	private Set internalAssignments = null;
    private Set internalComments = null;
    private Set internalStatuses = null;
    private VAFacility requestSource = null;
    private Date requestReceivedDate = null;
    private WorkflowPerson person = null;
    private Set historicalAssignments = null;
    private Set historicalStatuses = null;
    private String errorMessage = null;
	
	/*------------------------------------------------ PUBLIC METHODS */
    public BigDecimal getWorkflowCaseID()
    {
        return (BigDecimal) ((this.getEntityKey() == null) ? null : this.getEntityKey().getKeyValue());
    }

    public WkfIssueType getIssueType()
	{
		return this.issueType;
	}

	public BigDecimal getPersonID()
	{
		// Null when no person is linked; otherwise the person's key value cast to BigDecimal.
		return (BigDecimal) ((person == null) ? null : person.getEntityKey().getKeyValue());
	}

	public FunctionalGroup getGroupType()
	{
		return this.groupType;
	}

	public void setGroupType(final FunctionalGroup groupType)
	{
		this.groupType = groupType;
	}

	public void setIssueType(final WkfIssueType issueType)
	{
		this.issueType = issueType;
	}

	/**
	 * @return Returns the caseType.
	 */
	public WkfCaseType getCaseType()
	{
		return this.caseType;
	}


	/**
	 * @return Returns the dueDate.
	 */
	public Date getDueDate()
	{
		return this.dueDate;
	}


	/**
	 * @return Returns the requestReason.
	 */
	public WkfCaseRequestType getRequestReason()
	{
		return this.requestReason;
	}


	/**
	 * @return Returns the requestSource.
	 */
	public VAFacility getRequestSource()
	{
		return this.requestSource;
	}

	/**
	 * @return Returns the requestReceivedDate.
	 */
	public Date getRequestReceivedDate()
	{
		return this.requestReceivedDate;
	}

	public PersonEntityKey getPersonEntityKey()
	{
		// Passing the BigDecimal selects the Serializable overload, so the id is wrapped without
		// being parsed; with no person linked, the key wraps null.
		return CommonEntityKeyFactory.createPersonIdEntityKey(getPersonID());
	}

    public String getName()
    {
        return (person != null) ? person.getName() : null;
    }

    public String getSsn()
    {
        return (person != null) ? person.getSsn() : null;
    }

    public VPIDEntityKey getVPIDEntityKey()
    {
        return (person != null) ? person.getVPIDEntityKey() : null;
    }

    public Set getComments()
    {
        // Read-only view, so comments can only be added through addComments, which also sets the
        // comment's back-link to this case.
        return Collections.unmodifiableSet(getInternalComments());
    }

    public void setCaseType(final WkfCaseType newWkfCaseType)
    {
        this.caseType = newWkfCaseType;
    }

    public void setDueDate(final Date newDueDate)
    {
        this.dueDate = newDueDate;
    }

    public void setRequestReason(final WkfCaseRequestType newRequestReason)
    {
        this.requestReason = newRequestReason;
    }

    public void setRequestSource(final VAFacility newRequestSource)
    {
        this.requestSource = newRequestSource;
    }

    public void setRequestReceivedDate(final Date newRequestReceivedDate)
    {
        this.requestReceivedDate = newRequestReceivedDate;
    }

    public void addComments(final Comment comment)
    {
        getInternalComments().add(comment);
        comment.setWorkflowCase(this);
    }

    public boolean isOverdue()
    {
    	// Overdue only when the due date is strictly before DateUtils.getCurrentDate(); a case
    	// with no due date is never overdue.
    	return (this.dueDate == null ? false : this.dueDate.before(DateUtils.getCurrentDate()));
    }
    
    public Status getStatus()
    {
        final Set statuses = getInternalStatuses();

        if (statuses.size() > 0)
        {
            // Assumes the set holds at most one status, as setStatus leaves it; if several were
            // present, which one the iterator returns first is not defined.
            return (Status) statuses.iterator().next();
        }
        else
        {
            return null;
        }

    }

    public void setStatus(final Status status)
    {
        // Clearing first replaces rather than accumulates statuses, and passing null leaves the
        // case with no status. The back-link is set before the status goes into the set.
        getInternalStatuses().clear();
        if (status != null)
        {
        	status.setWorkflowCase(this);
        	getInternalStatuses().add(status);
        }
    }

    public Assignment getAssignment()
    {
        final Set assignments = getInternalAssignments();

        if (assignments.size() > 0)
        {
            return (Assignment) assignments.iterator().next();
        }
        else
        {
            return null;
        }

    }

    public void setAssignment(final Assignment assignment)
    {
        // Same replace-or-clear rule as setStatus, applied to the single current assignment.
        getInternalAssignments().clear();
        if (assignment != null)
        {
        	assignment.setWorkflowCase(this);
        	getInternalAssignments().add(assignment);
        }
    }

    public WorkflowPerson getPerson()
    {
        return person;
    }

    public void buildToString(final ToStringBuilder builder)
    {
        super.buildToString(builder);
        
        builder.append("WorkflowCase.workflowCaseID", this.getWorkflowCaseID());
        builder.append("WorkflowCase.WkfCaseType", caseType); 
        builder.append("WorkflowCase.dueDate", this.dueDate);
        builder.append("WorkflowCase.requestReason", this.requestReason);
        // The raw fields are read instead of the lazy getters, so printing a case never creates
        // empty sets.
        if (this.internalComments != null)
        {
        	builder.append("WorkflowCase.comments", this.internalComments.toString());
        }
        
        if (this.internalStatuses != null)
        {
        	builder.append("WorkflowCase.statuses", this.internalStatuses.toString());
        }
        
        if (this.internalAssignments != null)
        {
        	builder.append("WorkflowCase.assignments", this.internalAssignments.toString());
        }
        
    }

    public void setPerson(final WorkflowPerson person)
    {
        this.person = person;
    }

    
    public Set getAssignmentHistory()
    {
        return Collections.unmodifiableSet(getHistoricalAssignments());
    }

    public List getAssignmentHistoryList()
    {
        // Sorts a copy of the history using AssignmentHistory's own ordering, then keeps one entry
        // per change of assignee and reverses the result.
        final List list = new ArrayList(getAssignmentHistory());
        Collections.sort(list);
        List uniqueList = null;
        if (list.size() > 0)
        {
        	uniqueList = new ArrayList();
        	int index = 0;
            String assignedTo = null;
            String newAssignedTo = null;
            AssignmentHistory assignmentHistory = null;
            for (int i = 0; i < list.size(); i++)
            {
            	// index ends one past the first real assignment, so the second loop resumes right
            	// after it. If no entry has a real assignee, index reaches the list size, the
            	// second loop is skipped and the result is empty.
            	index++;
            	assignmentHistory = (AssignmentHistory) list.get(i);
	            assignedTo = assignmentHistory.getAssignedTo();
	            // Skips entries whose assignee is empty or equals UNASSIGNED_TO until the first
	            // real assignee is found and kept.
	            if (!StringUtils.isEmpty(assignedTo) && !UNASSIGNED_TO.equals(assignedTo) )
	            {
	            	uniqueList.add(assignmentHistory);
	            	break;
	            }
            }
            for (int i = index; i < list.size(); i++)
            {
            	assignmentHistory = (AssignmentHistory) list.get(i);
            	newAssignedTo = assignmentHistory.getAssignedTo();
                // Keeps an entry only when it names a real assignee different from the last one
                // kept. For example, sorted assignees [Unassigned, A, A, B, Unassigned, B] keep A
                // then B, and the result after reversal is [B, A].
                if (!StringUtils.isEmpty(newAssignedTo) && !UNASSIGNED_TO.equals(newAssignedTo) 
                	&&
                	(assignedTo != null && newAssignedTo != null && !assignedTo.equals(newAssignedTo)))
                {
                	assignedTo = newAssignedTo;
                	uniqueList.add(assignmentHistory);
                }
            }
            
            return reverse(uniqueList);
        }
        else
        {
        	// An empty history comes back as a new empty list rather than null.
        	return list;	
        }
        
    }

    public Set getStatusHistory()
    {
        return Collections.unmodifiableSet(getHistoricalStatuses());
    }

    public List getStatusHistoryList()
    {
        final List list = new ArrayList(getStatusHistory());
        Collections.sort(list);
        // Always keeps the first sorted entry, then each entry whose status code differs from the
        // last one kept. For example, codes [X, X, Y] give [X, Y], reversed to [Y, X]. A null
        // status on either side never counts as a change.
        if (list.size() > 1)
        {
	        List uniqueList = new ArrayList();
	        uniqueList.add(list.get(0));
	        WkfCaseStatusType statusType = (WkfCaseStatusType) ((StatusHistory)list.get(0)).getStatusValue();
	        WkfCaseStatusType newStatusType = null;
	        for (int i = 1; i < list.size(); i++)
	        {
	        	newStatusType = ((StatusHistory) list.get(i)).getStatusValue();
	            if (
	            		(statusType != null && newStatusType != null && !statusType.getCode().equals(newStatusType.getCode()))
	            		)
	            {
	            	statusType = newStatusType;
	            	uniqueList.add(list.get(i));
	            }
	        }
	       
	        
	        return reverse(uniqueList);
        }
        else
        {
        	// With zero or one entry there is nothing to collapse, and reversing leaves the list
        	// unchanged.
        	return reverse(list);	
        }
        
    }

    public List getCommentsHistoryList()
    {
    	List list = new ArrayList(getComments());
    	// Sorts by Comment.compareTo, which orders by creation date, then reverses so later
    	// creation dates come first.
    	Collections.sort(list);
    	return reverse(list);
    }    
    
    public boolean isClosed()
    {
        final Status status = getStatus();

        // Closed only when the current status's value code equals WkfCaseStatusType.CLOSED's code.
        // A case with no status counts as open, and a status whose value is null throws
        // NullPointerException.
        if ((status != null) && WkfCaseStatusType.CLOSED.getCode().equals(status.getStatusValue().getCode()))
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    public boolean isOpen()
    {
        return !isClosed();
    }
    
    public String getErrorMessage()
    {
    	return this.errorMessage;
    }

    public void setErrorMessage(final String errorMessage)
    {
    	// Longer messages are cut to the first ERROR_MESSAGE_LENGTH characters, so a 300-character
    	// message keeps characters 0 to 249; null and shorter messages are stored as given.
    	if (errorMessage !=null && errorMessage.length() > ERROR_MESSAGE_LENGTH)
    	{
    		this.errorMessage = errorMessage.substring(0, ERROR_MESSAGE_LENGTH);
    	}
    	else
    	{
    		this.errorMessage = errorMessage;
    	}
    	
    }

	/*------------------------------------------------ PROTECTED & PRIVATE METHODS */
	/**
	 * @return Returns the internalComments.
	 */
	private Set getInternalComments()
	{
		// Lazily creates the set on first use; the other private collection getters below follow
		// the same rule.
		if (internalComments == null)
		{
			setInternalComments(new HashSet());
		}
		
		return internalComments;
	}


	/**
	 * @param internalComments The internalComments to set.
	 */
	private void setInternalComments(final Set internalComments)
	{
		this.internalComments = internalComments;
	}

	private Set getInternalStatuses()
    {
        if (this.internalStatuses == null)
        {
            setInternalStatuses(new HashSet());
        }

        return this.internalStatuses;
    }

    private void setInternalStatuses(final Set newStatuses)
    {
        this.internalStatuses = newStatuses;
    }

    private Set getInternalAssignments()
    {
        if (this.internalAssignments == null)
        {
            setInternalAssignments(new HashSet());
        }

        return this.internalAssignments;
    }

    private void setInternalAssignments(final Set internalAssignments)
    {
        this.internalAssignments = internalAssignments;
    }

    private Set getHistoricalAssignments()
    {
        if (historicalAssignments == null)
        {
            setHistoricalAssignments(new HashSet());
        }

        return this.historicalAssignments;
    }

    private Set getHistoricalStatuses()
    {
        if (historicalStatuses == null)
        {
            setHistoricalStatuses(new HashSet());
        }

        return this.historicalStatuses;
    }

    private void setHistoricalAssignments(final Set historicalAssignments)
    {
        this.historicalAssignments = historicalAssignments;
    }

    private void setHistoricalStatuses(final Set historicalStatuses)
    {
        this.historicalStatuses = historicalStatuses;
    }

    private List reverse(final List sourceList)
    {
        // Reverses the list in place by swapping mirror positions and returns the same list. With
        // five elements, n is 2, so positions 0 and 4 swap, then 1 and 3, and position 2 stays
        // put.
        if (sourceList != null & sourceList.size() > 1)
        {
            int size = sourceList.size();
            int n = sourceList.size() / 2;
            Object temp;

            for (int i = 0; i < n; i++)
            {
                temp = sourceList.get(i);
                sourceList.set(i, sourceList.get(size - (i + 1)));
                sourceList.set(size - (i + 1), temp);
            }
        }

        return sourceList;
    }

    
	protected void finalize() throws Throwable 
	{
		super.finalize();
		
		// After the base finalizer runs, the case drops its references to all five collections.
		this.setHistoricalAssignments(null);
		this.setInternalComments(null);
		this.setHistoricalStatuses(null);
		this.setInternalStatuses(null);
		this.setInternalAssignments(null);
	}

	

	
}
