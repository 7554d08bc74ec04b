/*
 * Batch step that closes open MSDS workflow cases whose error text matches a fixed list of
 * exception messages. processData receives one increment of query rows from the framework. For
 * each matching row it runs a single named update through the DAO, bound to the case id, which per
 * its comment sets the case status to Closed. Matching uses a trimmed, case-insensitive lookup in
 * a set built once from the message array. Success and error counts, along with error messages,
 * build up in the shared execution context.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.transaction.TransactionTimestampManager;
import gov.va.med.fw.util.StringUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.hibernate.Query;
import org.hibernate.Session;

public class ProcessOpenMSDSWorkListItems extends AbstractDataQueryIncrementalProcess {

	private static final String PARAM_CASEID = "caseId";

	private static final String CLOSE_WORKCASE = "processOpenMSDSWorkListItems.closeWorkcase";
	
	/**
	 * Matches the message list in ProcessClosedMSDSWorkListItems entry for entry. As there,
	 * duplicates collapse in the set and inner whitespace must match exactly, so the tab variant
	 * is an entry of its own.
	 */
	public static final String[] msds_exception_rules = {"An update of military service information was received and processed, for a guard/reservists, however, the activation termination reason could not be determined. Investigation is required.",
														 "Character of Discharge is Unknown per VADIR",
														 "Character of Discharge is Unknown per WebHINQ",
														 "A Military Service Message was received, Person Not Found in VADIR and BIRLS",
														 "A Military Service Message was received No Military Service Information Found in  VADIR or BIRLS",
														 "A Military Service Message was received Success from One Data Source but Not Found in Other",
														 "A Military Service Message was received and processed but does not pass data validation checks",
														 "An update of military service information was received and processed, for a guard/reservists, however, the activation termination reason could not be determined. Investigation is required.",
														 "An update of military service information was received and processed; however, the Character of Discharge could not be determined. Investigation is required.",
														 "An update of military service information was received and processed; however, the Character of Discharge could\tnot be determined. Investigation is required."
														 };
	
	/**
	 * Built once when the class loads, using CASE_INSENSITIVE_ORDER, so letter case in the row
	 * text does not matter.
	 */
	private static Set<String> exceptionSet;
	
	static 
	{
		exceptionSet = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		exceptionSet.addAll(Arrays.asList(msds_exception_rules));
	}
	
	LookupService lookupService;
	TransactionTimestampManager timestampManager;
   
    /**
     * 
     * @see gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess#processData(gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext, java.util.List)
     */	
	@Override
	protected void processData(DataQueryProcessExecutionContext context, List acquiredData) {
		if (logger.isDebugEnabled()) {
			logger.debug("Process Open MSDS Worklist Items: Query increment result Size=" + (acquiredData == null ? 0 : acquiredData.size()));
        }

		// A null increment returns at once; an empty list skips the loop.
		if (acquiredData == null) {
			return; // nothing more to do
		}

		WkfCaseStatusType closedStatusType = null;
		// Fetched once per increment. On failure the message is recorded and every row of this
		// increment is abandoned.
		try {
			closedStatusType = getLookupService().getWkfCaseStatusTypeByCode(WkfCaseStatusType.CLOSED.getName());
		} 
		catch (ServiceException ex) {
			String errMsg = "Error in lookup workcase status type CLOSED!";
			context.getExceptionData().add(errMsg + " Reason: " + ex.getMessage());
			if (logger.isWarnEnabled()) {
				logger.warn(errMsg + " Reason: ", ex);
			}
			return;
		}		
		
		// Stops before the next row once the context reports an interruption.
		for (int i = 0; i < acquiredData.size() && !isInterrupted(context); i++) {

			// Columns are 0 for the case id, 1 for the status id and 2 for the error text; both
			// ids arrive as BigDecimal.
			Object[] row = (Object[])acquiredData.get(i);
			BigDecimal wkfCaseId = (BigDecimal)row[0];
			BigDecimal wkfStatusId = (BigDecimal)row[1];
			String errorText = (String)row[2];
			
			if (logger.isDebugEnabled()) {
				logger.debug("Processing Open Workflow Case # " + (i + 1) + " with id = " + wkfCaseId);
			}
			try {
				//check if workitem part of msds error rule set
				if (isWorkItemMeetsOneofMSDSExceptionRules(errorText)) {
				
					Map contextData = new HashMap();
					contextData.put(PARAM_CASEID, wkfCaseId);

					//Step 1: change work case status to 'Closed'

					AbstractDAOAction callback = new AbstractDAOAction(contextData) {
						public Object execute(Session session) {
							Query query = session.getNamedQuery(CLOSE_WORKCASE);
							query.setParameter(PARAM_CASEID, (BigDecimal)getContextData().get(PARAM_CASEID));
							return new Integer(query.executeUpdate());
						}
					};	
					
					Integer updateCount = (Integer)getDao().execute(callback);	

					// An update count below one is only logged, and the row is still counted as a
					// success.
					if (updateCount.intValue() < 1) {
						if (logger.isWarnEnabled()) {
							logger.warn(getProcessName() + ": Workflow case status not updated to Closed for caseId=" + wkfCaseId);
						}	
						
					}

					context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
				}
			} 
			catch (Exception ex) {
				// An exception from the query or a cast counts the row as an error and records the
				// case id with the reason; processing continues with the next row.
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				String errMsg = "Error while executing Process Open MSDS Work List Item for Workflow Case " + wkfCaseId;
				context.getExceptionData().add(errMsg + " Reason: " + ex.getMessage());
				if (logger.isWarnEnabled()) {
					logger.warn(errMsg + " Reason: ", ex);
				}
			}
			// Checked after every row. When isTotalNumberMod(5) holds, updateJobResult publishes
			// the running counts before the increment ends.
			if (context.getProcessStatistics().isTotalNumberMod(5)) {
				updateJobResult(context);
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Process Open MSDS Broker Work Items: Processing of current batch complete.");
			logger.debug("Process Open MSDS Broker Work Items: Successful records count = " + context.getProcessStatistics().getNumberOfSuccessfulRecords());
			logger.debug("Process Open MSDS Broker Work Items: Failure records count =" + context.getProcessStatistics().getNumberOfErrorRecords());
		}
	}
	

	/**
	 * Gets the LookupService
	 * @see gov.va.med.esr.service.LookupService
	 */
	public LookupService getLookupService() {
		return lookupService;
	}


	/**
	 * Set the service to use in retrieving lookup table values.
	 * @param lookupService to use in retrieving lookup table values.
	 */
	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}


	/**
	 * Gets the TransactionTimestampManager
	 * @see gov.va.med.fw.service.transaction.TransactionTimestampManager
	 */
	public TransactionTimestampManager getTimestampManager() {
		return timestampManager;
	}


	/**
	 * Sets the TransactionTimestampManager
	 * @param transactionTimestampAspect the TransactionTimestampManager to set
	 * @see gov.va.med.fw.service.transaction.TransactionTimestampManager
	 */
	public void setTimestampManager(TransactionTimestampManager transactionTimestampAspect) {
		this.timestampManager = transactionTimestampAspect;
	}
	
    
    private boolean isWorkItemMeetsOneofMSDSExceptionRules(String errStr) {
    	
    	boolean ruleFlag = false;
    	
    	//compare errStr with the msds exception rules
    	if (contains(msds_exception_rules, errStr))
    	{
    		ruleFlag = true;
    	}
    	
    	return ruleFlag;
    }
    
    /**
     * Null or blank text never matches. Otherwise surrounding whitespace is trimmed, so "
     * Character of Discharge is Unknown per VADIR " matches, but inner spacing must equal an entry
     * exactly.
     */
    private boolean contains(String[] strings, String string)
    {
    	if (string == null || StringUtils.isBlank(string)) {
            return false;
        }
    	
        return exceptionSet.contains(string.trim());
    }
    
}
