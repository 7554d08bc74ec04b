/*
 * Keyed entity holding the two person ids of a merge to be undone, the kept one and the deprecated
 * one, mirroring PersonMergeInfo field for field. Values are stored without checks and may be
 * null.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

/**
 * A pair of merged person records to be separated again.
 */
public class PersonUnmergeInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1358409127460329905L;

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
