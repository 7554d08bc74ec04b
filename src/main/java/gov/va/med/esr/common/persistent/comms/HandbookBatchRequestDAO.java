/*
 * Declares reads of handbook batch requests and of new request ids, an estimated record count for
 * one batch, and merging of a request.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.fw.persistent.DAO;
import gov.va.med.fw.persistent.DAOException;

import java.util.List;

public interface HandbookBatchRequestDAO extends DAO
{    
	public List getHandBookBatchRequests() throws DAOException;

	/**
	 * Takes the entity key as a String and returns a plain int count.
	 */
	public int getEstRecordCountForBatch(String handBookBatchRequestEntityKey) throws DAOException;
	
	public List getNewHandBookBatchRequestIds() throws DAOException;
	
	public void merge(HandBookBatchRequest handBookBatchRequest) throws DAOException;
	
}
