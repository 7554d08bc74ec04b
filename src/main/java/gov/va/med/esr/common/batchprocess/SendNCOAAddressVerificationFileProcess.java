/*
 * Builds the NCOA address verification file from query results delivered in chunks. For each
 * chunk, processData has createFileOutputData turn every row into a file record by looking up the
 * person's identity traits by VPID and resolving the state code. It then appends the records to
 * the output file in query order. Rows without identity traits are skipped and counted separately,
 * and rows whose lookups fail are counted as errors with a message, while the rest of the chunk
 * carries on. The successful-record count kept here is what the completion handler later uses as
 * the after-screening count.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.common.model.person.PersonTraits;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonHelperService;
import gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.io.writer.FormattedFileWriter;
import gov.va.med.fw.service.ServiceException;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 *
 * <p>Builds the SEND NCOA Address Verification file.
 * <ul>
 * <li><code>processData</code> - called after the DB has returned a chunk 
 * of data.  Each row is turned into a <code>NCOAAddressVerificationFileData</code> record and
 * appended to the output file in the order returned by the query.
 *</ul>
 */
public class SendNCOAAddressVerificationFileProcess extends AbstractDataQueryIncrementalProcess
{
	private static final String FORM_ID = "NCOA";
	private FormattedFileWriter outputFileWriter;
	private PSDelegateService psDelegateService;
	private PersonHelperService personHelperService;
	
	//-------------------------------------------------------------------------
	// JavaBean methods
	//-------------------------------------------------------------------------

	public FormattedFileWriter getOutputFileWriter() 
	{
		return outputFileWriter;
	}

	public void setOutputFileWriter(FormattedFileWriter writer)
	{
		this.outputFileWriter = writer;
	}
	
	public PSDelegateService getPsDelegateService()
	{
		return psDelegateService;
	}

	public void setPsDelegateService(PSDelegateService service)
	{
		this.psDelegateService = service;
	}
	
	public PersonHelperService getPersonHelperService()
	{
		return personHelperService;
	}
	
	public void setPersonHelperService(PersonHelperService service)
	{
		this.personHelperService = service;
	}
	
	
	//-------------------------------------------------------------------------
	// abstract class implementations and overrides
	//-------------------------------------------------------------------------
	
	@Override
	protected ProcessStatistics createProcessStatistics()
	{
		// getIdentityTraits casts the context's statistics to this subclass, so this override must
		// keep returning it.
		return new NCOAAddressVerificationFileProcessStatistics();
	}

	@Override
	protected void processData(DataQueryProcessExecutionContext executionContext, List data) 
	{	
		if (logger.isInfoEnabled())
			logger.info("NCOA Number of records to process="
					+ (data == null ? 0 : data.size()));

		// Create the data models to write to the file. The returned records are
		// in the same order they were returned from the DB.		
		List<NCOAAddressVerificationFileData> outputFileData = new ArrayList<NCOAAddressVerificationFileData>();
		// outputFileData starts empty, so if createFileOutputData itself throws, zero records are
		// counted. If appendData throws, the whole built chunk is counted as errors.
		try
		{
			outputFileData = createFileOutputData(executionContext, data);
			
			if (logger.isDebugEnabled())
				logger.debug("NCOA Number of records to write to file=" 
					+ (outputFileData == null ? 0 : outputFileData.size()));
				
			outputFileWriter.appendData(outputFileData);
			// Accumulates across chunks, e.g. chunks writing 500 and 450 records give 950
			// successful records.
			executionContext.getProcessStatistics().setNumberOfSuccessfulRecords(
					executionContext.getProcessStatistics().getNumberOfSuccessfulRecords() + outputFileData.size());
		} 
		catch (Exception e) 
		{
			recordExceptionInContext(executionContext, e, outputFileData.size());
		}
		// Counts only records built for the file, not skipped or failed rows: a 10-row chunk with
		// one row lacking traits and one failing adds 8 here. The failing row adds 1 to errors.
		executionContext.getProcessStatistics().setNumberOfTotalRecords(
                        executionContext.getProcessStatistics().getNumberOfTotalRecords() + outputFileData.size());
	}
	
	/**
	 * Adds nbrErrorRecs to the error count and stores a message string, not the record, in the
	 * exception data.
	 */
	private void recordExceptionInContext(
			DataQueryProcessExecutionContext executionContext, Exception e, int nbrErrorRecs) 
	{
		executionContext.getProcessStatistics().setNumberOfErrorRecords(
				executionContext.getProcessStatistics().getNumberOfErrorRecords() + nbrErrorRecs);

		String errorMessage = "Error writing data to file during Send NCOA Address file Verification batch process"
				+ " : Reason: " + e.getMessage();
		executionContext.getExceptionData().add(errorMessage);

		if (logger.isWarnEnabled()) 
		{
			logger.warn(errorMessage, e);
		}
	}

