/*
 * Declares a serializable command that exports communication letter requests, together with the
 * DAOs, services, batch size and file writer it needs injected. A whole export is run with
 * execute, and a single letter request is run with executeSingle.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.comms.AacLetterRequest;
import gov.va.med.esr.common.persistent.comms.AacLetterRequestDAO;
import gov.va.med.esr.common.persistent.comms.CommsLogEntryDAO;
import gov.va.med.esr.common.persistent.comms.CommsTemplateDAO;
import gov.va.med.esr.common.persistent.comms.CommsTransLogDAO;
import gov.va.med.esr.common.persistent.comms.ExportFileDAO;
import gov.va.med.esr.service.EligibilityEnrollmentService;
import gov.va.med.esr.service.PersonHelperService;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.io.writer.FormattedFileWriter;

import java.io.Serializable;

public interface CmsExportCommand extends Serializable {
	
	/**
	 * Takes the status codes that select which requests to export and returns the statistics for
	 * the run; the calling InitiateCMSLetterExportProcess is passed in alongside the context.
	 */
	public CommsExportStatistics execute(String[] statusCodes, DataProcessExecutionContext context, InitiateCMSLetterExportProcess process) throws Exception; 

	/**
	 * Exports a single letter request into the statistics and file name that the caller supplies,
	 * so several calls can add to the same run.
	 */
	public void executeSingle(DataProcessExecutionContext context, InitiateCMSLetterExportProcess process,  AacLetterRequest letterRequest, CommsExportStatistics stats, String fileName ) throws Exception;
	
	public CommsLogEntryDAO getCommsLogDAO();
	
	public void setCommsLogDAO(CommsLogEntryDAO commsLogEntryDAO);

	public AacLetterRequestDAO getRequestDAO();
	
	public void setRequestDAO(AacLetterRequestDAO aacLetterRequestDAO);

	public CommsTransLogDAO getTransDAO();
	
	public void setTransDAO(CommsTransLogDAO commsTransLogDAO);

	public ExportFileDAO getFileDAO();
	
	public void setFileDAO(ExportFileDAO exportFileDAO);
	
	public EligibilityEnrollmentService getEligibilityEnrollmentService();
	
	public void setEligibilityEnrollmentService(EligibilityEnrollmentService eligibilityEnrollmentService);
		
	public CommsTemplateDAO getTemplateDAO();

	public void setTemplateDAO(CommsTemplateDAO commsTemplateDAO);
	
	public PersonHelperService getPersonHelperService();

	public void setPersonHelperService(PersonHelperService personHelperService);
	
	/**
	 * Batch size setting that implementations read as part of their configuration.
	 */
	public int getBatchSize();

	public void setBatchSize(int batchSize);
	
	/**
	 * Writer that implementations use to produce the formatted export file.
	 */
	public FormattedFileWriter getFileWriter();

	public void setFileWriter(FormattedFileWriter fileWriter); 


}
