package gov.va.med.esr.common.ui.form;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Form bean holding one related person's identity plus income, asset and expense amounts, all as
 * text. Most setters pass input through stripToNull, so a blank entry is held as null rather than
 * as an empty string. The rest store the value exactly as given.
 */
public class RelationFinancialInfoBean implements Serializable
{
  /**
   * Changing this value stops previously serialized instances from being read back.
   */
  private static final long serialVersionUID = -7241880797481118231L;

  private String identifier;
  private String financialsId;
  private String name;
  /**
   * These start as empty strings, but their setters turn blank input into null, so either may be
   * null later.
   */
  private String firstName = "";
  private String middleName;
  private String lastName = "";
  private String displayName;
  private String displaySSN;
  private String suffix;
  private String prefix;
  private String genderCode;
  private String gender;
  private String relationshipCode;
  private String relationship;
  private String ssn;
  private String pseudoSsn;
  private String pseudoSsnReason;
  private String dateOfBirth;

  private String livedWithVeteran;
  private String effectiveDate;
  private String effectiveDateStatus;
  private String validDependent;
	private String inactiveDate;
	/**
	 * Primitive, so it reads false until set.
	 */
	private boolean isActive;
  private String contributedToSupport;
  private String ssnSourceOfChange;
  private String ssaVerificationStatus;
  private String ssaVerificationDate;
  //message returned from SSA.
  private String ssaMessage;

  private String dependencyFactors;
  
  private String totalEmploymentIncome;
  private String netIncomeFromFarmRanchOrBusiness;
  private String otherIncome;
  private String educationExpense;
  private String cashAndBankAccountAsset;
  private String realPropertyAsset;
  private String otherPropertyAsset;
  //stocks information
  private String stocksAsset;
  private String USCivilServiceIncome;
  private String interestDividentAnuityIncome;
  private String unemploymentIncome;
  private String socialSecurityIncome;
  private String militaryRetirementIncome;
  private String railroadRetirementIncome;
  private String otherRetirementIncome;
  private String workersCompIncome;

  private String contributedToSpouseInd;

