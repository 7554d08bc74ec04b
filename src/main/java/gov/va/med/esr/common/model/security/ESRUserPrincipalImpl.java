/*
 * Extends the framework user with signature agreement, password date and functional group fields,
 * all plain getters and setters with no checks or derived values. Instances built with the
 * no-argument constructor start with every field here null.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.fw.model.UserPrincipalImpl;

import java.util.Date;

/**
 * A user account of the application, with its signature agreement and password dates.
 */
public class ESRUserPrincipalImpl extends UserPrincipalImpl implements ESRUserPrincipal {

	private static final long serialVersionUID = 1906395574018626711L;

	private String agreementSignatureCode;
	/**
	 * A Boolean wrapper rather than a primitive, so it has three states: null when never set,
	 * true, or false.
	 */
	private Boolean signatureVerified;
	/**
	 * Stored as given; no code here derives a password age or expiry from this date or from the
	 * change date.
	 */
	private Date passwordCreateDate;
	private Date passwordChangeDate;
	private FunctionalGroup functionalGroup;

	/**
	 * Leaves the name and every field of this class unset.
	 */
	public ESRUserPrincipalImpl() {
	}

	/**
	 * Passes the name to the parent constructor; the fields of this class stay null.
	 */
	public ESRUserPrincipalImpl(String name) {
		super(name);
	}

	public String getAgreementSignatureCode() {
		return agreementSignatureCode;
	}

	public void setAgreementSignatureCode(String agreementSignatureCode) {
		this.agreementSignatureCode = agreementSignatureCode;
	}

	public Boolean getSignatureVerified() {
		return signatureVerified;
	}

	public void setSignatureVerified(Boolean signatureVerified) {
		this.signatureVerified = signatureVerified;
	}

	public Date getPasswordCreateDate() {
		return passwordCreateDate;
	}

	public void setPasswordCreateDate(Date passwordCreateDate) {
		this.passwordCreateDate = passwordCreateDate;
	}

	public Date getPasswordChangeDate() {
		return passwordChangeDate;
	}

	public void setPasswordChangeDate(Date passwordChangeDate) {
		this.passwordChangeDate = passwordChangeDate;
	}

	public FunctionalGroup getFunctionalGroup() {
		return functionalGroup;
	}

	public void setFunctionalGroup(FunctionalGroup functionalGroup) {
		this.functionalGroup = functionalGroup;
	}
}
