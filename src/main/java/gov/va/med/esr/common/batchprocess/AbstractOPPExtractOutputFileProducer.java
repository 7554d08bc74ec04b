/*
 * Base class for producers that turn OPP extract query rows into output file rows.
 * generateOutputFile copies each row's columns, looks up identity traits by the VPID in column 1,
 * and has the subclass merge those traits into the row. It then appends the batch to the
 * configured writer and has the subclass update the statistics. Trait lookups go through the
 * delegate service and are cached per batch in a map keyed by VPID key value. A helper renders
 * dates as a century digit plus yyMMdd, and afterPropertiesSet requires the delegate service and
 * the writer to be set.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.io.RawFileDataList;
import gov.va.med.fw.io.writer.FormattedFileWriter;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;

/**
 * Base producer for OPP extract output files that writes query rows to the output file writer
 * and provides common helpers for identity traits and date formatting.
 *
 */
public abstract class AbstractOPPExtractOutputFileProducer extends AbstractComponent	implements OPPExtractOutputFileProducer {
	private FormattedFileWriter outputFileWriter;
	private PSDelegateService psDelegateService;
	/**
	 * Nothing in this class reads the flag; it is only stored and exposed.
	 */
	private boolean lastRowStatisticalData;

	
	public boolean isLastRowStatisticalData() {
		return lastRowStatisticalData;
	}

	
	public void setLastRowStatisticalData(boolean lastRowStatisticalData) {
		this.lastRowStatisticalData = lastRowStatisticalData;
	}

	public FormattedFileWriter getOutputFileWriter() {
		return outputFileWriter;
	}


	public void setOutputFileWriter(FormattedFileWriter outputFileWriter) {
		this.outputFileWriter = outputFileWriter;
	}

	public PSDelegateService getPsDelegateService() {
		return psDelegateService;
	}


	public void setPsDelegateService(PSDelegateService psDelegateService) {
		this.psDelegateService = psDelegateService;
	}

	
	/**
	 * Converts the specified query data records to rows, appends them to the output file
	 * and updates the statistics.
	 */
	public void generateOutputFile(DataQueryProcessExecutionContext context, List acquiredData) {
		// Each query row, an Object[], becomes one output row with its columns in the same order,
		// then gets the identity traits of the VPID in its column 1. The whole batch is appended in
		// a single call.
		List outputData = new ArrayList();
		// A new cache is made on each call, so a VPID repeated within one batch costs one service
		// call, while the next batch looks its traits up again.
		Map personTraitsMap = new HashMap();
		try {
			RawFileDataList rawFileData = null;
		
			for(Iterator iter = acquiredData.iterator() ; iter.hasNext();) {
				Object[] queryData = (Object[]) iter.next();
				rawFileData = new RawFileDataList();
				rawFileData.addAll(Arrays.asList(queryData));
				// queryData[1] must hold the VPID as a String; any other type raises
				// ClassCastException and sends the whole batch to the error path.
				outputData.add(setIdentityTraitsOnOutputData(rawFileData, getIdentityTraits((String) queryData[1], personTraitsMap)));
			}
			// Nothing is appended until every row has its traits, so a failed lookup leaves no
			// rows from this batch in the file.
			outputFileWriter.appendData(outputData);
			OPPExtractExecutionContext oppContext = 
				(OPPExtractExecutionContext) context;
			incrementStatistics(oppContext, outputData);

		}catch(Exception e){
			// Every record of the batch is counted as an error, however many rows were built
			// before the failure.
			context.getProcessStatistics().incrementNumberOfErrorRecords(acquiredData.size());
			String errorMessage = 	"Error while executing OPP Extract Process  " + e.getMessage();
			context.getExceptionData().add(errorMessage);
			logger.info(errorMessage,e);
		}
	}

	protected abstract RawFileDataList setIdentityTraitsOnOutputData(
			RawFileDataList rawData, PersonIdentityTraits identityTraits);
	
	protected abstract void incrementStatistics(OPPExtractExecutionContext context, List outputData);
	
	protected PersonIdentityTraits getIdentityTraits(String vpidValue, Map personTraitsMap) throws ServiceException{
		VPIDEntityKey vpidEntityKey = CommonEntityKeyFactory.createVPIDEntityKey(vpidValue);
		PersonIdentityTraits traits = null;
		// This tests containsKey rather than the result of get, so a null traits result is cached
		// too and is not fetched again.
		if (personTraitsMap.containsKey(vpidEntityKey.getKeyValueAsString())){
			traits = (PersonIdentityTraits)personTraitsMap.get(vpidEntityKey.getKeyValueAsString());
			logger.info("Retrieving cached person Identity traits");
		} else {
			long startTime = Calendar.getInstance().getTimeInMillis();
			traits = psDelegateService.getIdentityTraits(vpidEntityKey);
			personTraitsMap.put(vpidEntityKey.getKeyValueAsString(), traits);
			// The logged duration is the elapsed time of the service call in milliseconds.
			logger.info("Calling PSIM to get Identity Traits - time for call "+(Calendar.getInstance().getTimeInMillis() - startTime));	
		}
		return traits;
	}
	
	protected String getCenturyFormattedDate(Date date){
		final String CENTURY_FORMAT = "CyyMMdd";
		final String CENTURY_1800 = "1";
		final String CENTURY_1900 = "2";
		final String CENTURY_2000 = "3";

		// A null date gives a null result rather than a formatted string.
		if(date == null){
			return null;
		}
		
		Calendar cal = DateUtils.createCalendar(date);
		
		String century = null;
		// The century digit is 1 for years 1800 through 1899, 2 for 1900 through 1999, and 3 for
		// 2000 onward. A date in 2005, for example, gives 3, then 05, then the month and the day:
		// seven characters in all.
		if(cal.get(Calendar.YEAR) >= 1800 && cal.get(Calendar.YEAR) < 1900){
			century = CENTURY_1800;
		} else if(cal.get(Calendar.YEAR) >= 1900 && cal.get(Calendar.YEAR) < 2000){
			century = CENTURY_1900;
		} else if(cal.get(Calendar.YEAR) >= 2000){
			century = CENTURY_2000;
		}
		
		// substring(1) drops the C placeholder and leaves yyMMdd for SimpleDateFormat; the century
		// digit is put in front.
		return century + new SimpleDateFormat(
			CENTURY_FORMAT.substring(1)).format(date);
	}
	
	
	/**
	 * Validate.notNull throws IllegalArgumentException with the given message when a collaborator
	 * was not set.
	 */
	public void afterPropertiesSet() {
		Validate.notNull(this.psDelegateService, "psDelegateService cannot be null");	
		Validate.notNull(this.outputFileWriter, "outputFileWriter cannot be null");	
	}
}