	/**
	 * Create the <code>NCOAAddressVerificationFileData</code> records needed to build the output 
	 * file. Rows whose person has no identity traits are skipped; rows that fail are
	 * recorded as errors.
	 * 
	 * @param executionContext
	 * @param data
	 */
	private List createFileOutputData(DataQueryProcessExecutionContext executionContext, List data) 
	{
		List<NCOAAddressVerificationFileData> verificationData = new ArrayList<NCOAAddressVerificationFileData>();
		
		Iterator iter = data.iterator();
		
		while (iter.hasNext())
		{
			// Rows are Object arrays with columns in this fixed order. These casts and the key
			// creation sit outside the per-row try, so a failure here ends the whole chunk and
			// goes to processData's catch.
			Object dataRow[] = (Object[])iter.next();
			
			// column order of the query result
			String VPIDValue    			= (String)dataRow[0];
			String addressLine1 			= (String)dataRow[1];
			String addressLine2 			= (String)dataRow[2];
			String city         			= (String)dataRow[3];
			String stateCode    			= (String)dataRow[4];
			String zipCode      			= (String)dataRow[5];
			String zipPlus4     			= (String)dataRow[6];
			Date   dateLastUpdated          = (Date)dataRow[7];
	
			VPIDEntityKey VPIDKey = CommonEntityKeyFactory.createVPIDEntityKey(VPIDValue);
			
			try 
			{
					
				// A null result skips the row without an error; it was already counted as a
				// no-identity-traits record.
				PersonTraits personTraits = getIdentityTraits(VPIDValue, VPIDKey, executionContext);

				if (personTraits != null) 
				{
					NCOAAddressVerificationFileData addressVerificationData = new NCOAAddressVerificationFileData();
						
					addressVerificationData.setAddressLine1(addressLine1);
					addressVerificationData.setAddressLine2(addressLine2);
					addressVerificationData.setCity(city);
	
					State state = null;
					try 
					{
						// A lookup failure is rethrown unchecked so the per-row catch below
						// records this row as one error.
						state = personHelperService
							.getStateFromCodeOrName(stateCode);
					}
					catch (ServiceException e) 
					{
						throw new RuntimeException(
							"Could not get identity traits for VPID value "
								+ VPIDValue, e);
					}
					// A state code that resolves to nothing is written as a null state rather than
					// failing the row.
					addressVerificationData.setState(state == null ? null : state.getCode());
					
					addressVerificationData.setZipCode(zipCode);
					addressVerificationData.setZipPlus4(zipPlus4);
					addressVerificationData.setDateLastUpdated(dateLastUpdated);
						
					addressVerificationData.setLastName(personTraits.getFamilyName());
						addressVerificationData.setFirstName(personTraits.getGivenName());
					addressVerificationData.setMiddleInitial(personTraits.getMiddleName());
					addressVerificationData.setSsn(personTraits.getSsn());
					addressVerificationData.setGender(personTraits.getGender());
					// The birth date from the traits is wrapped in an ImpreciseDate before being
					// set on the record.
					addressVerificationData.setDateOfBirth(new ImpreciseDate(personTraits.getBirthDate()));
						
					addressVerificationData.setFormID(FORM_ID);					
					// The ICN field is computed from the VPID value by the helper service, not
					// taken from the query row.
					addressVerificationData.setICN(personHelperService.getICNChecksum(VPIDValue));
						
					verificationData.add(addressVerificationData);
				}
			} 
			catch (Exception e)
			{
				// Records one error for this row, and the loop continues with the next row.
				recordExceptionInContext(executionContext, e, 1);
			}
		}
		return verificationData;
	}
	

	/**
	 * Use the {@link PersonHelperService} to get the identity traits for the given VPID.
	 * 
	 * @param VPIDValue
	 * @param VPIDKey
	 * @param executionContext
	 * @return the person traits, or null if none were found
	 */
	private PersonTraits getIdentityTraits(String VPIDValue, VPIDEntityKey VPIDKey, DataQueryProcessExecutionContext executionContext) 
	{
		PersonTraits personTraits = null;
		try 
		{
			// The lookup uses the VPID taken from the key. A ServiceException becomes a
			// RuntimeException, so createFileOutputData's catch records the row as an error.
			personTraits = personHelperService.getPersonTraitsByVPID(VPIDKey.getVPID());
			if (personTraits == null) 
			{
				// tracking this for reporting
				((NCOAAddressVerificationFileProcessStatistics)executionContext
						.getProcessStatistics()).incrementNumberOfNoIdentityTraitsRecords();

			} 
			else if (logger.isDebugEnabled()) 
			{
				logger.debug("PSIM returned: " + personTraits);
			}
		}
		catch (ServiceException e)
		{
        	throw new RuntimeException("Could not get identity traits for VPID value " + VPIDValue, e);			
		}
		
		return personTraits;
	}
	
	@Override
	public void afterPropertiesSet() 
	{
		super.afterPropertiesSet();
		// Fails at startup if the writer or either service is missing, rather than at the first
		// chunk.
		Validate.notNull(outputFileWriter,
				"A File Writer is needed");
		Validate.notNull(psDelegateService,
				"A PSDelegateService is needed");		
		Validate.notNull(personHelperService,
				"A PersonHelperService is needed");
	}
}
