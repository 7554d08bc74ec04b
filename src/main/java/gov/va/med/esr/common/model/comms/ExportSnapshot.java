package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;

/**
 * Equality and hash use only the inherited identifier. The three ids below are ignored by both.
 */
public class ExportSnapshot extends AbstractKeyedEntity {

	private static final long serialVersionUID = 8810810250163364441L;

	private int hashValue = 0;
	private BigDecimal commsLogId;
	private BigDecimal printRequestId;
	private BigDecimal cancelledPrintRequestId;
	/**
	 * Gets the cancelledPrintRequestId.
	 * @return Returns a BigDecimal
	 */
	public BigDecimal getCancelledPrintRequestId() {
		return this.cancelledPrintRequestId;
	}
	/**
	 * Sets the cancelledPrintRequestId.
	 * @param cancelledPrintRequestId The cancelledPrintRequestId to set.
	 */
	public void setCancelledPrintRequestId(BigDecimal cancelledPrintRequestId) {
		this.cancelledPrintRequestId = cancelledPrintRequestId;
	}
	/**
	 * Gets the commsLogId.
	 * @return Returns a BigDecimal
	 */
	public BigDecimal getCommsLogId() {
		return this.commsLogId;
	}
	/**
	 * Sets the commsLogId.
	 * @param commsLogId The commsLogId to set.
	 */
	public void setCommsLogId(BigDecimal commsLogId) {
		this.commsLogId = commsLogId;
	}
	/**
	 * Gets the printRequestId.
	 * @return Returns a BigDecimal
	 */
	public BigDecimal getPrintRequestId() {
		return this.printRequestId;
	}
	/**
	 * Sets the printRequestId.
	 * @param printRequestId The printRequestId to set.
	 */
	public void setPrintRequestId(BigDecimal printRequestId) {
		this.printRequestId = printRequestId;
	}
    public boolean equals(Object rhs)	{
        if (rhs == null)
             return false;
        if (!(rhs instanceof ExportSnapshot))
             return false;
	    ExportSnapshot that = (ExportSnapshot)rhs;
	    // Identifiers are compared only when both are set. A snapshot with no identifier equals
	    // only itself.
	    if (this.getIdentifier() == null || that.getIdentifier() == null)
	       return this == that;
	    if (!this.getIdentifier().equals(that.getIdentifier()))
	       return false;
	    return true;
    }

	public int hashCode() {
		// Zero means the hash is not yet computed. Only a result computed with an identifier is
		// cached. Without an identifier the hash is 17 * 37 = 629.
		if (this.hashValue == 0) {
			int result = 17;
			int commsExportSnapshotsIdValue = this.getIdentifier() == null ? 0 : this.getIdentifier().hashCode();
			result = result * 37 + commsExportSnapshotsIdValue;
			if (this.getIdentifier() == null)
				return result;
			this.hashValue = result;
		}
		return this.hashValue;
	}

}
