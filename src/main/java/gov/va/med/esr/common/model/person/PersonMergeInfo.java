/*
 * Keyed entity holding two person ids as BigDecimal, the one to keep and the deprecated one. The
 * setters store values unchecked, so the two may be null or equal, and nothing here enforces an
 * order of setting.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

/**
 * A pair of person records found to be the same person, to be merged.
 */
public class PersonMergeInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = -902331640185724862L;

	private BigDecimal primaryPersonId;
	private BigDecimal deprecatedPersonId;

	public BigDecimal getPrimaryPersonId() {
		return primaryPersonId;
	}

	public void setPrimaryPersonId(BigDecimal primaryPersonId) {
		this.primaryPersonId = primaryPersonId;
	}

	public BigDecimal getDeprecatedPersonId() {
		return deprecatedPersonId;
	}

	public void setDeprecatedPersonId(BigDecimal deprecatedPersonId) {
		this.deprecatedPersonId = deprecatedPersonId;
	}
}
