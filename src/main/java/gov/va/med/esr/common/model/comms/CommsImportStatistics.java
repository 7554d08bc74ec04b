package gov.va.med.esr.common.model.comms;

import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

/** This class is used to keep track of the statistics for the Import task.
 *  It keeps state of the number of records processed, rejects and returned mail.
 */

public class CommsImportStatistics {
	
	/**
	 * Each file kind (error, reject, mailed) has its own name, received date, record count, tables
	 * and timings. Only the overall process start and end times span all of them.
	 */
	private String errorFileName;
	private Date errorFileReceivedDate;
	private int errorFileRecordCount = 0;
	/**
	 * Maps each form number to an Integer count of error entries. Hashtable refuses null keys,
	 * which is why the update methods skip entries that have no form number.
	 */
	private Hashtable errorPerTypeNumberTable = new Hashtable();
	/**
	 * Maps each form number to a Set of distinct error codes. A code seen twice for the same form
	 * number is stored once.
	 */
	private Hashtable errorReasonPerLetterTypeTable = new Hashtable();
	private Date errorFileProcessStartTime = null;
	private Date errorFileProcessEndTime = null;
    /**
     * Processed and failed counts change only through the increment methods below, never through
     * the update methods, so they can differ from the record count.
     */
    private int errorFileProcessedCount;
    private int errorFileFailedCount;
	    
	private String rejectFileName;
	private Date rejectFileReceivedDate;
	private int rejectFileRecordCount = 0;
	private Hashtable rejectPerTypeNumberTable = new Hashtable();
	/**
	 * Maps each form number to a Set of distinct code 1 reject values.
	 */
	private Hashtable rejectReasonPerLetterTypeTable = new Hashtable();
	private Date rejectFileProcessStartTime = null;
	private Date rejectFileProcessEndTime = null;
    private int rejectFileProcessedCount;
    private int rejectFileFailedCount;
	     

	private String mailedFileName;
	private Date mailedFileReceivedDate;
	private int mailedFileRecordCount = 0;
	/**
	 * Holds a count per form number only. Mailed entries carry no reason set.
	 */
	private Hashtable mailedPerTypeNumberTable = new Hashtable();
	private Date mailedFileProcessStartTime = null;
	private Date mailedFileProcessEndTime = null;
    private int mailedFileProcessedCount;
    private int mailedFileFailedCount;
	    
	// Number of returned mail records processed.
	private int returnedMailFileProcessedCount = 0;
	
	// This holds the time when processing started and ended
	// for the entire set of files.
	private Date processStartTime = null;
	private Date processEndTime = null;
	
	public CommsImportStatistics() {}	

	/** This call should be use the maintains the error log entry counts
	 *   on a per error code  and/or   (#produced reason WITHIN a letter type).
	 *   It should be used as the FILE RECORD is being processed.
	 */
	public void updateErrorStatistics(ErrorFileEntry errorFileEntry, boolean isNewLogEntry) {
		
		// Increment sequential record count (no matter what it is)
		errorFileRecordCount++;

		// we need to update :
		//    1.  the number of the particular type of letters in the error file
		//             AND		
		//    2.  the number of errors for each error code type and letter type....
		String formNumber = errorFileEntry.getFormNumber();
		
		// The record count has already gone up. An entry with a null form number still counts as a
		// record but adds nothing to either table.
		if (formNumber != null) {
			// The logic below only updates the error count per form number.

			Integer cnt = (Integer) errorPerTypeNumberTable.get(formNumber);

			// The first entry for a form number always sets the count to 1, even when
			// isNewLogEntry is false. Later entries add one only when isNewLogEntry is true. For
			// entries A(new), A(not new), A(new) the count for A ends at 2.
			if ( cnt == null)
			    errorPerTypeNumberTable.put(formNumber,	new Integer(1));
			else if (isNewLogEntry)
				errorPerTypeNumberTable.put(formNumber, new Integer(cnt.intValue()+1));
			
			// Error codes are collected only under a non-null form number. A null error code
			// leaves the reason set untouched, while the count above has still changed.
			String errorCode = errorFileEntry.getErrorCode();
			
			// Check to see if there is an error code specified.
			if (errorCode != null) {
			   // The set is changed in place, so a caller holding it from
			   // getErrorReasonPerLetterTypeTable sees the added code.
			   Set errorReasons = (Set) errorReasonPerLetterTypeTable.get(formNumber);
			   if (errorReasons == null) {   // Reason hasn't been found yet.
		  	       Set newCode = new HashSet();
		  	       newCode.add(errorCode);
		  	       errorReasonPerLetterTypeTable.put(formNumber, newCode);
			   }
			   else {  // We found a set entry in the table.  Let's update it.
				    errorReasons.add(errorFileEntry.getErrorCode());
			   }
			}
		}

	}
	
