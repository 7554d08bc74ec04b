/*
 * Runs once after the NCOA address file has been written. It reads two counts through the DAO's
 * named queries: the total screened count, and the deceased count for the USA country code. It
 * combines them with the run's successful-record count from the process statistics into a summary,
 * saves that summary and attaches it to the statistics. If a bulletin service is set, it also
 * sends an end-of-process email bulletin with the same counts. Any failure is rethrown as a
 * RuntimeException.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.lookup.Country;
import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.fw.batchprocess.DataProcessCompletedHandler;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.AbstractComponent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom {@link DataProcessCompletedHandler} implementation to handle when
 * data processing has completed for the {@link SendNCOAAddressVerificationFileProcess}.
 * 
 */
public class SendNCOAAddressFileProcessCompletedHandler 
	extends AbstractComponent 
	implements DataProcessCompletedHandler 
{
	/**
	 * Used for both count queries and for saving the summary, so it must be injected before
	 * dataProcessingComplete runs.
	 */
	private DAOOperations dao;
	private CommsEmailBulletinService bulletinService;
	
	private static final String PARAM_NAME_ADDRESS_CODE = "addressCode";
	/**
	 * Named parameter bound to the USA country code in the deceased-count query; it must match the
	 * parameter name declared in that named query.
	 */
	private static final String PARAM_NAME_COUNTRY_CODE = "countryCode";

	/**
	 * Names of injected named queries; the screened query takes no parameters and the deceased
	 * query takes the country code.
	 */
	private String queryNameTotalScreenedCount;
	private String queryNameTotalDeceasedCount;
	
	public String getQueryNameTotalDeceasedCount()
	{
		return queryNameTotalDeceasedCount;
	}
	public void setQueryNameTotalDeceasedCount(String queryName)
	{
		this.queryNameTotalDeceasedCount = queryName;
	}
	public String getQueryNameTotalScreenedCount()
	{
		return queryNameTotalScreenedCount;
	}
	public void setQueryNameTotalScreenedCount(String queryName)
	{
		this.queryNameTotalScreenedCount = queryName;
	}

	//-------------------------------------------------------------------------
	// Implement DataProcessCompletedHandler
	//-------------------------------------------------------------------------
	
	public void dataProcessingComplete(DataProcessExecutionContext context)
	{
		// afterScreening = number of records successfully written to the file
		// excluded       = screened - afterScreening
		
		NCOAAddressVerificationFileProcessStatistics ncoaAddVerStats = 
			(NCOAAddressVerificationFileProcessStatistics)context.getProcessStatistics();
		
		NCOAAddressVerificationFileSummary ncoaAddVerSumm = new NCOAAddressVerificationFileSummary();

		try
		{
			// Get the Total Screened count from the DB
			
			@SuppressWarnings("unchecked")
			List<Integer> resultList = (List<Integer>)getDao().find(queryNameTotalScreenedCount);
			// Only the first result element is read as the count; an empty result makes next()
			// throw NoSuchElementException, which the catch below wraps.
			Integer numberOfRecordsScreened = resultList.iterator().next();
			
			ncoaAddVerSumm.setCountOfRecordsScreened(numberOfRecordsScreened);
			
			// Get the DeceasedCount count from the DB
			
			String paramNames[] = { PARAM_NAME_COUNTRY_CODE };
			Object paramVals[] = { Country.CODE_USA.getCode() };
			
			@SuppressWarnings("unchecked")
			List<Integer> resultList2 = (List<Integer>)getDao().findByNamedQueryAndNamedParam(queryNameTotalDeceasedCount , paramNames, paramVals);
			
			Integer numberOfRecordsDeceased = resultList2.iterator().next();
			ncoaAddVerSumm.setCountOfRecordsDeceased(numberOfRecordsDeceased);
			
			ncoaAddVerSumm.setCountOfRecordsAfterScreening(ncoaAddVerStats.getNumberOfSuccessfulRecords());
			
			// Excluded is screened minus written, e.g. 1000 screened and 940 successful records
			// gives 60 excluded.
			ncoaAddVerSumm.setCountOfRecordsExcluded(numberOfRecordsScreened - ncoaAddVerStats.getNumberOfSuccessfulRecords());
			
			// Now save the summary record to the DB and add it to the process stats
			
			getDao().saveObject(ncoaAddVerSumm);
			// Attached only after a successful save, so the statistics carry the summary just when
			// it was stored.
			ncoaAddVerStats.setNcoaAddressVerificationFileSummary(ncoaAddVerSumm);
			
			// The bulletin is optional; without a service the summary is still saved but no email
			// is sent.
			if (bulletinService != null)
			{
				Map<String,Object> bulletinMap = new HashMap<String, Object>();
				bulletinMap.put("EndTime", new Date());
				bulletinMap.put("TotalCount", new Integer(ncoaAddVerSumm.getCountOfRecordsScreened()));
				bulletinMap.put("ExcludedCount", new Integer(ncoaAddVerSumm.getCountOfRecordsExcluded()));
				bulletinMap.put("DeceasedCount", new Integer(ncoaAddVerSumm.getCountOfRecordsDeceased()));
				bulletinMap.put("SentToAACCount", new Integer(ncoaAddVerSumm.getCountOfRecordsAfterScreening()));
				// The file count is always reported as 1.
				bulletinMap.put("SentToAACFileCount", new Integer(1));
						
				bulletinService.sendEmailBulletin(BulletinTrigger.DataType.NCOA_PROCESS_ENDED,bulletinMap,null);
			}
			
    	}
   	    catch (Exception e)
   	    {
   	    	// Wraps DAO errors, cast failures and an empty query result alike; if the failure came
   	    	// before saveObject, no summary is stored.
   	    	throw new RuntimeException("Exception while handling the completion of NCOA processing", e);
   	    }
		

	}

	//-------------------------------------------------------------------------
	// JavaBeans
	//-------------------------------------------------------------------------

	public DAOOperations getDao()
	{
		return dao;
	}
	public void setDao(DAOOperations dao)
	{
		this.dao = dao;
	}

	public CommsEmailBulletinService getBulletinService()
	{
		return bulletinService;
	}
	public void setBulletinService(CommsEmailBulletinService bulletinService)
	{
		this.bulletinService = bulletinService;
	}

}
