/*
 * Abstract base for request objects that carry the inputs of a lookup or notification: an account
 * name, a request name and, depending on the call, person identifiers, a category filter, delivery
 * preferences or income-verification payloads. Each constructor fills one combination of these
 * fields and leaves the rest null. Setters can fill or change any field afterwards, and subclasses
 * inherit this state and the reflection-based toString.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import gov.va.med.esr.service.external.person.collections.CategoryCollection;

import org.apache.commons.lang.builder.ToStringBuilder;

public abstract class AbstractEntityFinder extends ExternalComponent {
	/**
	 * Passed to every constructor, so it is the one field each instance always gets from its
	 * caller.
	 */
	private String accountName;

	/**
	 * Taken from the caller by every constructor except the notification one, which sets it to
	 * null.
	 */
	private String requestName;

	/**
	 * These four identifiers, with stationName, dfn and notificationType, are filled only by the
	 * eight-argument constructor; every other constructor leaves them null.
	 */
	private String survivingVpid;
	private String deprecatedVpid;
	private String toVpid;
	private String fromVpid;
	private String stationName;
	private String dfn;
	private String notificationType;
	/**
	 * Boxed, so null means no year was given; only the income-year constructor or setIncomeYear
	 * fills it.
	 */
	private Integer incomeYear;
	/**
	 * Independent of the same-named field in SendIVMInfo, so setting one does not change the
	 * other. No constructor sets this field, btFinancialInd or transactionId; they stay null until
	 * their setters run.
	 */
	private String ivmActionCode;
	/**
	 * Held as a String here, while SendIVMInfo keeps its own field of this name as a Boolean, so
	 * moving a value between them needs a conversion.
	 */
	private String btFinancialInd;
	private String transactionId;
	
	/**
	 * Each of these four payloads stays null unless its constructor or setter supplies it.
	 */
	private DeliveryPreferenceInfo deliveryPreferenceInfo = null;
	private CategoryCollection categories = null;
	private SendIVMInfo sendIVMInfo = null;
	private IVMLetterInfo ivmLetterInfo = null;

	
	public String getIvmActionCode() {
		return ivmActionCode;
	}

	public void setIvmActionCode(String ivmActionCode) {
		this.ivmActionCode = ivmActionCode;
	}

	public SendIVMInfo getSendIVMInfo() {
		return sendIVMInfo;
	}

	public void setSendIVMInfo(SendIVMInfo sendIVMInfo) {
		this.sendIVMInfo = sendIVMInfo;
	}
	
	public IVMLetterInfo getIVMLetterInfo() {
		return ivmLetterInfo;
	}
	
	public void setIVMLetterInfo(IVMLetterInfo ivmLetterInfo) {
		this.ivmLetterInfo = ivmLetterInfo;
	}

	public AbstractEntityFinder(String accountName, String requestName) {
		this.accountName = accountName;
		this.requestName = requestName;
	}

	/**
	 * Stores the given category collection reference as is.
	 */
	public AbstractEntityFinder(String accountName, String requestName,
			CategoryCollection categories) {
		this.accountName = accountName;
		this.requestName = requestName;
		this.categories = categories;
	}

	/**
	 * All eight arguments are Strings taken by position, and fromVpid comes before toVpid, so
	 * swapped arguments still compile.
	 */
	public AbstractEntityFinder(String accountName, String notificationType,
			String survivingVpid, String deprecatedVpid, String dfn,
			String stationName, String fromVpid, String toVpid) {
		this.accountName = accountName;
		// Explicitly null, because this constructor takes notificationType in the second position,
		// where the others take requestName.
		this.requestName = null;
		this.notificationType = notificationType;
		this.survivingVpid = survivingVpid;
		this.deprecatedVpid = deprecatedVpid;
		this.dfn = dfn;
		this.stationName = stationName;
		this.toVpid = toVpid;
		this.fromVpid = fromVpid;
	}

	public AbstractEntityFinder(String accountName, String requestName,
    				DeliveryPreferenceInfo deliveryPreferenceInfo) {
		this.accountName = accountName;
		this.requestName = requestName;
		this.deliveryPreferenceInfo = deliveryPreferenceInfo;
	}
	
	/**
	 * Sets incomeYear, sendIVMInfo and ivmLetterInfo together; the top-level ivmActionCode and
	 * btFinancialInd are not copied from sendIVMInfo.
	 */
	public AbstractEntityFinder(String accountName, String requestName, Integer incomeYear,
			                    SendIVMInfo sendIVMInfo, IVMLetterInfo ivmLetterInfo) {
		this.accountName = accountName;
		this.requestName = requestName;
		this.sendIVMInfo = sendIVMInfo;
		this.incomeYear = incomeYear;
		this.ivmLetterInfo = ivmLetterInfo;
	}

	public String getAccountName() {
		return this.accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getRequestName() {
		return this.requestName;
	}

	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}

	/**
	 * @return the categories
	 */
	public CategoryCollection getCategories() {
		return this.categories;
	}

	/**
	 * @param categories
	 *            the categories to set
	 */
	public void setCategories(CategoryCollection categories) {
		this.categories = categories;
	}

	public String getDeprecatedVpid() {
		return deprecatedVpid;
	}

	public void setDeprecatedVpid(String deprecatedVpid) {
		this.deprecatedVpid = deprecatedVpid;
	}

	public String getDfn() {
		return dfn;
	}

	public void setDfn(String dfn) {
		this.dfn = dfn;
	}

	public String getFromVpid() {
		return fromVpid;
	}

	public void setFromVpid(String fromVpid) {
		this.fromVpid = fromVpid;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getSurvivingVpid() {
		return survivingVpid;
	}

	public void setSurvivingVpid(String survivingVpid) {
		this.survivingVpid = survivingVpid;
	}

	public String getToVpid() {
		return toVpid;
	}

	public void setToVpid(String toVpid) {
		this.toVpid = toVpid;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public DeliveryPreferenceInfo getDeliveryPreferenceInfo() {
		return deliveryPreferenceInfo;
	}

	public void setDeliveryPreferenceInfo(
			DeliveryPreferenceInfo deliveryPreferenceInfo) {
		this.deliveryPreferenceInfo = deliveryPreferenceInfo;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}
	
	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public String getBtFinancialInd() {
		return btFinancialInd;
	}

	public void setBtFinancialInd(String btFinancialInd) {
		this.btFinancialInd = btFinancialInd;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Lists the fields by reflection, so new fields show up without changes here; nested
		// objects print through their own toString.
		return ToStringBuilder.reflectionToString(this);
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getTransactionId() {
		return transactionId;
	}
	
}