	/** This call should be use the maintains the error log entry counts
	 *   on a per error code  and/or   (#produced reason WITHIN a letter type).
	 *   It should be used as the FILE RECORD is being processed.
	 */
	public void updateCmsErrorStatistics(CmsErrorFileEntry errorFileEntry, boolean isNewLogEntry) {
		
		// Increment sequential record count (no matter what it is)
		errorFileRecordCount++;

		// we need to update :
		//    1.  the number of the particular type of letters in the error file
		//             AND		
		//    2.  the number of errors for each error code type and letter type....
		String formNumber = errorFileEntry.getFormNumber();
		
		// Same rules as updateErrorStatistics, applied to a CmsErrorFileEntry. Both methods write
		// into the same counters and tables, so the two entry kinds add up to one total.
		if (formNumber != null) {

			Integer cnt = (Integer) errorPerTypeNumberTable.get(formNumber);

			// The first sighting of a form number sets 1 whatever isNewLogEntry is. Later
			// sightings increment only when it is true.
			if ( cnt == null)
			    errorPerTypeNumberTable.put(formNumber,	new Integer(1));
			else if (isNewLogEntry)
				errorPerTypeNumberTable.put(formNumber, new Integer(cnt.intValue()+1));
			
			String errorCode = errorFileEntry.getErrorCode();
			
			if (errorCode != null) {
			   Set errorReasons = (Set) errorReasonPerLetterTypeTable.get(formNumber);
			   if (errorReasons == null) {   // Reason hasn't been found yet.
		  	       Set newCode = new HashSet();
		  	       newCode.add(errorCode);
		  	       errorReasonPerLetterTypeTable.put(formNumber, newCode);
			   }
			   else {  // We found a set entry in the table.  Let's update it.
				    errorReasons.add(errorFileEntry.getErrorCode());
			   }
			}
		}

	}    
	    
	/** This call should be use the maintains the reject log entry code 1 counts
	*   on a per reject code  and/or   (#produced reason WITHIN a letter type).
	*   It should be used as the FILE RECORD is being processed.
	*/
	public void updateRejectStatistics(RejectFileEntry rejectFileEntry) {
		         
		// Increment sequential record count (no matter what it is)
		rejectFileRecordCount++;

		// We need to update :
		//    1. the number of the particular type of letters in the reject file
		//             AND
		//    2. the number of rejects for each reject code type and letter type....

		String formNumber = rejectFileEntry.getFormNumber();

		// The reject path has no new-entry flag, so every entry with a form number adds one. Three
		// entries for form A give a count of 3.
		if (formNumber != null ) {
			// Update the count for this form number.
			Integer cnt = (Integer) rejectPerTypeNumberTable.get(formNumber);

			if ( cnt == null )
				rejectPerTypeNumberTable.put(formNumber,	new Integer(1));
			else
				rejectPerTypeNumberTable.put(formNumber, new Integer(cnt.intValue()+1));

			// Only the code 1 reject value is recorded as a reason. A null value leaves the set
			// unchanged but the count above still rises.
			String rejectCode = rejectFileEntry.getCode1Reject();

			if (rejectCode != null ) {
				Set rejectReasons = (Set) rejectReasonPerLetterTypeTable.get(formNumber);
				if (rejectReasons == null) {
	  	 			Set newCode = new HashSet();
	  	 			newCode.add(rejectCode);
	  	 			rejectReasonPerLetterTypeTable.put(formNumber, newCode);
				}
				else {
					// Let's update the code string(s) for this reject
					rejectReasons.add(rejectFileEntry.getCode1Reject()); 
				}  // reason updated
			} // reject code exists
		} // form number exists
	} // end updateRejectStatistics
	    
	    
	/** This call should be use the maintains the reject log entry code 1 counts
	*   on a per reject code  and/or   (#produced reason WITHIN a letter type).
	*   It should be used as the FILE RECORD is being processed.
	*/
	public void updateCmsRejectStatistics(CmsRejectFileEntry rejectFileEntry) {
		         
		// Increment sequential record count (no matter what it is)
		rejectFileRecordCount++;

		// We need to update :
		//    1. the number of the particular type of letters in the reject file
		//             AND
		//    2. the number of rejects for each reject code type and letter type....

		String formNumber = rejectFileEntry.getFormNumber();

		// Same rules as updateRejectStatistics, applied to a CmsRejectFileEntry and sharing the
		// same reject counters and tables.
		if (formNumber != null ) {
			// Update the count for this form number.
			Integer cnt = (Integer) rejectPerTypeNumberTable.get(formNumber);

			if ( cnt == null )
				rejectPerTypeNumberTable.put(formNumber,	new Integer(1));
			else
				rejectPerTypeNumberTable.put(formNumber, new Integer(cnt.intValue()+1));

			String rejectCode = rejectFileEntry.getCode1Reject();

			if (rejectCode != null ) {
				Set rejectReasons = (Set) rejectReasonPerLetterTypeTable.get(formNumber);
				if (rejectReasons == null) {
	  	 			Set newCode = new HashSet();
	  	 			newCode.add(rejectCode);
	  	 			rejectReasonPerLetterTypeTable.put(formNumber, newCode);
				}
				else {
					// Let's update the code string(s) for this reject
					rejectReasons.add(rejectFileEntry.getCode1Reject()); 
				}  // reason updated
			} // reject code exists
		} // form number exists
	} // end updateCmsRejectStatistics
	    
