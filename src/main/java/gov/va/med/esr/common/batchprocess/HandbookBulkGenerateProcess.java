package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.service.HandBookService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StopWatchLogger;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.Validate;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * HandbookBulkGenerateProcess
 * 
 * Bulk generates handbooks for new batch requests. For each acquired record of
 * a living person, a handbook mail request is queued for that batch.
 * When processing is done, the release size of each batch is counted and stored,
 * and the batch request status is set to completed.
 * 
 */
public class HandbookBulkGenerateProcess extends AbstractDataQueryIncrementalProcess
{
    // The name of the parameter for the batch ID
    private static final String PARAM_BATCHID = "batchreq_id";
    // Parameter for the personID
    private static final String PARAM_PERSONID = "person_id";

    // The name of the hibernate query that counts the releases of a batch
    private static final String BATCH_RELEASE_COUNT_QUERY = "handbookBulkGenerateProcess.countPerBatch";
    // Called to see if a person is alive
    private static final String IS_PERSON_ALIVE_QUERY = "handbookBulkGenerateProcess.isPersonAlive";
    
    /** the handbook service reference. */
    private HandBookService handbookService = null;
    /** the lookup service to get the batch request status. */
    private LookupService lookupService = null;
    
    /**
     * The batch requests found
     */
    private Set batchRequests = new HashSet();
    
    /**
     * Process the query results found and add a mail queue entry for
     * every batch record of a living person found.
     * 
     * @param context the context data
     * @param acquiredData the data represented
     */
    protected void processData(DataQueryProcessExecutionContext context, List acquiredData)
    {
        if (logger.isInfoEnabled())
        {
            logger.info("Handbook Bulk Generate Process: Query result Size=" + 
                    (acquiredData == null ? 0 : acquiredData.size()));
        }
        
        // A null list is logged as size 0 and returns before any record is counted as a success or
        // an error.
        if (acquiredData == null) {
            return;
        }
        
        StopWatchLogger watch = null;
        
        for (int i = 0; i < acquiredData.size(); i++) {
            
            if (logger.isDebugEnabled())
            {
                // The watch exists only when debug is enabled, so every later use of it must sit
                // behind the same debug check.
                watch = new StopWatchLogger(
                    ClassUtils.getShortClassName(getClass()) + " processData[" + i + "]");
                watch.start();
            }
            
            // Each row is an Object[] holding the person id, batch request id and release control
            // id at positions 0, 1 and 2, all as BigDecimal. Changing the column order of the
            // acquiring query breaks these casts.
            BigDecimal personId = 
                (BigDecimal) ((Object[])acquiredData.get(i))[0];
            BigDecimal batchRequestId = 
                (BigDecimal) ((Object[])acquiredData.get(i))[1];
            BigDecimal releaseControlId = 
                (BigDecimal) ((Object[])acquiredData.get(i))[2];
            
            try {
                // A row for a person who is not alive queues no mail but is still counted as
                // successful below.
                if (isPersonAlive(personId))
                {
                    // The batch id is passed as text, so a batch id of 12 becomes "12".
                    getHandbookService().request400HHandBookMail(personId, 
                            null, String.valueOf(batchRequestId), 
                            releaseControlId);
                }
                               
                // count it as successful
                context.getProcessStatistics().incrementNumberOfSuccessfulRecords();
                
            }
            catch (Exception ex)
            {
                // treat it as failed
                context.getProcessStatistics().incrementNumberOfErrorRecords();
                
                // A failure is recorded against this row only and the loop goes on with the next
                // row.
                String errMsg = 
                    "Error adding entry to HandbookMailQueue for person " + personId;
                context.getExceptionData().add(
                        errMsg + " Reason: " + ex.getMessage());
                if (logger.isWarnEnabled()) {
                    logger.warn(errMsg + " Reason: ", ex);
                }                               
            } finally {
                if (logger.isDebugEnabled())
                {
                    watch.stopAndLog();
                }
            }            
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("Handbook Bulk Generate Process: Processing complete.");
            logger.debug("Handbook Bulk Generate Process: Successful records count = " + 
                    context.getProcessStatistics().getNumberOfSuccessfulRecords());
            logger.debug("Handbook Bulk Generate Process: Failure records count =" + 
                    context.getProcessStatistics().getNumberOfErrorRecords());
        }
        
        
    }    
    
    /**
     * Checks to see if the given personid is alive
     * 
     * @param personId the person to fetch
     * @return true if the alive query returns a result for the person, false if not
     * @throws DAOException if the query fails
     */
    private boolean isPersonAlive(final BigDecimal personId) throws DAOException {
        
        StopWatchLogger watch = null;
        
        if (logger.isDebugEnabled())
        {
            watch = new StopWatchLogger(ClassUtils.getShortClassName(getClass()) + 
            " isPersonAlive(" + personId + ")");
            watch.start();
        }
        
        Map contextData = new HashMap();
        contextData.put("personId", personId);
        
        
        // The person id reaches the query through the action's context data and is bound to the
        // "person_id" parameter.
        AbstractDAOAction callback = new AbstractDAOAction(contextData) {
            public Object execute(Session session) 
            {            
                Query query = 
                    session.getNamedQuery(IS_PERSON_ALIVE_QUERY);
                query.setParameter(
                        HandbookBulkGenerateProcess.PARAM_PERSONID, 
                        (BigDecimal) getContextData().get("personId"));
                                
                return query.list();
            }
        };
        
        
        List result = (List) getDao().execute(callback);
        
        if (logger.isDebugEnabled()) {
            watch.stopAndLog();
        }
        
        // Alive means the named query returned at least one row; a null or empty result means not
        // alive.
        return ((result != null) && !result.isEmpty());
        
    }
    
