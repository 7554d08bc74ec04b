/*
 * Runs when an OPP extract process finishes. It picks a report from the process name held in the
 * statistics, fills report criteria with the collected counts and asks StandardReportService to
 * generate it for the current security principal. If a bulletin service is configured, it then
 * sends a completion bulletin. A failure in report generation or in the bulletin is rethrown as a
 * RuntimeException. A process name that matches none of the cases produces no report but still
 * sends the bulletin.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.report.data.CommonExtractFileCriteria;
import gov.va.med.esr.common.report.data.MainFileCriteria;
import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.esr.service.StandardReportService;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.fw.batchprocess.DataProcessCompletedHandler;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.UserPrincipal;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.MessageSource;

/**
 * OPPExtractProcessCompletedHandler - After an OPP Extract process has
 * completed the report for it will be generated and a completion bulletin sent
 */
public class OPPExtractProcessCompletedHandler extends AbstractComponent implements DataProcessCompletedHandler
{
	/**
	 * Report service, bulletin service and message source are supplied through the setters; the
	 * message source is passed into every criteria object.
	 */
	private StandardReportService standardReportService;
	private CommsEmailBulletinService bulletinService;
	private MessageSource messageSource;
	
	public StandardReportService getStandardReportService() {
		return standardReportService;
	}
	
	
	public void setStandardReportService(StandardReportService standardReportService) {
		this.standardReportService = standardReportService;
	}
	
	
	/**
	 * This method is called when OPP Extract Process is completed.
	 * @param context holds the global data associated with the process.
	 * @return void
	 */
	public void dataProcessingComplete(DataProcessExecutionContext context)
	{
		// Assumes the process statistics are OPPExtractProcessStatistics; any other type fails the
		// cast.
		OPPExtractProcessStatistics statistics = (OPPExtractProcessStatistics)context.getProcessStatistics();
		// Names are compared exactly, and each block is independent, so at most one report is
		// generated per name.
		if (StringUtils.equals("OPPExtractProcess-Main File", statistics.getProcessName()))
		{
			generateMainFileExtractReport(statistics);
		}
		
		if (StringUtils.equals("OPPExtractProcess-Eligibility", statistics.getProcessName()))
		{
			generateCommonExtractReport(CommonExtractFileCriteria.ELIGIBILITY_FILE, statistics.getNumberOfEligibilityFileRecords());
		}
		
		if (StringUtils.equals("OPPExtractProcess-PeriodOfService", statistics.getProcessName()))
		{
			generateCommonExtractReport(CommonExtractFileCriteria.PERIODOFSERVICE_FILE, statistics.getNumberOfPeriodOfServiceFileRecords());
		}
		
		if (StringUtils.equals("OPPExtractProcess-RatedDisability", statistics.getProcessName()))
		{
			generateCommonExtractReport(CommonExtractFileCriteria.RATEDDISABILITIES_FILE, statistics.getNumberOfRatedDisabilitiesFileRecords());
		}
		
		if (StringUtils.equals("OPPExtractProcess-CombatEpisode", statistics.getProcessName()))
		{
			generateCommonExtractReport(CommonExtractFileCriteria.COMBATEPISODES_FILE, statistics.getNumberOfCombatEpisodeFileRecords());
		}
		
		// This is reached only after report generation succeeded, because generateReport throws on
		// any failure.
		if(bulletinService != null )
		{	
			try
			{
				Map bulletinData = new HashMap();
				// StartTime comes from the statistics and EndTime is the moment of completion.
				bulletinData.put("StartTime", statistics.getProcessingStartDate());
				bulletinData.put("EndTime", new Date());
				bulletinService.sendEmailBulletin(BulletinTrigger.DataType.OPP_EXTRACT_COMPLETED, bulletinData, null);
			}
			catch (ServiceException e)
			{
				// The checked ServiceException is wrapped so that this handler, which declares no
				// exceptions, can still abort.
				throw new RuntimeException("Exception while handling the completion of OPP processing", e);
			}
		}

	}

	private void generateMainFileExtractReport(OPPExtractProcessStatistics statistics) 
	{
		// generateReport takes a CommonExtractFileCriteria, so MainFileCriteria must be a subtype
		// of it.
		MainFileCriteria criteria = new MainFileCriteria(getMessageSource());
		// The main-file record count is the sum of the batch sizes added by the main output
		// producer.
		criteria.setRecords(new Integer(statistics.getNumberOfMainFileRecords()));
		criteria.setAutoEnrolledRecords(new Integer(statistics.getNumberOfAutoEnrolledRecords()));
		criteria.setCancelledDeclinedEnrollees(new Integer(statistics.getNumberOfCanceledDeclinedEnrollees()));
		criteria.setDeceasedBeneficiaries(new Integer(statistics.getNumberOfDeceasedBeneficiaries()));
		criteria.setIneligibleBeneficiaries(new Integer(statistics.getNumberOfIneligibleEnrolees()));
		criteria.setInsurances(new Integer(statistics.getNumberOfActiveHealthInsuranceRecords()));
		criteria.setOfficialEnrollees(new Integer(statistics.getNumberOfOfficialEnrollees()));
		criteria.setRequiredMeansTests(new Integer(statistics.getNumberOfPendingMeansTestRecords()));
		criteria.setTotalEnrollees(new Integer(statistics.getNumberOfTotalEnrollees()));
		criteria.setUnOfficialEnrollees(new Integer(statistics.getNumberOfUnOfficialEnrollees()));	
		logger.info("Calling Report Service to generate report for Main File Extract ");
		generateReport(criteria);
	}

	
	private void generateCommonExtractReport(CommonExtractFileCriteria.Type criteriaType, int countOfRecords)
	{
		// The common extract reports carry only a record count, chosen by the caller for the
		// matching file type.
		CommonExtractFileCriteria criteria = new CommonExtractFileCriteria(criteriaType, getMessageSource());
		criteria.setRecords(new Integer(countOfRecords));
		logger.info("Calling Report Service to generate report for process "+criteriaType.getName());
		generateReport(criteria);
	}
	
	
	private void generateReport (CommonExtractFileCriteria criteria)
	{
		try
		{
			// The report is generated as the user held in the current security context, and that
			// user name is logged.
			UserPrincipal user = SecurityContextHelper.getSecurityContext().getUserPrincipal();
			logger.info("OPP Extract generating reports logged in as "+SecurityContextHelper.getUserName(user));
			getStandardReportService().generateOPPReport(user, criteria);
			return;
		}
		catch (Exception e)
		{
			// being unable to generate a report here is serious enough that an exception should be thrown
			String errorMessage = "Could not generate report for OPP Extract process " + criteria;			
			logger.error(errorMessage, e);
			// Every exception is logged and rethrown unchecked, which ends dataProcessingComplete
			// before the bulletin is sent.
			throw new RuntimeException(errorMessage, e);
		}
	}


	public MessageSource getMessageSource() {
		return messageSource;
	}


	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}


	public CommsEmailBulletinService getBulletinService() {
		return bulletinService;
	}


	public void setBulletinService(CommsEmailBulletinService bulletinService) {
		this.bulletinService = bulletinService;
	}
	

}
