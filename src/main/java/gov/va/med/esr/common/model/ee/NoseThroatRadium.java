/*
 * Holds the verification and service-history facts of a clinical determination as plain nullable
 * fields, with getters and setters and no checks between them. Every field starts null, so null
 * reads as not yet recorded, and each Boolean field has three readable states: true, false or
 * null. Beyond storage, the only behaviour is buildToString, which adds these fields after
 * whatever the parent ClinicalDetermination appends.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.TriState;
import gov.va.med.esr.common.model.lookup.NTRVerificationMethod;
import gov.va.med.esr.common.model.lookup.VAFacility;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class NoseThroatRadium extends ClinicalDetermination {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1070847866293296313L;

	public Date getVerificationDate() {
		return verificationDate;
	}

	public void setVerificationDate(final Date verificationDate) {
		this.verificationDate = verificationDate;
	}

	public NTRVerificationMethod getVerificationMethod() {
		return verificationMethod;
	}

	public void setVerificationMethod(final NTRVerificationMethod verificationMethod) {
		this.verificationMethod = verificationMethod;
	}


	public TriState getReceivingTreatment() {
		return receivingTreatment;
	}

	public void setReceivingTreatment(final TriState receivingTreatment) {
		this.receivingTreatment = receivingTreatment;
	}


	public VAFacility getVerificationFacility() {
		return verificationFacility;
	}

	public void setVerificationFacility(final VAFacility verificationFacility) {
		this.verificationFacility = verificationFacility;
	}

	/**
	 * Reads the same field as getFromAviatorServiceBefore1955, so both names always return the
	 * same value, possibly null.
	 */
	public Boolean isFromAviatorServiceBefore1955() {
		return fromAviatorServiceBefore1955;
	}

	public Boolean getFromAviatorServiceBefore1955() {
		return fromAviatorServiceBefore1955;
	}

	public void setFromAviatorServiceBefore1955(final Boolean fromAviatorServiceBefore1955) {
		this.fromAviatorServiceBefore1955 = fromAviatorServiceBefore1955;
	}

	/**
	 * Same pairing as the aviator accessors: the is and get forms both return
	 * fromSubmarinerServiceBefore1965 unchanged.
	 */
	public Boolean isFromSubmarinerServiceBefore1965() {
		return fromSubmarinerServiceBefore1965;
	}

	public Boolean getFromSubmarinerServiceBefore1965() {
		return fromSubmarinerServiceBefore1965;
	}

	public void setFromSubmarinerServiceBefore1965(final Boolean fromSubmarinerServiceBefore1965) {
		this.fromSubmarinerServiceBefore1965 = fromSubmarinerServiceBefore1965;
	}


	public Boolean getDiagnosedWithCancer() {
		return diagnosedWithCancer;
	}

	public void setDiagnosedWithCancer(Boolean newDiagnosedWithCancer) {
		diagnosedWithCancer = newDiagnosedWithCancer;
	}


	public Date getDiagnosisVerifiedDate() {
		return diagnosisVerifiedDate;
	}

	public void setDiagnosisVerifiedDate(final Date dt) {
		diagnosisVerifiedDate = dt;
	}

	/**
	 * Calls super first so inherited fields lead the output; verificationFacility is not appended,
	 * so it never appears in the string form.
	 */
	@Override
	protected void buildToString(final ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("verificationDate", this.verificationDate);
		builder.append("verificationMethod", this.verificationMethod);
		builder.append("diagnosisVerifiedDate", this.diagnosisVerifiedDate);
		builder.append("receivingTreatment", this.receivingTreatment);
		builder.append("fromAviatorServiceBefore1955", this.fromAviatorServiceBefore1955);
		builder.append("fromSubmarinerServiceBefore1965", this.fromSubmarinerServiceBefore1965);
		builder.append("diagnosedWithCancer", this.diagnosedWithCancer);
	}

	private Date verificationDate = null;
	private NTRVerificationMethod verificationMethod = null;
	private VAFacility verificationFacility = null;
	/**
	 * Typed as TriState rather than Boolean, unlike the flags below; like every field here it
	 * starts null.
	 */
	private TriState receivingTreatment = null;
	private Boolean fromAviatorServiceBefore1955 = null;
	private Boolean fromSubmarinerServiceBefore1965 = null;
	private Boolean diagnosedWithCancer = null;
	private Date diagnosisVerifiedDate = null;
}
