/*
 * Finishes a Camp Lejeune import run by saving the detail text held in
 * CampLejeuneImportProcessStatistics as completed CSV reports and then renaming the input file.
 * dataProcessingComplete writes the unsuccessful report, then the successful one, then does the
 * rename. The rename runs only for a file context that was not interrupted. Each report is saved
 * only when its text has more than one line. A failed report type lookup is logged and the report
 * is still saved, while a DAO failure or a failed rename throws IllegalStateException. Exception
 * file names take the processing start date as their suffix data.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.lookup.StandardReport;
import gov.va.med.esr.common.model.report.CompletedReport;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.common.persistent.report.ReportDAO;
import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.batchprocess.CampLejeuneImportProcessStatistics;
import gov.va.med.fw.batchprocess.DataFileProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.ExceptionWriterProcessCompletedHandler;
import gov.va.med.fw.io.writer.FormattedFileWriter;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.report.ReportExportedType;
import gov.va.med.fw.security.SecurityContextHelper;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * An implementation of the DataProcessCompletedHandler that renames the data file after the 
 * data process completes.
 * 
 * It will save the detail successful and unsuccessful records as completed reports.
 * 
 */
public class CampLejeuneImportProcessCompletedHandler extends ExceptionWriterProcessCompletedHandler
{
	private static int FIRST_EXCETPION = 0;
	
    private FormattedFileWriter successFileWriter;
    private FormattedFileWriter unSuccessFileWriter;
    
    private String toEmailList = null;
    private CommsEmailBulletinService bulletinService = null;
    /**
     * The extension is appended to the name exactly as set, so it must carry its own leading dot.
     * For example, input "data.txt" with ".done" becomes "data.done".
     */
    private String renameInputFileExtension;
    private String renameInputFileRoot;
    /**
     * The lookup calls sit inside a catch of Exception, so a null lookupService is only logged. A
     * null reportDAO instead fails the save with an uncaught exception.
     */
    private LookupService lookupService = null;
    private ReportDAO reportDAO = null;

    public String getRenameInputFileExtension()
    {
        return renameInputFileExtension;
    }

    
    public void setRenameInputFileExtension( String renameInputFileExtension )
    {
        this.renameInputFileExtension = renameInputFileExtension;
    }

    /**
     * If the renameInputFileRoot property is set, then that value is used in
     * place of the original input file root name in the input
     * directory for renaming the input file after processing is complete.
     * 
     * If this value is set to null, then the original input file root name is used.
     * 
     * @return the renameInputFileRoot
     */
    public String getRenameInputFileRoot()
    {
        return renameInputFileRoot;
    }

    
    /**
     * @param renameInputFileRoot the renameInputFileRoot to set
     */
    public void setRenameInputFileRoot( String renameInputFileRoot )
    {
        this.renameInputFileRoot = renameInputFileRoot;
    }

    /**
     * Returns the date the processing started, which the parent handler uses when naming the
     * exception file.
     */
    @Override
    protected Object getExceptionFileNameSuffixData(final DataProcessExecutionContext context)
    {
        final Date executionStartDate = context.getProcessStatistics().getProcessingStartDate();
        return executionStartDate;
    }
    
    /**
     * Writes the detail reports and renames the input file using the
     * configured extension.
     */
    public void dataProcessingComplete(final DataProcessExecutionContext context)
    {
    	// The unsuccessful report is written first. If its save throws, neither the successful
    	// report nor the input file rename takes place.
    	writeDetailUnsuccessReport(context);
    	
        writeDetailSuccessReport(context);

       
        // An interrupted run, or a context that is not file based, leaves the input file under its
        // original name.
        if(!(context.isInterrupted()) && context instanceof DataFileProcessExecutionContext)
        {
            File inputFile = ((DataFileProcessExecutionContext)context).getCurrentFile();
            //rename the input file to indicate processing is done.
            if(!renameFile(inputFile))
            {
                throw new IllegalStateException( "Unable to rename input file: " + inputFile.getName() );
            }
        }
    }
    
