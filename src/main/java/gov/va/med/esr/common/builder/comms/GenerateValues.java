/*
 * Holds the inputs for generating one letter: the person, form number or template, income year,
 * workload id and transmission. It also carries mailing, logging and session details that are set
 * afterwards. DocumentBuilder.build reads the transmission, original template and print location
 * code from it to choose a formatter, then passes it on to that formatter's format method. Each
 * constructor leaves unset something that build needs, so callers must fill the gap with a setter
 * before calling build. The mail type alone drives the three derived remail, historic and
 * template-source flags.
 */
package gov.va.med.esr.common.builder.comms;

import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.CommsTemplate;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.trigger.LetterTriggerEvent;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class GenerateValues {
	/**
	 * Form-number path: the template stays null, so build throws ServiceException unless
	 * setOrigTemplate is called first.
	 */
	public GenerateValues(Person person, String formNum,
			String incomeYear, BigDecimal workloadId,
			ITransmission trans) {
		super();
		this.person = person;
		this.formNumber = formNum;
		this.incomeYear = incomeYear;
		this.workloadId = workloadId;
		this.transmission = trans;

	}
	/**
	 * Template path: the transmission stays null, so build throws ServiceException unless
	 * setTransmission is called. The workload id text is parsed, so "42" becomes 42, while null or
	 * non-numeric text throws.
	 */
	public GenerateValues(Person person,
			CommsTemplate templ, String incomeYear, String workloadId) {
		this.person = person;
		this.origTemplate = templ;
		this.incomeYear = incomeYear;
		this.workloadId = new BigDecimal(workloadId);

	}
	public String getCaseNumber() {
		return caseNumber;
	}
	public void setCaseNumber(String caseNumber) {
		this.caseNumber = caseNumber;
	}
	public String getCommsEventId() {
		return commsEventId;
	}
	public void setCommsEventId(String commsEventId) {
		this.commsEventId = commsEventId;
	}
	public CommsLogEntry getCommsLog() {
		return commsLog;
	}
	public void setCommsLog(CommsLogEntry commsLog) {
		this.commsLog = commsLog;
	}
	public String getCommsTemplateId() {
		return commsTemplateId;
	}
	public void setCommsTemplateId(String commsTemplateId) {
		this.commsTemplateId = commsTemplateId;
	}
	public Hashtable getDataElementNameValueTable() {
		return dataElementNameValueTable;
	}
	public void setDataElementNameValueTable(Hashtable dataElementNameValueTable) {
		this.dataElementNameValueTable = dataElementNameValueTable;
	}
	public String getGenerationTypeCd() {
		return generationTypeCd;
	}
	public void setGenerationTypeCd(String generationTypeCd) {
		this.generationTypeCd = generationTypeCd;
	}
	public String getIncomeYear() {
		return incomeYear;
	}
	public void setIncomeYear(String incomeYear) {
		this.incomeYear = incomeYear;
	}
	public boolean getIsSecurityOverride() {
		return isSecurityOverride;
	}
	public void setIsSecurityOverride(boolean isSecurityOverride) {
		this.isSecurityOverride = isSecurityOverride;
	}
	public boolean getLogUpdateIsRequired() {
		return logUpdateIsRequired;
	}
	public void setLogUpdateIsRequired(boolean logUpdateIsRequired) {
		this.logUpdateIsRequired = logUpdateIsRequired;
	}
	public LetterTriggerEvent.MailType getMailType() {
		return mailType;
	}
	public void setMailType(LetterTriggerEvent.MailType mailType) {
		this.mailType = mailType;
	}
	public String getOriginationType() {
		return originationType;
	}
	public void setOriginationType(String originationType) {
		this.originationType = originationType;
	}
	public CommsTemplate getOrigTemplate() {
		return origTemplate;
	}
	public void setOrigTemplate(CommsTemplate origTemplate) {
		this.origTemplate = origTemplate;
	}
	/**
	 * build picks the AAC formatter for "01" and the CMS formatter for "03", and returns null
	 * results for any other value, null included.
	 */
	public String getPrintLocationCd() {
		return printLocationCd;
	}
	public void setPrintLocationCd(String printLocationCd) {
		this.printLocationCd = printLocationCd;
	}
	/**
	 * DocumentBuilder.build does not fill this; it returns the formatter's results directly
	 * instead of storing them here.
	 */
	public List getResults() {
		return results;
	}
	public void setResults(List results) {
		this.results = results;
	}
	public ITransmission getTransmission() {
		return transmission;
	}
	public void setTransmission(ITransmission transmission) {
		this.transmission = transmission;
	}
	public Person getPerson() {
		return person;
	}
	/**
	 * This is the only setter for the person that getPerson returns.
	 */
	public void setPartyId(Person person) {
		this.person = person;
	}
	public BigDecimal getWorkloadId() {
		return workloadId;
	}
	public void setWorkloadId(BigDecimal workloadId) {
		this.workloadId = workloadId;
	}

	public String getAppUserName() {
		return appUserName;
	}
	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Date getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}


	public String getAacExtractId() {
		return aacExtractId;
	}


	public void setAacExtractId(String aacExtractId) {
		this.aacExtractId = aacExtractId;
	}


	/**
	 * Compares mailType by reference with REMAIL_MAIL; a null mail type yields false.
	 */
	public boolean getIsRemail() {
		boolean retVal = false;
		if (mailType == LetterTriggerEvent.REMAIL_MAIL)
			retVal = true;
		return retVal;
	}

	public boolean getIsHistoricMail() {
		boolean retVal = false;
		if (mailType == LetterTriggerEvent.HISTORIC_MAIL)
			retVal = true;
		return retVal;
	}

	/**
	 * True exactly when getIsRemail or getIsHistoricMail is true; a null mail type gives false.
	 */
	public boolean getSholdGetTemplateFromLogId() {
		boolean sholdGetTmpl = false;
		if (mailType == LetterTriggerEvent.REMAIL_MAIL ||
				mailType == LetterTriggerEvent.HISTORIC_MAIL)
			sholdGetTmpl = true;
		return sholdGetTmpl;
	}

	/**
	 * Fields stay null or false until a constructor or setter fills them; loginDate, results,
	 * originationType, mailType and categoryType have no initializer but default to null as well.
	 */
	private String commsTemplateId = null;
	private Person person = null;
	private String printLocationCd = null;
	private boolean logUpdateIsRequired = false;
	private boolean isRemail = false;
	private boolean isSecurityOverride = false;
	private CommsLogEntry commsLog = null;
	private BigDecimal workloadId = null;
	private String incomeYear = null;
	private String caseNumber = null;
	private String appUserName = null;
	private String ipAddress = null;
	private Date loginDate;
	private ITransmission transmission = null;
	private CommsTemplate origTemplate = null;
	private List results;
	private String originationType;
	private LetterTriggerEvent.MailType mailType;
	private String commsEventId = null;
	private String generationTypeCd = null;
	private String formNumber = null;
	private Hashtable dataElementNameValueTable = null;
	private String aacExtractId = null;
	private String categoryType;

	public String getFormNumber() {
		return formNumber;
	}
	public void setFormNumber(String formNumber) {
		this.formNumber = formNumber;
	}
	/**
	 * SsnRemoteFormatter uses "V", "S" or "D" to choose which of H16, H17 or H18 to fill for the
	 * FORM_NUMBER_290 to 293 templates; any other value leaves all three empty.
	 */
	public String getCategoryType() {
		return categoryType;
	}
	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}


}
