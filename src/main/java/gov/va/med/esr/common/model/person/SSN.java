/*
 * Keyed entity for one SSN string with its type, pseudo reason, SSA verification status and
 * verification date. Besides plain accessors, it formats nine-digit text with dashes. It also
 * offers a static search that picks an SSN of a given type code out of a set, which Relation uses
 * for its official and pseudo numbers.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.PseudoSSNReason;
import gov.va.med.esr.common.model.lookup.SSAVerificationStatus;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A social security number (official or pseudo) with its SSA verification state.
 */
public class SSN extends AbstractKeyedEntity {

	private static final long serialVersionUID = 5102873648013322498L;

	private String ssnText;
	private SSNType type;
	private PseudoSSNReason pseudoSSNReason;
	private SSAVerificationStatus ssaVerificationStatus;
	private Date ssaVerificationDate;

	public String getSsnText() {
		return ssnText;
	}

	public void setSsnText(String ssnText) {
		this.ssnText = ssnText;
	}

	/**
	 * @return nine digits as 123-45-6789; any other text as stored
	 */
	public String getFormattedSsnText() {
		// Only text of exactly nine digits is split, at offsets 3 and 5, into three, two and four
		// digits. Text that is already dashed, shorter, or null comes back as is.
		return ssnText != null && ssnText.matches("\\d{9}") ? ssnText.substring(0, 3) + "-" + ssnText.substring(3, 5) + "-" + ssnText.substring(5)
				: ssnText;
	}

	public SSNType getType() {
		return type;
	}

	public void setType(SSNType type) {
		this.type = type;
	}

	public PseudoSSNReason getPseudoSSNReason() {
		return pseudoSSNReason;
	}

	public void setPseudoSSNReason(PseudoSSNReason pseudoSSNReason) {
		this.pseudoSSNReason = pseudoSSNReason;
	}

	public SSAVerificationStatus getSsaVerificationStatus() {
		return ssaVerificationStatus;
	}

	public void setSsaVerificationStatus(SSAVerificationStatus ssaVerificationStatus) {
		this.ssaVerificationStatus = ssaVerificationStatus;
	}

	public Date getSsaVerificationDate() {
		return ssaVerificationDate;
	}

	public void setSsaVerificationDate(Date ssaVerificationDate) {
		this.ssaVerificationDate = ssaVerificationDate;
	}

	/**
	 * @return the first SSN in the set whose type has the given code, or null
	 */
	public static SSN getSSNOfType(Set ssns, String typeCode) {
		// A null set yields a null iterator, so the loop never runs and the method returns null.
		// When two SSNs share a type, the one met first in the set's iteration order wins.
		for (Iterator i = ssns == null ? null : ssns.iterator(); i != null && i.hasNext();) {
			SSN ssn = (SSN) i.next();
			if (ssn != null && ssn.getType() != null && ssn.getType().getCode() != null && ssn.getType().getCode().equals(typeCode))
				return ssn;
		}
		return null;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("type", type).append("ssnText", ssnText).append("ssaVerificationStatus", ssaVerificationStatus);
	}
}
