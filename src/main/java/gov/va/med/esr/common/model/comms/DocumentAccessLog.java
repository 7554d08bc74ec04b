package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Records one access to a file: when, by whom, and which file. The file is kept both as a raw
 * fileId and as a FileInfo reference.
 */
public class DocumentAccessLog extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4207672233209824085L;

	// fields
	private BigDecimal fileId = null;
	/**
	 * fileId and fileInfo are set separately. Changing one does not update the other.
	 */
	private FileInfo fileInfo = null;
	private Date accessDate = null;
	private String accessedBy = null;	

    /**
     * Gets the accessDate.
     * @return the accessDate.
     */
    public Date getAccessDate() {
        return this.accessDate;
    }
    /**
     * Sets the accessDate.
     * @param accessDate The accessDate to set.
     */
    public void setAccessDate(Date accessDate) {
        this.accessDate = accessDate;
    }
    /**
     * Gets the accessedBy.
     * @return the accessedBy.
     */
    public String getAccessedBy() {
        return this.accessedBy;
    }
    /**
     * Sets the accessedBy.
     * @param accessedBy The accessedBy to set.
     */
    public void setAccessedBy(String accessedBy) {
        this.accessedBy = accessedBy;
    }
    /**
     * Gets the fileId.
     * @return the fileId.
     */
    public BigDecimal getFileId() {
        return this.fileId;
    }
    /**
     * Sets the fileId.
     * @param fileId The fileId to set.
     */
    public void setFileId(BigDecimal fileId) {
        this.fileId = fileId;
    }
    /**
     * Gets the fileInfo.
     * @return the fileInfo.
     */
    public FileInfo getFileInfo() {
        return this.fileInfo;
    }
    /**
     * Sets the fileInfo.
     * @param fileInfo The fileInfo to set.
     */
    public void setFileInfo(FileInfo fileInfo) {
    	// validateOwner receives the current and the new value before the assignment. If it
    	// throws, fileInfo keeps its old value.
    	this.validateOwner(this.fileInfo, fileInfo);
        this.fileInfo = fileInfo;
    }
}