	/**
	 * @return the cashAndBankAccountAsset
	 */
	public String getCashAndBankAccountAsset() {
		return cashAndBankAccountAsset;
	}
	/**
	 * @param cashAndBankAccountAsset the cashAndBankAccountAsset to set
	 */
	public void setCashAndBankAccountAsset(String cashAndBankAccountAsset) {
		// Trims and turns blank into null, so an empty amount reads as absent rather than as
		// zero-length text.
		this.cashAndBankAccountAsset = StringUtils.stripToNull(cashAndBankAccountAsset);
	}
	/**
	 * @return the contributedToSupport
	 */
	public String getContributedToSupport() {
		return contributedToSupport;
	}
	/**
	 * @return the interestDividentAnuityIncome
	 */
	public String getInterestDividentAnuityIncome() {
		return interestDividentAnuityIncome;
	}
	/**
	 * @param interestDividentAnuityIncome the interestDividentAnuityIncome to set
	 */
	public void setInterestDividentAnuityIncome(String interestDividentAnuityIncome) {
		// Unlike the other income setters, this keeps the value untrimmed, and a blank string
		// stays blank.
		this.interestDividentAnuityIncome = interestDividentAnuityIncome;
	}
	/**
	 * @return the militaryRetirementIncome
	 */
	public String getMilitaryRetirementIncome() {
		return militaryRetirementIncome;
	}
	/**
	 * @param militaryRetirementIncome the militaryRetirementIncome to set
	 */
	public void setMilitaryRetirementIncome(String militaryRetirementIncome) {
		this.militaryRetirementIncome = StringUtils.stripToNull(militaryRetirementIncome);
	}
	/**
	 * @return the otherRetirementIncome
	 */
	public String getOtherRetirementIncome() {
		return otherRetirementIncome;
	}
	/**
	 * @param otherRetirementIncome the otherRetirementIncome to set
	 */
	public void setOtherRetirementIncome(String otherRetirementIncome) {
		this.otherRetirementIncome = StringUtils.stripToNull(otherRetirementIncome);
	}
	/**
	 * @return the railroadRetirementIncome
	 */
	public String getRailroadRetirementIncome() {
		return railroadRetirementIncome;
	}
	/**
	 * @param railroadRetirementIncome the railroadRetirementIncome to set
	 */
	public void setRailroadRetirementIncome(String railroadRetirementIncome) {
		this.railroadRetirementIncome = StringUtils.stripToNull(railroadRetirementIncome);
	}
	/**
	 * @return the socialSecurityIncome
	 */
	public String getSocialSecurityIncome() {
		return socialSecurityIncome;
	}
	/**
	 * @param socialSecurityIncome the socialSecurityIncome to set
	 */
	public void setSocialSecurityIncome(String socialSecurityIncome) {
		this.socialSecurityIncome = StringUtils.stripToNull(socialSecurityIncome);
	}
	/**
	 * @return the unemploymentIncome
	 */
	public String getUnemploymentIncome() {
		return unemploymentIncome;
	}
	/**
	 * @param unemploymentIncome the unemploymentIncome to set
	 */
	public void setUnemploymentIncome(String unemploymentIncome) {
		this.unemploymentIncome = StringUtils.stripToNull(unemploymentIncome);
	}
	/**
	 * @return the uSCivilServiceIncome
	 */
	public String getUSCivilServiceIncome() {
		return USCivilServiceIncome;
	}
	/**
	 * @param civilServiceIncome the uSCivilServiceIncome to set
	 */
	public void setUSCivilServiceIncome(String civilServiceIncome) {
		USCivilServiceIncome = StringUtils.stripToNull(civilServiceIncome);
	}
	/**
	 * @return the workersCompIncome
	 */
	public String getWorkersCompIncome() {
		return workersCompIncome;
	}
	/**
	 * @param workersCompIncome the workersCompIncome to set
	 */
	public void setWorkersCompIncome(String workersCompIncome) {
		this.workersCompIncome = StringUtils.stripToNull(workersCompIncome);
	}
	/**
	 * @param contributedToSupport the contributedToSupport to set
	 */
	public void setContributedToSupport(String contributedToSupport) {
		this.contributedToSupport = StringUtils.stripToNull(contributedToSupport);
	}
	/**
	 * @return the educationExpense
	 */
	public String getEducationExpense() {
		return educationExpense;
	}
	/**
	 * @param educationExpense the educationExpense to set
	 */
	public void setEducationExpense(String educationExpense) {
		this.educationExpense = StringUtils.stripToNull(educationExpense);
	}
	/**
	 * @return the effectiveDate
	 */
	public String getEffectiveDate() {
		return effectiveDate;
	}
	/**
	 * @param effectiveDate the effectiveDate to set
	 */
	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = StringUtils.stripToNull(effectiveDate);
	}
	/**
	 * @return the effectiveDateStatus
	 */
	public String getEffectiveDateStatus() {
		return effectiveDateStatus;
	}
	/**
	 * @param effectiveDateStatus the effectiveDateStatus to set
	 */
	public void setEffectiveDateStatus(String effectiveDateStatus) {
		// Stored as given, unlike effectiveDate, which is trimmed and turned to null when blank.
		this.effectiveDateStatus = effectiveDateStatus;
	}
	
	public String getInactiveDate() {
		return inactiveDate;
	}
	
	public void setInactiveDate(final String inactiveDate) {
		this.inactiveDate = StringUtils.stripToNull(inactiveDate);
	}
	/**
	 * @return the isActive
	 */
	public boolean isActive() {
		return isActive;
	}
	
	/**
	 * Independent of inactiveDate; setting one leaves the other unchanged.
	 */
	public void setActive(final boolean isActive) {
		this.isActive = isActive;
	}

	
	/**
	 * @return the livedWithVeteran
	 */
	public String getLivedWithVeteran() {
		return livedWithVeteran;
	}
	/**
	 * @param livedWithVeteran the livedWithVeteran to set
	 */
	public void setLivedWithVeteran(String livedWithVeteran) {
		this.livedWithVeteran = livedWithVeteran;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		// Builds "first last" on the first read when no name has been set. "John" and "Smith" give
		// "John Smith", a first name alone gives "John " with a trailing space, and neither gives
		// "". The result is kept, so later first or last name changes do not show until setName
		// clears it.
		if (name == null) {
			StringBuffer tname = new StringBuffer("");
			if (gov.va.med.fw.util.StringUtils.isNotEmpty(firstName)) {
				tname.append(firstName);
				tname.append(" ");
			}
			if (gov.va.med.fw.util.StringUtils.isNotEmpty(lastName)) {
				tname.append(lastName);
			}
			// Stored in the field, so this branch runs only while name is null.
			this.name = tname.toString();
		}
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		// Blank input becomes null, which makes the next getName rebuild the name from first and
		// last names.
		this.name = StringUtils.stripToNull(name);
	}
	/**
	 * @return the netIncomeFromFarmRanchOrBusiness
	 */
	public String getNetIncomeFromFarmRanchOrBusiness() {
		return netIncomeFromFarmRanchOrBusiness;
	}
	/**
	 * @param netIncomeFromFarmRanchOrBusiness the netIncomeFromFarmRanchOrBusiness to set
	 */
	public void setNetIncomeFromFarmRanchOrBusiness(
			String netIncomeFromFarmRanchOrBusiness) {
		this.netIncomeFromFarmRanchOrBusiness = StringUtils.stripToNull(netIncomeFromFarmRanchOrBusiness);
	}
	/**
	 * @return the otherIncome
	 */
	public String getOtherIncome() {
		return otherIncome;
	}
	/**
	 * @param otherIncome the otherIncome to set
	 */
	public void setOtherIncome(String otherIncome) {
		this.otherIncome = StringUtils.stripToNull(otherIncome);
	}

	/**
	 * @return the otherPropertyAsset
	 */
	public String getOtherPropertyAsset() {
		return otherPropertyAsset;
	}
	/**
	 * @param otherPropertyAsset the otherPropertyAsset to set
	 */
	public void setOtherPropertyAsset(String otherPropertyAsset) {
		this.otherPropertyAsset = StringUtils.stripToNull(otherPropertyAsset);
	}
	/**
	 * @return the realPropertyAsset
	 */
	public String getRealPropertyAsset() {
		return realPropertyAsset;
	}
	/**
	 * @param realPropertyAsset the realPropertyAsset to set
	 */
	public void setRealPropertyAsset(String realPropertyAsset) {
		this.realPropertyAsset = StringUtils.stripToNull(realPropertyAsset);
	}
	/**
	 * @return the relationshipCode
	 */
	public String getRelationshipCode() {
		return relationshipCode;
	}
	/**
	 * @param relationshipCode the relationshipCode to set
	 */
	public void setRelationshipCode(String relationshipCode) {
		this.relationshipCode = relationshipCode;
	}
	/**
	 * @return the relationship
	 */
	public String getRelationship() {
		return relationship;
	}
	/**
	 * @param relationship the relationship to set
	 */
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
	/**
	 * @return the ssn
	 */
	public String getSsn() {
		return ssn;
	}
	/**
	 * @param ssn the ssn to set
	 */
	public void setSsn(String ssn) {
		// Stored as given, with no trimming and no hyphen formatting.
		this.ssn = ssn;
	}
	/**
	 * @return the totalEmploymentIncome
	 */
	public String getTotalEmploymentIncome() {
		return totalEmploymentIncome;
	}
	/**
	 * @param totalIncome the totalEmploymentIncome to set
	 */
	public void setTotalEmploymentIncome(String totalIncome) {
		this.totalEmploymentIncome = StringUtils.stripToNull(totalIncome);
	}
	/**
	 * @return the validDependent
	 */
	public String getValidDependent() {
		return validDependent;
	}
	/**
	 * @param validDependent the validDependent to set
	 */
	public void setValidDependent(String validDependent) {
		this.validDependent = validDependent;
	}
	/**
	 * @return the dateOfBirth
	 */
	public String getDateOfBirth() {
		return dateOfBirth;
	}
	/**
	 * @param dateOfBirth the dateOfBirth to set
	 */
	public void setDateOfBirth(String dateOfBirth) {
		// Kept as entered text, only trimmed, with blank as null. No parsing or format check
		// happens here.
		this.dateOfBirth = StringUtils.stripToNull(dateOfBirth);
	}
	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}
	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = StringUtils.stripToNull(firstName);
	}
	/**
	 * @return the gender
	 */
	public String getGender() {
		return gender;
	}
	/**
	 * @param gender the gender to set
	 */
	public void setGender(String gender) {
		this.gender = StringUtils.stripToNull(gender);
	}
	/**
	 * @return the genderCode
	 */
	public String getGenderCode() {
		return genderCode;
	}
	/**
	 * @param genderCode the genderCode to set
	 */
	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}
	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}
	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = StringUtils.stripToNull(lastName);
	}
	/**
	 * @return the middleName
	 */
	public String getMiddleName() {
		return middleName;
	}
	/**
	 * @param middleName the middleName to set
	 */
	public void setMiddleName(String middleName) {
		this.middleName = StringUtils.stripToNull(middleName);
	}
	/**
	 * @return the prefix
	 */
	public String getPrefix() {
		return prefix;
	}
	/**
	 * @param prefix the prefix to set
	 */
	public void setPrefix(String prefix) {
		this.prefix = StringUtils.stripToNull(prefix);
	}
	/**
	 * @return the pseudoSsn
	 */
	public String getPseudoSsn() {
		return pseudoSsn;
	}
	/**
	 * @param pseudoSsn the pseudoSsn to set
	 */
	public void setPseudoSsn(String pseudoSsn) {
		this.pseudoSsn = StringUtils.stripToNull(pseudoSsn);
	}
	/**
	 * @return the ssaMessage
	 */
	public String getSsaMessage() {
		return ssaMessage;
	}
	/**
	 * @param ssaMessage the ssaMessage to set
	 */
	public void setSsaMessage(String ssaMessage) {
		this.ssaMessage = ssaMessage;
	}
	/**
	 * @return the ssaVerificationDate
	 */
	public String getSsaVerificationDate() {
		return ssaVerificationDate;
	}
	/**
	 * @param ssaVerificationDate the ssaVerificationDate to set
	 */
	public void setSsaVerificationDate(String ssaVerificationDate) {
		this.ssaVerificationDate = StringUtils.stripToNull(ssaVerificationDate);
	}
	/**
	 * @return the ssaVerificationStatus
	 */
	public String getSsaVerificationStatus() {
		return ssaVerificationStatus;
	}
	/**
	 * @param ssaVerificationStatus the ssaVerificationStatus to set
	 */
	public void setSsaVerificationStatus(String ssaVerificationStatus) {
		this.ssaVerificationStatus = ssaVerificationStatus;
	}
	/**
	 * @return the ssnSourceOfChange
	 */
	public String getSsnSourceOfChange() {
		return ssnSourceOfChange;
	}
	/**
	 * @param ssnSourceOfChange the ssnSourceOfChange to set
	 */
	public void setSsnSourceOfChange(String ssnSourceOfChange) {
		this.ssnSourceOfChange = ssnSourceOfChange;
	}
	/**
	 * @return the suffix
	 */
	public String getSuffix() {
		return suffix;
	}
	/**
	 * @param suffix the suffix to set
	 */
	public void setSuffix(String suffix) {
		this.suffix = StringUtils.stripToNull(suffix);
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
	  // Always appends " (Spouse)", whatever the relationship: "John Smith" gives "John Smith
	  // (Spouse)". The result is cached, so later name changes do not show until setDisplayName is
	  // given a blank value.
	  if( displayName == null ){
			// getName never returns null, so the buffer always starts from a string.
			StringBuffer tname = new StringBuffer(this.getName());
      tname.append(" (Spouse)");
      this.displayName = tname.toString();
		}
		return displayName;
	}
	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(String displayName) {
		// Blank input becomes null, so the next getDisplayName rebuilds it from the current name.
		this.displayName = StringUtils.stripToNull(displayName);
	}
	/**
	 * @return the identifier
	 */
	public String getIdentifier() {
		return identifier;
	}
	/**
	 * @param identifier the identifier to set
	 */
	public void setIdentifier(String identifier) {
		this.identifier = StringUtils.stripToNull(identifier);
	}
	/**
	 * @return the financialsId
	 */
	public String getFinancialsId() {
		return financialsId;
	}
	/**
	 * @param financialsId the financialsId to set
	 */
	public void setFinancialsId(String financialsId) {
		this.financialsId = financialsId;
	}

	/**
	 * @return the pseudoSsnReason
	 */
	public String getPseudoSsnReason() {
		return pseudoSsnReason;
	}
	/**
	 * @param pseudoSsnReason the pseudoSsnReason to set
	 */
	public void setPseudoSsnReason(String pseudoSsnReason) {
		this.pseudoSsnReason = pseudoSsnReason;
	}
	/**
	 * @return the dependencyFactors
	 */
	public String getDependencyFactors() {
		return dependencyFactors;
	}
	/**
	 * @param dependencyFactors the dependencyFactors to set
	 */
	public void setDependencyFactors(String dependencyFactors) {
		this.dependencyFactors = dependencyFactors;
	}
	/**
	 * @return the displaySSN
	 */
	public String getDisplaySSN() {
		return displaySSN;
	}
	/**
	 * @param displaySSN the displaySSN to set
	 */
	public void setDisplaySSN(String displaySSN) {
		this.displaySSN = displaySSN;
	}
	/**
	 * @return the stocksAsset
	 */
	public String getStocksAsset() {
		return stocksAsset;
	}
	/**
	 * @param stocksAsset the stocksAsset to set
	 */
	public void setStocksAsset(String stocksAsset) {
		this.stocksAsset = StringUtils.stripToNull(stocksAsset);
	}
	/**
	 * @return the contributedToSpouseInd
	 */
	public String getContributedToSpouseInd() {
		return contributedToSpouseInd;
	}
	/**
	 * @param contributedToSpouseInd the contributedToSpouseInd to set
	 */
	public void setContributedToSpouseInd(String contributedToSpouseInd) {
		this.contributedToSpouseInd = contributedToSpouseInd;
	}
	
	/**
	 * True when any of prefix, first, middle, last name or suffix holds text. Those setters strip
	 * to null, so a whitespace-only entry counts as empty.
	 */
	public boolean isAnyNameFieldFilled() {
		return (gov.va.med.fw.util.StringUtils.isNotEmpty(this.getPrefix()) || gov.va.med.fw.util.StringUtils.isNotEmpty(this.getLastName()) || 
			gov.va.med.fw.util.StringUtils.isNotEmpty(this.getFirstName()) || gov.va.med.fw.util.StringUtils.isNotEmpty(this.getMiddleName()) ||
			gov.va.med.fw.util.StringUtils.isNotEmpty(this.getSuffix()));
	}

}
