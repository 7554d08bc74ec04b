package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Records one requesting facility and its parent facility for a handbook batch request. The back
 * reference stays null until setHandBookBatchRequest is called.
 */
public class BatchRequestFacility extends AbstractKeyedEntity {
	private static final long serialVersionUID = -1562366748757158980L;

	private VAFacility requestSite;	
	
	private VAFacility parentSite;
	
	private HandBookBatchRequest handBookBatchRequest = null;

	/**
	 * @return the requestSite
	 */
	public VAFacility getRequestSite() {
		return requestSite;
	}

	/**
	 * @param requestSite the requestSite to set
	 */
	public void setRequestSite(VAFacility requestSite) {
		this.requestSite = requestSite;
	}

	/**
	 * @return the handBookBatchRequest
	 */
	public HandBookBatchRequest getHandBookBatchRequest() {
		return handBookBatchRequest;
	}

	/**
	 * @param handBookBatchRequest the handBookBatchRequest to set
	 */
	public void setHandBookBatchRequest(HandBookBatchRequest handBookBatchRequest) {
		this.handBookBatchRequest = handBookBatchRequest;
	}

	/**
	 * @return the parentSite
	 */
	public VAFacility getParentSite() {
		return parentSite;
	}

	/**
	 * @param parentSite the parentSite to set
	 */
	public void setParentSite(VAFacility parentSite) {
		this.parentSite = parentSite;
	}

}
