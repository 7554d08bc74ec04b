package gov.va.med.esr.service;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result row for workflow case searches. Every field starts null, so each getter returns null
 * until it is set.
 */
public class WorkflowSearchResultBean implements Serializable{

    /**
     * Same value as VOASearchResultBean's serialVersionUID; class names still keep the two apart.
     * Change it here if this class's serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 4156723125347101355L;

    private String groupType = null;
    private String shortVPID = null;
    private BigDecimal workflowCaseID = null;
    /**
     * Numeric ID, while shortVPID is kept as a String; the two are set independently and nothing
     * keeps them consistent.
     */
    private BigDecimal personId = null;
    private String caseType = null;
    /**
     * createdOn and assignmentDate are stored and returned by reference, so a caller that changes
     * a returned Date changes this bean as well.
     */
    private Date createdOn = null;
    private Date assignmentDate = null;
    private String assignedTo = null;

    /**
     * Returns the assignedTo.
     * @return String
     */
    public String getAssignedTo() {
        return assignedTo;
    }

    /**
     * Returns the assignmentDate.
     * @return Date
     */
    public Date getAssignmentDate() {
        return assignmentDate;
    }

    /**
     * Returns the caseType.
     * @return String
     */
    public String getCaseType() {
        return caseType;
    }

    /**
     * Returns the createdOn.
     * @return Date
     */
    public Date getCreatedOn() {
        return createdOn;
    }

    /**
     * Returns the groupType.
     * @return String
     */
    public String getGroupType() {
        return groupType;
    }

    /**
     * Returns the personId.
     * @return BigDecimal
     */
    public BigDecimal getPersonId() {
        return personId;
    }

    /**
     * Returns the shortVPID.
     * @return String
     */
    public String getShortVPID() {
        return shortVPID;
    }

    /**
     * Returns the workflowCaseID.
     * @return BigDecimal
     */
    public BigDecimal getWorkflowCaseID() {
        return workflowCaseID;
    }

    /**
     * Sets the assignedTo.
     * @param assignedTo The assignedTo to set
     */
    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    /**
     * Sets the assignmentDate.
     * @param assignmentDate The assignmentDate to set
     */
    public void setAssignmentDate(Date assignmentDate) {
        this.assignmentDate = assignmentDate;
    }

    /**
     * Sets the caseType.
     * @param caseType The caseType to set
     */
    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    /**
     * Sets the createdOn.
     * @param createdOn The createdOn to set
     */
    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Sets the groupType.
     * @param groupType The groupType to set
     */
    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * Sets the personId.
     * @param personId The personId to set
     */
    public void setPersonId(BigDecimal personId) {
        this.personId = personId;
    }

    /**
     * Sets the shortVPID.
     * @param shortVPID The shortVPID to set
     */
    public void setShortVPID(String shortVPID) {
        this.shortVPID = shortVPID;
    }

    /**
     * Sets the workflowCaseID.
     * @param workflowCaseID The workflowCaseID to set
     */
    public void setWorkflowCaseID(BigDecimal workflowCaseID) {
        this.workflowCaseID = workflowCaseID;
    }

}
