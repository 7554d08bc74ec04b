package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Describes one transmitted file: its name, record count, received and processing dates,
 * transmission type, and per-form-number entries.
 */
public class CommsTransLog extends AbstractKeyedEntity {
	
	private static final long serialVersionUID = 7562783520526796167L;
	// fields
	private String fileName;
	/**
	 * Integer, so null means unset. Nothing here ties it to the size of the form number list.
	 */
	private Integer fileRecordCount;
	private Date fileReceivedDate = null;
	private Date fileProcessStartDate = null;
	private Date fileProcessEndDate = null;
	private MessageType transmissionType;
	/**
	 * Starts as an empty list so addTransByFormNumber works on a new log. Passing null to
	 * setCommsTransByFormNumberList makes later adds throw NullPointerException.
	 */
	private List commsTransByFormNumberList = new ArrayList();
	
    /**
     * Gets the fileName.
     * @return the fileName.
     */
    public String getFileName() {
        return this.fileName;
    }
    /**
     * Sets the fileName.
     * @param fileName The fileName to set.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    /**
     * Gets the fileRecordCount.
     * @return the fileRecordCount.
     */
    public Integer getFileRecordCount() {
        return this.fileRecordCount;
    }
    /**
     * Sets the fileRecordCount.
     * @param fileRecordCount The fileRecordCount to set.
     */
    public void setFileRecordCount(Integer fileRecordCount) {
        this.fileRecordCount = fileRecordCount;
    }
    /**
     * Gets the transmissionType.
     * @return the transmissionType.
     */
    public MessageType getTransmissionType() {
        return this.transmissionType;
    }
    /**
     * Sets the transmissionType.
     * @param transmissionType The transmissionType to set.
     */
    public void setTransmissionType(MessageType transmissionType) {
        this.transmissionType = transmissionType;
    }
    /**
     * Gets the fileProcessEndDate.
     * @return the fileProcessEndDate.
     */
    public Date getFileProcessEndDate() {
        return this.fileProcessEndDate;
    }
    /**
     * Sets the fileProcessEndDate.
     * @param fileProcessEndDate The fileProcessEndDate to set.
     */
    public void setFileProcessEndDate(Date fileProcessEndDate) {
        this.fileProcessEndDate = fileProcessEndDate;
    }
    /**
     * Gets the fileProcessStartDate.
     * @return the fileProcessStartDate.
     */
    public Date getFileProcessStartDate() {
        return this.fileProcessStartDate;
    }
    /**
     * Sets the fileProcessStartDate.
     * @param fileProcessStartDate The fileProcessStartDate to set.
     */
    public void setFileProcessStartDate(Date fileProcessStartDate) {
        this.fileProcessStartDate = fileProcessStartDate;
    }
    /**
     * Gets the fileReceivedDate.
     * @return the fileReceivedDate.
     */
    public Date getFileReceivedDate() {
        return this.fileReceivedDate;
    }
    /**
     * Sets the fileReceivedDate.
     * @param fileReceivedDate The fileReceivedDate to set.
     */
    public void setFileReceivedDate(Date fileReceivedDate) {
        this.fileReceivedDate = fileReceivedDate;
    }
    /**
     * Gets the commsTransByFormNumberList.
     * @return the commsTransByFormNumberList.
     */
    public List getCommsTransByFormNumberList() {
        // Returns the live list. Adding to it directly skips the back-reference step in
        // addTransByFormNumber.
        return this.commsTransByFormNumberList;
    }
    /**
     * Sets the commsTransByFormNumberList.
     * @param commsTransByFormNumberList The commsTransByFormNumberList to set.
     */
    public void setCommsTransByFormNumberList(List commsTransByFormNumberList) {
        this.commsTransByFormNumberList = commsTransByFormNumberList;
    }
    
    /**
     * Links the entry back to this log before adding it, so both sides of the relation agree. A
     * null argument is still added to the list, just without a link.
     */
    public void addTransByFormNumber(CommsTransByFormNumber transByFormNumber) {
    	if (transByFormNumber != null) {
    	    transByFormNumber.setTransLog(this);
    	}
    	this.commsTransByFormNumberList.add(transByFormNumber);
    }
    
	public String toString() {
		// Prints only the identifier. The file details and form number entries are left out.
		return new ToStringBuilder(this).append("commsTransLogIdentifier",this.getIdentifier()).toString();
	}   
}
