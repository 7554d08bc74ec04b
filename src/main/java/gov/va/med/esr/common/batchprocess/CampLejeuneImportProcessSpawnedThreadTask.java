/*
 * Imports one slice of Camp Lejeune (CLEAR) records on a worker thread and records every outcome
 * in the statistics object held by the shared execution context. Each record goes through
 * CampLejeuneService: first the person is found with the record's data, then that person is
 * processed, and the returned strings decide success or failure. The execution context, the record
 * list and the service must all be set before executeTask runs. When the loop ends, the task
 * lowers the process's task count, wakes the thread that created it, and drops its context.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.CampLejeuneService;
import gov.va.med.fw.batchprocess.CampLejeuneImportProcessStatistics;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.support.AbstractSpawnedThreadTask;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.OptimisticLockingFailureException;

public class CampLejeuneImportProcessSpawnedThreadTask
        extends AbstractSpawnedThreadTask {

    /**
     * Used as the starting value of optimisticLockRetries, so each record gets up to 5 attempts
     * unless Spring sets another number.
     */
    private static final int DEFAULT_OPTIMSTIC_RETRIES = 5;

    public static final String ERROR_KEYWORD = "Exception Processing CLEAR Record: ";

    /**
     * Supplies the interruption flag, the statistics and the "threadCreator" context entry; it is
     * set to null once executeTask finishes.
     */
    private DataFileProcessExecutionContext context;

    /**
     * Raw list whose elements are cast to CampLejeuneImportData; a null list means the loop never
     * runs.
     */
    private List dataRecords;
    private CampLejeuneService campLejeuneService;

    // spring properties
    private int optimisticLockRetries = DEFAULT_OPTIMSTIC_RETRIES; // number of times to retry updates on optimistic locks

    public DataFileProcessExecutionContext getContext() {
        return this.context;
    }
    public void setContext(DataFileProcessExecutionContext context) {
        this.context = context;
    }
    public int getOptimisticLockRetries() {
        return optimisticLockRetries;
    }
    public void setOptimisticLockRetries(int optimisticLockRetries) {
        this.optimisticLockRetries = optimisticLockRetries;
    }
    public List getDataRecords() {
        return dataRecords;
    }
    public void setDataRecords(List dataRecords) {
        this.dataRecords = dataRecords;
    }

    public CampLejeuneService getCampLejeuneService() {
        return campLejeuneService;
    }
    public void setCampLejeuneService(CampLejeuneService campLejeuneService) {
        this.campLejeuneService = campLejeuneService;
    }

    public void executeTask() throws Throwable {
        if (logger.isDebugEnabled()) {
            logger.debug("CampLejeuneImportProcessSpawnedThreadTask started");
        }
        // Invoke the CampLejeuneService for each import
        for (int i = 0; dataRecords != null && i < dataRecords.size() && !this.context.isInterrupted();
            i++) {
           CampLejeuneImportData dataRecord = (CampLejeuneImportData)dataRecords.get(i);
           try {
               if (logger.isDebugEnabled()) {
                   logger.debug("Processing dataRecord #" + i);
               }

               // retry # of times if an OptimisticLockingFailureException occurs
               int numberOfRetries = this.optimisticLockRetries;
               boolean optimisticLockSuccess = false;
               while (numberOfRetries > 0 && !optimisticLockSuccess) {
                  try {

                      Person incoming = campLejeuneService.findPersonWithCLEARData(dataRecord);
                      String[] oldNewErr = campLejeuneService.processCLEARData(incoming);
                      // Index 2 holds the error text, and StringUtils.isEmpty treats both null and
                      // "" as no error; indexes 0 and 1 are the old and new values passed to
                      // addDetailSuccess.
                      if(!StringUtils.isEmpty(oldNewErr[2]))
                      {
                          // Not successful, add the record veteran identifier to the list of unsuccessful records
                          CampLejeuneImportProcessStatistics stats = (CampLejeuneImportProcessStatistics)this.context.getProcessStatistics();

                          stats.incrementNumberOfErrorRecords();
                          stats.addDetailUnsuccess(dataRecord.getVeteranIdentifiers(),oldNewErr[2]+"\n");
                          break;
                      }
                      else
                          optimisticLockSuccess = true;

                      CampLejeuneImportProcessStatistics stats = (CampLejeuneImportProcessStatistics)this.context.getProcessStatistics();
                      stats.incrementNumberOfSuccessfulRecords();
                      stats.addDetailSuccess(dataRecord.getVeteranIdentifiers(),oldNewErr[0], oldNewErr[1]);

                      } catch (OptimisticLockingFailureException ole) {
                        // decrement the count of retries we can try
                        numberOfRetries--;
                        if (logger.isDebugEnabled()) {
                            logger.debug(
                                         "Encountered OptimisticLockingFailureException, # of retries remaining = " +
                                         numberOfRetries);
                        }

                        // With the default of 5, five failures in a row bring the counter from 5
                        // to 0, so the fifth failure raises the exception.
                        if (numberOfRetries == 0) {
                            // abort the process with an exception
                            throw new ServiceException("Exhausted number of retries (" + this.optimisticLockRetries +
                                                       ") for OptimisticLockingFailureException.");
                        }

                    }
                }

            } catch (Exception e) {
                // Any Exception that escapes the retry loop is recorded against this record, and
                // the loop then moves on to the next record.
                handleFailure(this.context, dataRecord, e);
            }
        }

        // Handle we're done processing.
        CampLejeuneImportProcess.adjustTaskCount(this.context, -1);
        Object threadCreator = getThreadCreator(this.context);
        // Java requires the creator's monitor to be held before notifyAll, otherwise it throws
        // IllegalMonitorStateException.
        synchronized ( threadCreator ) {
            threadCreator.notifyAll();
        }
        if (logger.isDebugEnabled()) {
            logger.debug("CampLejeuneImportProcessSpawnedThreadTask ended, notified creator");
        }
        this.context = null;
    }

    /**
     * Joins the group and sub-group descriptions and then strips the label text and the quotes, so
     * group "8" plus sub-group "Enrollment Priority sub-Group 'c'" becomes "8 c"; a null
     * determination or a null group gives "".
     */
    private String getEnrollmentPriority(EnrollmentDetermination enroll)
    {
        if(enroll != null && enroll.getPriorityGroup() != null)
        {
            String priority = enroll.getPriorityGroup().getDescription();

            if(enroll.getPrioritySubGroup() != null)
                priority = priority+enroll.getPrioritySubGroup().getDescription();

            //Remove verbage from text description that doesn't need to be appear in the audit info
            priority = priority.replaceAll("Enrollment Priority sub-Group", "");

            //Remove single quote, if it exists
            return priority.replaceAll("'", "");
        }
        else
            return "";
    }

    /**
     * Reads the object stored under "threadCreator" in the context data, and executeTask uses it
     * as the monitor to notify.
     */
    private Object getThreadCreator(DataProcessExecutionContext context) {
        return context.getContextData().get("threadCreator");
    }
    private void handleFailure(DataFileProcessExecutionContext context, CampLejeuneImportData dataRecord,
            Exception e) {
        CampLejeuneImportProcessStatistics stats =
            (CampLejeuneImportProcessStatistics)context.getProcessStatistics();
        String errReason = null;
        // With a null exception the reason is "Unknown Exception\n"; otherwise the exception's
        // message is used, which may itself be null.
        if(e == null)
            errReason = "Unknown Exception\n";
        else
            errReason = e.getMessage();

        stats.incrementNumberOfErrorRecords();
        stats.addDetailUnsuccess(dataRecord.getVeteranIdentifiers(),errReason);

    }

}
