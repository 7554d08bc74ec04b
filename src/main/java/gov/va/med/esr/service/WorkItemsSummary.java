package gov.va.med.esr.service;

import java.io.Serializable;

/**
 * Plain holder of six independent counts. Nothing here derives one count from another or checks
 * that an overdue count stays within its total, so callers must set each one.
 */
public class WorkItemsSummary implements Serializable {

    private static final long serialVersionUID = 393007382583939545L;

    /**
     * Every count starts at 0, so a count never set reads as zero cases rather than as unknown.
     */
    private int myOverdueCaseCount = 0;
    private int assignedOverdueCaseCount = 0;
    private int unassignedOverdueCaseCount = 0;
    private int myCaseCount = 0;
    private int assignedCaseCount = 0;
    private int unassignedCaseCount = 0;

    /**
     * Get the current assigned case count.
     * @return int
     */
    public int getAssignedCaseCount() {
        return assignedCaseCount;
    }
    /**
     * Get the current assigned overdue case count.
     * @return int
     */
    public int getAssignedOverdueCaseCount() {
        return assignedOverdueCaseCount;
    }
    /**
     * Get the current user's case count.
     * @return int
     */
    public int getMyCaseCount() {
        return myCaseCount;
    }
    /**
     * Get the current user's overdue case count.
     * @return int
     */
    public int getMyOverdueCaseCount() {
        return myOverdueCaseCount;
    }
    /**
     * Get the current unassigned case count.
     * @return int
     */
    public int getUnassignedCaseCount() {
        return unassignedCaseCount;
    }
    /**
     * Get the current unassigned overdue case count.
     * @return int
     */
    public int getUnassignedOverdueCaseCount() {
        return unassignedOverdueCaseCount;
    }

    /**
     * Set the current assigned case count.
     * @param assignedCaseCount The assignedCaseCount to set
     */
    public void setAssignedCaseCount(int assignedCaseCount) {
        // Setters store any int, including negative values, without validation.
        this.assignedCaseCount = assignedCaseCount;
    }
    /**
     * Set the current assigned overdue case count.
     * @param assignedOverdueCaseCount The assignedOverdueCaseCount to set
     */
    public void setAssignedOverdueCaseCount(int assignedOverdueCaseCount) {
        this.assignedOverdueCaseCount = assignedOverdueCaseCount;
    }
    /**
     * Set the current user's case count.
     * @param myCaseCount The myCaseCount to set
     */
    public void setMyCaseCount(int myCaseCount) {
        this.myCaseCount = myCaseCount;
    }
    /**
     * Set the current user's overdue case count.
     * @param myOverdueCaseCount The myOverdueCaseCount to set
     */
    public void setMyOverdueCaseCount(int myOverdueCaseCount) {
        this.myOverdueCaseCount = myOverdueCaseCount;
    }
    /**
     * Set the current unassigned case count.
     * @param unassignedCaseCount The unassignedCaseCount to set
     */
    public void setUnassignedCaseCount(int unassignedCaseCount) {
        this.unassignedCaseCount = unassignedCaseCount;
    }
    /**
     * Set the current unassigned overdue case count.
     * @param unassignedOverdueCaseCount The unassignedOverdueCaseCount to set
     */
    public void setUnassignedOverdueCaseCount(
            int unassignedOverdueCaseCount) {
        this.unassignedOverdueCaseCount = unassignedOverdueCaseCount;
    }
}