	/** This call should be use the maintains the mailed (returned mail) log entry counts
	*   per letter type.
	*   It should be used as the FILE RECORD is being processed.
	*/
	public void updateMailedStatistics(MailedFileEntry mailedFileEntry) {
            
		// Increment sequential record count (no matter what it is)
		mailedFileRecordCount++;

		// We need to update :
		//    1. the number of the particular type of letters in the mailed (returned mail) file
		//          

		String formNumber = mailedFileEntry.getFormNumber();
 
		// Every mailed entry with a form number adds one. Entries with a null form number raise
		// only mailedFileRecordCount.
		if (formNumber != null ) {
			// Update the count for this form number.
			Integer cnt = (Integer) mailedPerTypeNumberTable.get(formNumber);

			if ( cnt == null ) {
				mailedPerTypeNumberTable.put(formNumber, new Integer(1));
			}
			else {
				mailedPerTypeNumberTable.put(formNumber, new Integer(cnt.intValue()+1));
			}  // count increased or set for the first time.

		} // form number exists and we store it somewhere
	} // end updateMailedStatistics
 
	/** This call should be use the maintains the mailed (returned mail) log entry counts
	*   per letter type.
	*   It should be used as the FILE RECORD is being processed.
	*/
	public void updateCmsMailedStatistics(CmsMailedFileEntry mailedFileEntry) {
            
		// Increment sequential record count (no matter what it is)
		mailedFileRecordCount++;

		// We need to update :
		//    1. the number of the particular type of letters in the mailed (returned mail) file
		//          

		String formNumber = mailedFileEntry.getFormNumber();
 
		// Same rules as updateMailedStatistics, applied to a CmsMailedFileEntry and writing into
		// the same count table.
		if (formNumber != null ) {
			// Update the count for this form number.
			Integer cnt = (Integer) mailedPerTypeNumberTable.get(formNumber);

			if ( cnt == null ) {
				mailedPerTypeNumberTable.put(formNumber, new Integer(1));
			}
			else {
				mailedPerTypeNumberTable.put(formNumber, new Integer(cnt.intValue()+1));
			}  // count increased or set for the first time.

		} // form number exists and we store it somewhere
	} // end updateCmsMailedStatistics
	
