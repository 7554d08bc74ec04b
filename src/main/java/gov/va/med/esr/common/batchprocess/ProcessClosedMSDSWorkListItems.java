/*
 * Batch step that deletes closed MSDS workflow cases whose error text matches a fixed list of
 * exception messages. The framework passes processData one increment of query rows at a time, and
 * each row carries a case id, a status id and the error text. For a matching case, five named
 * delete queries run in turn through the DAO, each bound to the same case id. Matching uses a
 * case-insensitive set built once from the message array, so editing the array changes what is
 * deleted. Success and error counts, along with error messages, go into the shared execution
 * context.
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

public class ProcessClosedMSDSWorkListItems extends AbstractDataQueryIncrementalProcess {

	private static final String PARAM_CASEID = "caseId";

	private static final String DELETE_WORKCASEASSIGNMENT = "processClosedMSDSWorkListItems.deleteWorkcaseAssignment";
	private static final String DELETE_WORKCASECOMMENTS = "processClosedMSDSWorkListItems.deleteWorkcaseComments";
	private static final String DELETE_WORKCASESTATUS = "processClosedMSDSWorkListItems.deleteWorkcaseStatusDetails";
	private static final String DELETE_WORKCASEMESSAGING = "processClosedMSDSWorkListItems.deleteWorkcaseMessaging";
	private static final String DELETE_WORKCASE = "processClosedMSDSWorkListItems.deleteWorkcase";


	/**
	 * Error messages that qualify a case for deletion. The set built from them ignores letter
	 * case, so entries that are identical apart from case collapse into one. Whitespace inside a
	 * message must still match exactly, which is why the last two entries, differing only by a
	 * space versus a tab, both exist.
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
	 * Shared by all instances and filled once when the class loads. CASE_INSENSITIVE_ORDER makes
	 * lookups ignore letter case, so "character of discharge is unknown per vadir" matches the
	 * second entry.
	 */
	private static Set<String> exceptionSet;
	
	static 
	{
		exceptionSet = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		exceptionSet.addAll(Arrays.asList(msds_exception_rules));
	}
	
	/**
	 * Set by setter injection and used in processData to fetch the CLOSED status type before any
	 * row is handled.
	 */
	LookupService lookupService;
	TransactionTimestampManager timestampManager;
   
    /**
     * 
     * @see gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess#processData(gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext, java.util.List)
     */	
	@Override
	protected void processData(DataQueryProcessExecutionContext context, List acquiredData) {
		if (logger.isDebugEnabled()) {
			logger.debug("Process Closed MSDS Worklist Items: Query increment result Size=" + (acquiredData == null ? 0 : acquiredData.size()));
        }

		// A null increment ends the call without touching the statistics; an empty list just skips
		// the loop.
		if (acquiredData == null) {
			return; // nothing more to do
		}

		WkfCaseStatusType closedStatusType = null;
		// The lookup runs once per increment. If it throws, the message is added to the exception
		// data and no row of this increment is processed.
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
		
		// isInterrupted is checked before each row, so a stop request leaves the remaining rows of
		// this increment untouched.
		for (int i = 0; i < acquiredData.size() && !isInterrupted(context); i++) {

			// Each row is an Object array in query column order: index 0 is the case id, 1 the
			// status id and 2 the error text, with both ids as BigDecimal.
			Object[] row = (Object[])acquiredData.get(i);
			BigDecimal wkfCaseId = (BigDecimal)row[0];
			BigDecimal wkfStatusId = (BigDecimal)row[1];
			String errorText = (String)row[2];
			
			if (logger.isDebugEnabled()) {
				logger.debug("Processing Closed Workflow Case # " + (i + 1) + " with id = " + wkfCaseId);
			}
			// A row whose text does not match changes neither counter, so it counts as neither a
			// success nor an error.
			try {
				//check if workitem part of msds error rule set
				if (isWorkItemMeetsOneofMSDSExceptionRules(errorText)) {
				
					// The case id reaches each callback through this map and is read back via
					// getContextData when the DAO runs the action.
					Map contextData = new HashMap();
					contextData.put(PARAM_CASEID, wkfCaseId);

					//Step 1: delete work case assignment/ work case comments/ work case status/work case messaging/workcase

					AbstractDAOAction callback1 = new AbstractDAOAction(contextData) {
						public Object execute(Session session) {
							Query query = session.getNamedQuery(DELETE_WORKCASEASSIGNMENT);
							query.setParameter(PARAM_CASEID, (BigDecimal)getContextData().get(PARAM_CASEID));
							return new Integer(query.executeUpdate());
						}
					};	
					Integer updateCount1 = (Integer)getDao().execute(callback1);	
					// A count below one is only logged. Processing goes on to the next delete, and
					// the case can still be counted as a success.
					if (updateCount1.intValue() < 1) {
						if (logger.isWarnEnabled()) {
							logger.warn(getProcessName() + ": Workcase assignment cannot be deleted for caseId=" + wkfCaseId);
						}					 
					}
					
					AbstractDAOAction callback2 = new AbstractDAOAction(contextData) {
						public Object execute(Session session) {
							Query query = session.getNamedQuery(DELETE_WORKCASECOMMENTS);
							query.setParameter(PARAM_CASEID, (BigDecimal)getContextData().get(PARAM_CASEID));
							return new Integer(query.executeUpdate());
						}
					};	
					Integer updateCount2 = (Integer)getDao().execute(callback2);	
					if (updateCount2.intValue() < 1) {
						if (logger.isWarnEnabled()) {
							logger.warn(getProcessName() + ": Workcase comments cannot be deleted for caseId=" + wkfCaseId);
						}					 
					}
					
					AbstractDAOAction callback3 = new AbstractDAOAction(contextData) {
						public Object execute(Session session) {
							Query query = session.getNamedQuery(DELETE_WORKCASESTATUS);
							query.setParameter(PARAM_CASEID, (BigDecimal)getContextData().get(PARAM_CASEID));
							return new Integer(query.executeUpdate());
						}
					};	
					Integer updateCount3 = (Integer)getDao().execute(callback3);	
					if (updateCount3.intValue() < 1) {
						if (logger.isWarnEnabled()) {
							logger.warn(getProcessName() + ": Workcase status details cannot be deleted for caseId=" + wkfCaseId);
						}					 
					}
					
					AbstractDAOAction callback4 = new AbstractDAOAction(contextData) {
						public Object execute(Session session) {
							Query query = session.getNamedQuery(DELETE_WORKCASEMESSAGING);
							query.setParameter(PARAM_CASEID, (BigDecimal)getContextData().get(PARAM_CASEID));
							return new Integer(query.executeUpdate());
						}
					};	
					Integer updateCount4 = (Integer)getDao().execute(callback4);	
					if (updateCount4.intValue() < 1) {
						if (logger.isWarnEnabled()) {
							logger.warn(getProcessName() + ": Workcase messaging cannot be deleted for caseId=" + wkfCaseId);
						}					 
					}
					
					// The case row itself is deleted last, after the four deletes keyed by the
					// same case id.
					AbstractDAOAction callback = new AbstractDAOAction(contextData) {
						public Object execute(Session session) {
							Query query = session.getNamedQuery(DELETE_WORKCASE);
							query.setParameter(PARAM_CASEID, (BigDecimal)getContextData().get(PARAM_CASEID));
							return new Integer(query.executeUpdate());
						}
					};	
					Integer updateCount = (Integer)getDao().execute(callback);	
					
					if (updateCount.intValue() < 1) {
						if (logger.isWarnEnabled()) {
							logger.warn(getProcessName() + ": Workflow case cannot be deleted for caseId=" + wkfCaseId);
						}	
						
					}

					// Reached when all five DAO calls return without throwing, whatever their row
					// counts.
					context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
				}
			} 
			catch (Exception ex) {
				// An exception at any step skips the remaining deletes for this case, counts the
				// row as an error and records the case id with the reason; the loop then continues
				// with the next row.
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				String errMsg = "Error while executing Process Closed MSDS Work List Item for Workflow Case " + wkfCaseId;
				context.getExceptionData().add(errMsg + " Reason: " + ex.getMessage());
				if (logger.isWarnEnabled()) {
					logger.warn(errMsg + " Reason: ", ex);
				}
			}
			// Checked after every row, whether it matched or not. When isTotalNumberMod(5) holds,
			// updateJobResult publishes the running counts before the increment ends.
			if (context.getProcessStatistics().isTotalNumberMod(5)) {
				updateJobResult(context);
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Process Closed MSDS Broker Work Items: Processing of current batch complete.");
			logger.debug("Process Closed MSDS Broker Work Items: Successful records count = " + context.getProcessStatistics().getNumberOfSuccessfulRecords());
			logger.debug("Process Closed MSDS Broker Work Items: Failure records count =" + context.getProcessStatistics().getNumberOfErrorRecords());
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
	
    
    /**
     * Returns true only for non-blank text that is found in the exception set by contains.
     */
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
     * Null or blank text never matches. Otherwise leading and trailing whitespace is trimmed
     * before the case-insensitive lookup, so "  Character of Discharge is Unknown per WebHINQ "
     * matches, while a change to inner spacing does not.
     */
    private boolean contains(String[] strings, String string)
    {
    	if (string == null || StringUtils.isBlank(string)) {
            return false;
        }
    	
        return exceptionSet.contains(string.trim());
    }
}
