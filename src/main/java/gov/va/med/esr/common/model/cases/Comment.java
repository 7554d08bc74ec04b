/*
 * Holds the free-text comment attached to a WorkflowCase, with its key taken from the keyed-entity
 * base class. WorkflowCase.addComments sets the back-link, and compareTo orders comments by
 * creation date so the case can sort its comment history.
 */
package gov.va.med.esr.common.model.cases;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Comment extends AbstractKeyedEntity implements Comparable
{
	private static final long serialVersionUID = 7876010721179509794L;

	private WorkflowCase workflowCase = null;
	private String commentText = null;


    /* ------------------------- PUBLIC METHODS ------------------------- */
    /**
     * @return Returns the commentText.
     */
    public String getCommentText()
    {
        return this.commentText;
    }

    /**
     * @return Returns the workflowCase.
     */
    public WorkflowCase getWorkflowCase()
    {
        return this.workflowCase;
    }

    /**
     * @param commentText
     *            The commentText to set.
     */
    public void setCommentText(final String commentText)
    {
        this.commentText = commentText;
    }

    /**
     * @param workflowCase
     *            The workflowCase to set.
     */
    public void setWorkflowCase(final WorkflowCase workflowCase)
    {
        this.workflowCase = workflowCase;
    }
    
	/**
	 * Business identifier.
	 */
	public BigDecimal getCommentID()
	{
		// Null until the entity has a key; otherwise the key value is cast to BigDecimal, so a key
		// of any other type would throw ClassCastException.
		return (BigDecimal) (getEntityKey() == null ? null : getEntityKey().getKeyValue());
	}


	/* ------------------------- PROTECTED & PRIVATE METHODS ------------------------- */
	
	public void buildToString(ToStringBuilder builder)
	{
		// Calling the base class first keeps its fields ahead of the comment text in the output;
		// the owning case is left out.
		super.buildToString(builder);
		
		// Include the object's attributes.
		builder.append("Comment.commentText", this.commentText);
	}


	/* ------------------------- INTERFACE OBJECT OVERRIDDEN METHODS -------------------------- */

	public int compareTo(final Object obj)
	{
		// A comment with no creation date, or a null argument, always returns 1, so it compares as
		// greater than anything.
		if (this.getCreatedOn() != null && obj != null)
		{
			if (obj instanceof Comment)
			{
				Date otherDate = ((Comment)obj).getCreatedOn();
				if (otherDate == null)
				{
					// A dated comment compared with an undated one returns -1, so dated comments
					// sort ahead of undated ones.
					return -1;
				}
				else
				{
					// Both dates present: earlier creation sorts first, e.g. a comment created on
					// the 1st comes before one created on the 5th.
					return this.getCreatedOn().compareTo(otherDate);
				}
			}
			else
			{
				// An argument that is not a Comment also returns 1.
				return 1;
			}
		}
		else
		{
			return 1;
		}

		
	}	
}