    /**
     * Gets the errorFileReceivedDate
     * @return Returns a Date
     */
    public Date getErrorFileReceivedDate() {
        return this.errorFileReceivedDate;
    }
    /**
     * Sets the errorFileReceivedDate
     * @param errorFileReceivedDate The errorFileReceivedDate to set.
     */
    public void setErrorFileReceivedDate(Date errorFileReceivedDate) {
        this.errorFileReceivedDate = errorFileReceivedDate;
    }
    /**
     * Gets the errorFileName
     * @return Returns a String
     */
    public String getErrorFileName() {
        return this.errorFileName;
    }
    /**
     * Sets the errorFileName
     * @param errorFileName The errorFileName to set.
     */
    public void setErrorFileName(String errorFileName) {
        this.errorFileName = errorFileName;
    }
    /**
     * Gets the mailedFileReceivedDate
     * @return Returns a Date
     */
    public Date getMailedFileReceivedDate() {
        return this.mailedFileReceivedDate;
    }
    /**
     * Sets the mailedFileReceivedDate
     * @param mailedFileReceivedDate The mailedFileReceivedDate to set.
     */
    public void setMailedFileReceivedDate(Date mailedFileReceivedDate) {
        this.mailedFileReceivedDate = mailedFileReceivedDate;
    }
    /**
     * Gets the mailedFileName
     * @return Returns a String
     */
    public String getMailedFileName() {
        return this.mailedFileName;
    }
    /**
     * Sets the mailedFileName
     * @param mailedFileName The mailedFileName to set.
     */
    public void setMailedFileName(String mailedFileName) {
        this.mailedFileName = mailedFileName;
    }
    /**
     * Gets the rejectFileReceivedDate
     * @return Returns a Date
     */
    public Date getRejectFileReceivedDate() {
        return this.rejectFileReceivedDate;
    }
    /**
     * Sets the rejectFileReceivedDate
     * @param rejectFileReceivedDate The rejectFileReceivedDate to set.
     */
    public void setRejectFileReceivedDate(Date rejectFileReceivedDate) {
        this.rejectFileReceivedDate = rejectFileReceivedDate;
    }
    /**
     * Gets the rejectFileName
     * @return Returns a String
     */
    public String getRejectFileName() {
        return this.rejectFileName;
    }
    /**
     * Sets the rejectFileName
     * @param rejectFileName The rejectFileName to set.
     */
    public void setRejectFileName(String rejectFileName) {
        this.rejectFileName = rejectFileName;
    }

    /**
     * Gets the errorFileRecordCount
     * @return Returns a int
     */
    public int getErrorFileRecordCount() {
        // Counts every entry passed to either error update method, including entries without a
        // form number.
        return this.errorFileRecordCount;
    }
    /**
     * Gets the errorPerTypeNumberTable
     * @return Returns a Hashtable
     */
    public Hashtable getErrorPerTypeNumberTable() {
        // Returns the live table, not a copy, so a caller's changes alter these statistics.
        return this.errorPerTypeNumberTable;
    }
    /**
     * Gets the errorReasonPerLetterTypeTable
     * @return Returns a Hashtable
     */
    public Hashtable getErrorReasonPerLetterTypeTable() {
        // Also the live table. The Sets inside it are the same objects the update methods add to.
        return this.errorReasonPerLetterTypeTable;
    }
    /**
     * Gets the mailedFileRecordCount
     * @return Returns a int
     */
    public int getMailedFileRecordCount() {
        return this.mailedFileRecordCount;
    }
    /**
     * Gets the mailedPerTypeNumberTable
     * @return Returns a Hashtable
     */
    public Hashtable getMailedPerTypeNumberTable() {
        return this.mailedPerTypeNumberTable;
    }
    /**
     * Gets the rejectFileRecordCount
     * @return Returns a int
     */
    public int getRejectFileRecordCount() {
        return this.rejectFileRecordCount;
    }
    /**
     * Gets the rejectPerTypeNumberTable
     * @return Returns a Hashtable
     */
    public Hashtable getRejectPerTypeNumberTable() {
        // Live table, shared with both reject update methods.
        return this.rejectPerTypeNumberTable;
    }
    /**
     * Gets the rejectReasonPerLetterTypeTable
     * @return Returns a Hashtable
     */
    public Hashtable getRejectReasonPerLetterTypeTable() {
        return this.rejectReasonPerLetterTypeTable;
    }

    /**
     * Gets the processEndTime
     * @return Returns a Date
     */
    public Date getProcessEndTime() {
        return this.processEndTime;
    }
    /**
     * Sets the processEndTime
     * @param processEndTime The processEndTime to set.
     */
    public void setProcessEndTime(Date processEndTime) {
        this.processEndTime = processEndTime;
    }
    /**
     * Gets the processStartTime
     * @return Returns a Date
     */
    public Date getProcessStartTime() {
        return this.processStartTime;
    }
    /**
     * Sets the processStartTime
     * @param processStartTime The processStartTime to set.
     */
    public void setProcessStartTime(Date processStartTime) {
        this.processStartTime = processStartTime;
    }

    /**
     * Gets the errorFileProcessEndTime
     * @return Returns a Date
     */
    public Date getErrorFileProcessEndTime() {
        return this.errorFileProcessEndTime;
    }
    /**
     * Sets the errorFileProcessEndTime
     * @param errorFileProcessEndTime The errorFileProcessEndTime to set.
     */
    public void setErrorFileProcessEndTime(Date errorFileProcessEndTime) {
        this.errorFileProcessEndTime = errorFileProcessEndTime;
    }
    /**
     * Gets the errorFileProcessStartTime
     * @return Returns a Date
     */
    public Date getErrorFileProcessStartTime() {
        return this.errorFileProcessStartTime;
    }
    /**
     * Sets the errorFileProcessStartTime
     * @param errorFileProcessStartTime The errorFileProcessStartTime to set.
     */
    public void setErrorFileProcessStartTime(Date errorFileProcessStartTime) {
        this.errorFileProcessStartTime = errorFileProcessStartTime;
    }

