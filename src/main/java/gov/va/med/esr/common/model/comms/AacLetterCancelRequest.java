package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

public class AacLetterCancelRequest extends AbstractKeyedEntity {
	private static final long serialVersionUID = 2270097358546347522L;
	
	private int hashValue = 0;

	private BigDecimal commsLogId;

	public AacLetterCancelRequest() {
		super();
	}

	/**
	 * Sets the identifier at construction, so equals and hashCode use it from the start.
	 */
	public AacLetterCancelRequest(BigDecimal identifier) {
		super();
		setIdentifier(identifier);
	}

	/**
	 * @return the commsLogId
	 */
	public BigDecimal getCommsLogId() {
		return commsLogId;
	}

	/**
	 * @param commsLogId
	 *            the commsLogId to set
	 */
	public void setCommsLogId(BigDecimal commsLogId) {
		this.commsLogId = commsLogId;
	}

	@Override
	public boolean equals(Object rhs) {
		if (rhs == null)
			return false;
		if (!(rhs instanceof AacLetterCancelRequest))
			return false;
		AacLetterCancelRequest that = (AacLetterCancelRequest) rhs;
		if (this.getIdentifier() != null && that.getIdentifier() != null) {
			if (!this.getIdentifier().equals(that.getIdentifier()))
				return false;
			return true;
		}
		return this == that;
	}

	@Override
	public int hashCode() {
		// The hash is cached once an identifier is set and then reused while hashValue is nonzero.
		// With an identifier hashing to h, it is 17 * 37 + h, which is 629 + h.
		if (hashValue == 0) {
			int result = 17;
			int identifierValue = this.getIdentifier() == null ? 0 : this
					.getIdentifier().hashCode();
			result = result * 37 + identifierValue;
			if (this.getIdentifier() == null)
				return result;
			this.hashValue = result;
		}
		return this.hashValue;
	}

}
