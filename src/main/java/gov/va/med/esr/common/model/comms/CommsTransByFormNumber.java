package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Holds per-form-number figures for a CommsTransLog: a record count, plus reject and error reasons
 * each kept as a single string.
 */
public class CommsTransByFormNumber extends AbstractKeyedEntity {
	
	private static final long serialVersionUID = -234821888481801546L;
	
//	fields
	private CommsTransLog transLog = null;
	/**
	 * Null until set.
	 */
	private String formNumber = null;
	/**
	 * Integer rather than int, so null means no count has been set.
	 */
	private Integer formNumberRecordCount = null;
	private String formNumberRejectReasons = null;
	private String formNumberErrorReasons = null;
	/**
     * Gets the formNumber.
     * @return the formNumber.
     */
    public String getFormNumber() {
        return this.formNumber;
    }
    /**
     * Sets the formNumber.
     * @param formNumber The formNumber to set.
     */
    public void setFormNumber(String formNumber) {
        this.formNumber = formNumber;
    }
    /**
     * Gets the formNumberErrorReasons.
     * @return the formNumberErrorReasons.
     */
    public String getFormNumberErrorReasons() {
        return this.formNumberErrorReasons;
    }
    /**
     * Sets the formNumberErrorReasons.
     * @param formNumberErrorReasons The formNumberErrorReasons to set.
     */
    public void setFormNumberErrorReasons(String formNumberErrorReasons) {
        this.formNumberErrorReasons = formNumberErrorReasons;
    }
    /**
     * Gets the formNumberRecordCount.
     * @return the formNumberRecordCount.
     */
    public Integer getFormNumberRecordCount() {
        return this.formNumberRecordCount;
    }
    /**
     * Sets the formNumberRecordCount.
     * @param formNumberRecordCount The formNumberRecordCount to set.
     */
    public void setFormNumberRecordCount(Integer formNumberRecordCount) {
        this.formNumberRecordCount = formNumberRecordCount;
    }
    /**
     * Gets the formNumberRejectReasons.
     * @return the formNumberRejectReasons.
     */
    public String getFormNumberRejectReasons() {
        return this.formNumberRejectReasons;
    }
    /**
     * Sets the formNumberRejectReasons.
     * @param formNumberRejectReasons The formNumberRejectReasons to set.
     */
    public void setFormNumberRejectReasons(String formNumberRejectReasons) {
        this.formNumberRejectReasons = formNumberRejectReasons;
    }
    /**
     * Gets the transLog.
     * @return the transLog.
     */
    public CommsTransLog getTransLog() {
        return this.transLog;
    }
    /**
     * Sets the transLog.
     * @param transLog The transLog to set.
     */
    public void setTransLog(CommsTransLog transLog) {
        // Setting the log here does not add this entry to the log's list.
        // CommsTransLog.addTransByFormNumber does both.
        this.transLog = transLog;
    }
}