    public void writeDetailSuccessReport(DataProcessExecutionContext context)
    {
        CampLejeuneImportProcessStatistics stats = (CampLejeuneImportProcessStatistics)context.getProcessStatistics();
        String succData = stats.getDetailSuccess();
        
        // The text is split on newlines, and trailing empty parts are dropped. So "a\nb" splits
        // into two parts and is saved, while "a" or "a\n" gives one part and no report.
        if(!StringUtils.isEmpty(succData) && succData.split("\n").length > 1)
        {
        	CompletedReport report = new CompletedReport();
            report.setCompletedDate(Calendar.getInstance().getTime());
            // Needs a security context holding a user principal; its name is recorded as the
            // report's user.
            report.setUser(new ESRUserPrincipalImpl(SecurityContextHelper.getSecurityContext().getUserPrincipal().getName()));
        	
            try {
				// CODE_CLR_01 marks the successful detail report. A lookup failure is only logged,
				// so the report is saved without a standard report or file type.
				report.setStandardReport(lookupService.getStandardReportByCode(StandardReport.CODE_CLR_01.getCode()));
				report.setFileType(lookupService.getReportExportedTypeByCode(ReportExportedType.CSV.getCode()));
			} catch(Exception ex) {
				logger.error("Failed to lookup CLEAR Import Report Type:" + ex);
			}
            
            // The content is encoded with the platform default charset.
            report.setReportFileContent(succData.getBytes());
            
            try
            {
                reportDAO.saveCompletedReport(report);
            }
            catch(DAOException e)
            {
                // The DAO failure is rethrown unchecked, which also stops the input file rename in
                // dataProcessingComplete.
                throw new IllegalStateException("Failed to persist CLEAR Import Detail Successful Report", e);
            }
        }
    }
    
    public void writeDetailUnsuccessReport(DataProcessExecutionContext context)
    {
        CampLejeuneImportProcessStatistics stats = (CampLejeuneImportProcessStatistics)context.getProcessStatistics();
        String unsuccData = stats.getDetailUnsuccess();
        
        if(!StringUtils.isEmpty(unsuccData) && unsuccData.split("\n").length > 1)
        {
        	CompletedReport report = new CompletedReport();
            report.setCompletedDate(Calendar.getInstance().getTime());
            report.setUser(new ESRUserPrincipalImpl(SecurityContextHelper.getSecurityContext().getUserPrincipal().getName()));
        	
            try {
				// CODE_CLR_02 marks the unsuccessful detail report; apart from that code and the
				// source text, this method matches writeDetailSuccessReport.
				report.setStandardReport(lookupService.getStandardReportByCode(StandardReport.CODE_CLR_02.getCode()));
				report.setFileType(lookupService.getReportExportedTypeByCode(ReportExportedType.CSV.getCode()));
			} catch(Exception ex) {
				logger.error("Failed to lookup CLEAR Import Report Type:" + ex);
			}
            
            report.setReportFileContent(unsuccData.getBytes());
            
            try
            {
                reportDAO.saveCompletedReport(report);
            }
            catch(DAOException e)
            {
                throw new IllegalStateException("Failed to persist CLEAR Import Detail Unsuccessful Report", e);
            }
        }
    }
    