    /**
     * Gets the mailedFileProcessEndTime
     * @return Returns a Date
     */
    public Date getMailedFileProcessEndTime() {
        return this.mailedFileProcessEndTime;
    }
    /**
     * Sets the mailedFileProcessEndTime
     * @param mailedFileProcessEndTime The mailedFileProcessEndTime to set.
     */
    public void setMailedFileProcessEndTime(Date mailedFileProcessEndTime) {
        this.mailedFileProcessEndTime = mailedFileProcessEndTime;
    }
    /**
     * Gets the mailedFileProcessStartTime
     * @return Returns a Date
     */
    public Date getMailedFileProcessStartTime() {
        return this.mailedFileProcessStartTime;
    }
    /**
     * Sets the mailedFileProcessStartTime
     * @param mailedFileProcessStartTime The mailedFileProcessStartTime to set.
     */
    public void setMailedFileProcessStartTime(Date mailedFileProcessStartTime) {
        this.mailedFileProcessStartTime = mailedFileProcessStartTime;
    }
    /**
     * Gets the rejectFileProcessEndTime
     * @return Returns a Date
     */
    public Date getRejectFileProcessEndTime() {
        return this.rejectFileProcessEndTime;
    }
    /**
     * Sets the rejectFileProcessEndTime
     * @param rejectFileProcessEndTime The rejectFileProcessEndTime to set.
     */
    public void setRejectFileProcessEndTime(Date rejectFileProcessEndTime) {
        this.rejectFileProcessEndTime = rejectFileProcessEndTime;
    }
    /**
     * Gets the rejectFileProcessStartTime
     * @return Returns a Date
     */
    public Date getRejectFileProcessStartTime() {
        return this.rejectFileProcessStartTime;
    }
    /**
     * Sets the rejectFileProcessStartTime
     * @param rejectFileProcessStartTime The rejectFileProcessStartTime to set.
     */
    public void setRejectFileProcessStartTime(Date rejectFileProcessStartTime) {
        this.rejectFileProcessStartTime = rejectFileProcessStartTime;
    }
    /**
     * Gets the errorFileFailedCount
     * @return Returns a int
     */
    public int getErrorFileFailedCount() {
        return this.errorFileFailedCount;
    }
    public void incrementErrorFileFailedCount() {
        this.errorFileFailedCount++;
    }
    
    /**
     * Gets the errorFileProcessedCount
     * @return Returns a int
     */
    public int getErrorFileProcessedCount() {
        return this.errorFileProcessedCount;
    }
    public void incrementErrorFileProcessedCount() {
        this.errorFileProcessedCount++;
    }
    /**
     * Gets the rejectFileFailedCount
     * @return Returns a int
     */
    public int getRejectFileFailedCount() {
        return this.rejectFileFailedCount;
    }
    public void incrementRejectFileFailedCount() {
        this.rejectFileFailedCount++;
    }
    /**
     * Gets the rejectFileProcessedCount
     * @return Returns a int
     */
    public int getRejectFileProcessedCount() {
        return this.rejectFileProcessedCount;
    }
    public void incrementRejectFileProcessedCount() {
        this.rejectFileProcessedCount++;
    }        
    
    /**
     * Gets the mailedFileFailedCount
     * @return Returns a int
     */
    public int getMailedFileFailedCount() {
        return this.mailedFileFailedCount;
    }
    public void incrementMailedFileFailedCount() {
        this.mailedFileFailedCount++;
    }
    /**
     * Gets the mailedFileProcessedCount
     * @return Returns a int
     */
    public int getMailedFileProcessedCount() {
        return this.mailedFileProcessedCount;
    }
    public void incrementMailedFileProcessedCount() {
        this.mailedFileProcessedCount++;
    }    
    /**
     * Gets the returnedMailFileProcessedCount
     * @return Returns an int
     */
    public int getReturnedMailFileProcessedCount() {
        // Kept apart from mailedFileProcessedCount. Only incrementReturnedMailFileProcessedCount
        // changes it.
        return this.returnedMailFileProcessedCount;
    }
    
    /**
     * Increments the returnedMailFileProcessedCount
     */
    public void incrementReturnedMailFileProcessedCount() {
        this.returnedMailFileProcessedCount++;
    }
         
}
