package gov.va.med.esr.service;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Holds both result columns and search criteria: reqRecdDateFrom and reqRecdDateTo bound a date
 * range, while reqRecdDate carries a single value as text.
 */
public class VOASearchResultBean implements Serializable{

    /**
     * Same value as WorkflowSearchResultBean's serialVersionUID; the two stay distinct because
     * serialization also matches class names. Change it here if this class's serialized form
     * changes incompatibly.
     */
    private static final long serialVersionUID = 4156723125347101355L;

    private String firstName = null;
    private String lastName = null;
    private BigDecimal applicationId = null;
    private String  fullQualifiedId = null;
    /**
     * Backs two accessor pairs, getReceiveTimeStamp/setReceiveTimeStamp and
     * getReqRecdDate/setReqRecdDate, so writing through either pair changes what both return.
     */
    private String reqRecdDate = null;
    /**
     * Every field starts null, so getters return null until set and callers must handle that.
     */
    private Date reqRecdDateFrom = null;
    private Date reqRecdDateTo = null;
    /**
     * Backs both getDateOfBirth/setDateOfBirth and getDob/setDob. The Date is stored by reference,
     * so changing the returned object changes this bean.
     */
    private Date dateOfBirth = null;
    private String gender = null;
    private String formPendingReason = null;
    private String formTypeValue = null;
    private BigDecimal formType = null;
    private String errorText = null;
	private String ssn = null;
	private boolean pendingSubmissions = false;

    /**
     * Returns the lastName.
     * @return String
     */
    public String getLastName() {
        return lastName;
    }


    /**
     * Sets the lastName.
     * @param lastName The lastName to set
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Returns the firstName.
     * @return String
     */
    public String getFirstName() {
        return firstName;
    }


    /**
     * Sets the firstName.
     * @param firstName The firstName to set
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }


    /**
     * Returns the fullQualifiedId.
     * @return String
     */
    public String getFullQualifiedId() {
        return fullQualifiedId;
    }


    /**
     * Sets the fullQualifiedId.
     * @param fullQualifiedId The fullQualifiedId to set
     */
    public void setFullQualifiedId(String fullQualifiedId) {
        this.fullQualifiedId = fullQualifiedId;
    }


    /**
     * Returns the applicationId.
     * @return BigDecimal
     */
    public BigDecimal getApplicationId() {
        return applicationId;
    }


    /**
     * Sets the applicationId.
     * @param applicationId The applicationId to set
     */
    public void setApplicationId(BigDecimal applicationId) {
        this.applicationId = applicationId;
    }


    /**
     * Returns the reqRecdDate.
     * @return String
     */
    public String getReceiveTimeStamp() {
        // Alias of getReqRecdDate over the same field.
        return reqRecdDate;
    }


    /**
     * Sets the reqRecdDate.
     * @param reqRecdDate The reqRecdDate to set
     */
    public void setReceiveTimeStamp(String reqRecdDate) {
        this.reqRecdDate = reqRecdDate;
    }


    /**
     * Returns the dateOfBirth.
     * @return Date
     */
    public Date getDateOfBirth() {
        return dateOfBirth;
    }


    /**
     * Sets the dateOfBirth.
     * @param dateOfBirth The dateOfBirth to set
     */
    public void setDateOfBirth(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }


    /**
     * Returns the ssn.
     * @return String
     */
    public String getSsn() {
        return ssn;
    }


    /**
     * Sets the ssn.
     * @param ssn The ssn to set
     */
    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    /**
     * Returns the formPendingReason.
     * @return String
     */
    public String getFormPendingReason() {
        return formPendingReason;
    }


    /**
     * Sets the formPendingReason.
     * @param formPendingReason The formPendingReason to set
     */
    public void setFormPendingReason(String formPendingReason) {
        this.formPendingReason = formPendingReason;
    }

    /**
     * Returns the dateOfBirth.
     * @return Date
     */
    public Date getDob() {
        // Alias of getDateOfBirth over the same field.
        return dateOfBirth;
    }


    /**
     * Sets the dateOfBirth.
     * @param dateOfBirth The dateOfBirth to set
     */
    public void setDob(Date dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Returns the gender.
     * @return String
     */
	public String getGender() {
		return gender;
	}

	/**
	 * @param gender
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * @return String
	 */
	public String getReqRecdDate() {
		return reqRecdDate;
	}

	/**
	 * @param reqReqdDate
	 */
	public void setReqRecdDate(String reqReqdDate) {
		this.reqRecdDate = reqReqdDate;
	}

	public BigDecimal getFormType() {
		return formType;
	}

	/**
	 * @param formType
	 */
	public void setFormType(BigDecimal formType) {
		this.formType = formType;
	}

	public String getFormTypeValue() {
		return formTypeValue;
	}

	/**
	 * @param formTypeValue
	 */
	public void setFormTypeValue(String formTypeValue) {
		this.formTypeValue = formTypeValue;
	}

	public String getErrorText() {
		return errorText;
	}

	/**
	 * @param errorText
	 */
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public Date getReqRecdDateFrom() {
		return reqRecdDateFrom;
	}

	/**
	 * @param reqRecdDateFrom
	 */
	public void setReqRecdDateFrom(Date reqRecdDateFrom) {
		this.reqRecdDateFrom = reqRecdDateFrom;
	}

	public Date getReqRecdDateTo() {
		return reqRecdDateTo;
	}

	/**
	 * @param reqRecdDateTo
	 */
	public void setReqRecdDateTo(Date reqRecdDateTo) {
		this.reqRecdDateTo = reqRecdDateTo;
	}

}