    /**
     * Perform processing at the end of processing
     * @param context the context data.
     */
    protected void handleDataProcessCompleted(DataProcessExecutionContext context)
    {
        // Overwritten for each batch before use, so no count carries over from the previous batch.
        int count = 0;
        
        // for each batch, count all the releases and update the batch request
        Iterator iter = batchRequests.iterator();
        // Every batch id loaded in doAcquireData is counted and marked completed, even if no rows
        // were queued for it, in which case its size is 0.
        while (iter.hasNext()) {
            BigDecimal batchRequestId = (BigDecimal) iter.next();
            
            try {
                count = getCount(batchRequestId);
                
                updateBatchRequest(batchRequestId, count);                
            }
            catch (Exception ex) {
                // A failed count or update is recorded for this batch only; the remaining batches
                // are still processed.
                String errMsg = 
                    "Error getting count and updating batch request for request ID = " + batchRequestId;
                context.getExceptionData().add(
                        errMsg + " Reason: " + ex.getMessage());
                if (logger.isWarnEnabled()) {
                    logger.warn(errMsg + " Reason: ", ex);
                }                               
            }
        }
        
        // Called after all batch requests are updated, so the superclass completion work runs
        // last.
        super.handleDataProcessCompleted(context);
    }
    
    /**
     * Gets the release count for the given batch.
     * @param batchRequestId the batchrequest Id to count the batch size for.
     * @return the count
     * @throws DAOException 
     */
    private int getCount(final BigDecimal batchRequestId) throws DAOException {
        Map contextData = new HashMap();
        contextData.put("batchreqId", batchRequestId);
             
        AbstractDAOAction callback = new AbstractDAOAction(contextData) {
            public Object execute(Session session) 
            {            
                Query query = 
                    session.getNamedQuery(BATCH_RELEASE_COUNT_QUERY);
                query.setParameter(PARAM_BATCHID, 
                                   (BigDecimal) getContextData().get("batchreqId"));
                                
                return query.uniqueResult();
            }
        };
        
        // The count query returns a single number (a Long from HQL); a null result is read as 0.
        Number count = (Number) getDao().execute(callback);
        
        return (count == null) ? 0 : count.intValue();                          
    }
    
    /**
     * Updates the batch request with the passed in attributes.
     * @param batchRequestId the batchrequest Id to count the batch size for.
     * @param batchSize the size of this batch request
     * @throws ServiceException service exceptions
     */
    private void updateBatchRequest(BigDecimal batchRequestId, int batchSize)         
        throws ServiceException {
         
        HandBookBatchRequest batchRequest = 
            handbookService.getHandbookBatchRequestEntry(
                    EntityKeyFactory.createEntityKey(batchRequestId, 
                                                     HandBookBatchRequest.class));
        if (batchRequest != null) {
            // The release size is stored as text, so a count of 25 is saved as "25".
            batchRequest.setBatchReleaseSize(Integer.toString(batchSize));
            
            HandBookRequestStatusType completedStatus =
                getLookupService().getHandBookRequestStatusTypeByCode(
                        HandBookRequestStatusType.COMPLETED.getCode());
            batchRequest.setHandBookRequestStatus(completedStatus);
            
            handbookService.saveHandBookBatchRequest(batchRequest);
        }
        else {
            // Thrown when no batch request exists for the id; the caller records it and moves on
            // to the next batch.
            throw new ServiceException(
                    "HandbookBatchRequest not found for id = " + batchRequestId);
        }
    }
    
    
    /**
     * Loads the new batch request ids and then acquires the data
     * through the superclass.
     */
    protected List doAcquireData(DataQueryProcessExecutionContext context)
        throws Exception {
        
        StopWatchLogger watch = null;
        
        if (logger.isDebugEnabled())
        {
            watch = new StopWatchLogger(ClassUtils.getShortClassName(getClass()) + 
            " doAcquireData");
            watch.start();
        }    
        
        List acquiredData = null;
        try {
            // The batch ids are read before the superclass acquires rows. The set is replaced, not
            // added to, on each acquisition.
            batchRequests = 
                new HashSet(handbookService.getNewHandBookBatchRequestIds());
            
            acquiredData = super.doAcquireData(context);
        }
        catch (Exception e) {
            // Rethrown unchanged; the finally block still stops the debug watch.
            throw e;
        }
        finally {            
            if (logger.isDebugEnabled())
            {
                watch.stopAndLog();
            }
        }
        
              
        return acquiredData;
    }
    
    /**
     * Validates required properties are injected
     */
    public void afterPropertiesSet()
    {
        super.afterPropertiesSet();

        // Both services are required. The bulk process uses the handbook service for every row and
        // the lookup service when completing each batch.
        Validate.notNull(handbookService, 
                "A HandBookService is needed");
        Validate.notNull(lookupService,
                "A LookupService is needed");
    }

    // --- Getters and setters ---

    /**
     * @return the handbookService used
     */
    public HandBookService getHandbookService() {
        return handbookService;
    }

    /**
     * @param handbookService the handbookService to set
     */
    public void setHandbookService(HandBookService handbookService) {
        this.handbookService = handbookService;
    }
    
    /**
     * @return the lookupService
     */
    public LookupService getLookupService() {
        return lookupService;
    }

    /**
     * @param lookupService the lookupService to set
     */
    public void setLookupService(LookupService lookupService) {
        this.lookupService = lookupService;
    }


}