    /**
     * Needs at least two entries in strs. For a parse error it strips the prefix, splits the raw
     * row on pipes and picks fields 3, 2, 5, 7 and 8, then adds strs[1]. For example, {"Error
     * processing data: a|b|c|d|e|f|g|h|i", "msg"} gives "|d|c|f|h|i|msg". A row with fewer than
     * nine fields throws ArrayIndexOutOfBoundsException.
     */
    private String getVeteranIdentifiers(String[] strs, boolean isParseError)
    {
    	if(isParseError)
    	{
    		String rawData = StringUtils.remove(strs[0], "Error processing data: ");
    				
        	String[] fields = rawData.split("\\|");
    		
        	return new StringBuffer("|")
        				.append(fields[3])
        				.append("|")
        				.append(fields[2])
        				.append("|")
        				.append(fields[5])
        				.append("|")
        				.append(fields[7])
        				.append("|")
        				.append(fields[8])
        				.append("|")
        				.append(strs[1])
        				.toString();
    	}
    	else
    	{
    		return new StringBuffer(StringUtils.remove(strs[0], "Exception Processing CLEAR Record: "))
        				.append("|")
        				.append(strs[1])
        				.toString();
    		
    	} 
    }
    /**
     * Renames the file in the source directory to its root name (or renameInputFileRoot)
     * plus renameInputFileExtension, appending a number if that name is taken.
     * 
     * @param inputFile
     * @return true if the rename succeeded
     */
    protected boolean renameFile(File inputFile)
    {
        // The root is every dot-separated token except the last, joined again with dots. For
        // example, "clear.import.txt" gives "clear.import". StringTokenizer skips empty tokens, so
        // ".hidden" counts as a single token.
        String inputFilePath = inputFile.getParent();
        StringBuffer inputFileNameRoot = new StringBuffer("");
        StringTokenizer st = new StringTokenizer( inputFile.getName(), "." );
        int tokenCount = st.countTokens();
        for (int i = 1; i < tokenCount; i++)
        {
            inputFileNameRoot.append( st.nextToken() );
            if (i != tokenCount - 1)
            {
                inputFileNameRoot.append( "." );
            }
        }
        
        // A name with no dot, such as "data", has one token; the loop adds nothing, so the whole
        // name becomes the root.
        if (tokenCount == 1)
        {
            inputFileNameRoot.append( inputFile.getName() );
        }

        String newFileName = null;
        // When set, renameInputFileRoot replaces the computed root for every file.
        if (renameInputFileRoot != null)
        {
            newFileName = renameInputFileRoot + renameInputFileExtension;
        }
        else
        {
            newFileName = inputFileNameRoot.toString() + renameInputFileExtension;
        }
        File newFile = new File( inputFilePath + File.separator + newFileName );
        // Each retry appends the counter to the base name, not to the previous try. If "data.done"
        // exists, the next candidates are "data.done1", then "data.done2", and so on.
        int i = 1;
        while (newFile.exists())
        {
            if (logger.isWarnEnabled())
            {
                logger.warn( "Can not rename file to " + newFile.getName() + " since it exists already.  Trying one up number extension" );
            }
            newFile = new File( inputFilePath + File.separator + newFileName + i++ );
        }

        // Only the result of renameTo is returned. The last-modified update that follows ignores
        // its own result.
        boolean result = inputFile.renameTo( newFile );
        //update the lastModifiedDate with rename.
        newFile.setLastModified( new Date().getTime() );
        return result;
    }

    
	/**
	 * @return the successFileWriter
	 */
	public FormattedFileWriter getSuccessFileWriter() 
	{
		return successFileWriter;
	}

	
	/**
	 * @param successFileWriter the successFileWriter to set
	 */
	public void setSuccessFileWriter(FormattedFileWriter successFileWriter) 
	{
		this.successFileWriter = successFileWriter;
	}

	/**
	 * @return the unSuccessFileWriter
	 */
	public FormattedFileWriter getUnSuccessFileWriter() 
	{
		return unSuccessFileWriter;
	}

	/**
	 * @param unSuccessFileWriter the unSuccessFileWriter to set
	 */
	public void setUnSuccessFileWriter(FormattedFileWriter unSuccessFileWriter) 
	{
		this.unSuccessFileWriter = unSuccessFileWriter;
	}

	
    
    /**
     * @return the toEmailList
     */
    public String getToEmailList()
    {
        return toEmailList;
    }

    
    /**
     * @param toEmailList the toEmailList to set
     */
    public void setToEmailList( String toEmailList )
    {
        this.toEmailList = toEmailList;
    }

    /**
     * @return the bulletinService
     */
    public CommsEmailBulletinService getBulletinService()
    {
        return bulletinService;
    }
    
    /**
     * @param bulletinService the bulletinService to set
     */
    public void setBulletinService(CommsEmailBulletinService bulletinService)
    {
        this.bulletinService = bulletinService;
    }


	public LookupService getLookupService() {
		return lookupService;
	}


	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}


	public ReportDAO getReportDAO() {
		return reportDAO;
	}


	public void setReportDAO(ReportDAO reportDAO) {
		this.reportDAO = reportDAO;
	}

}
