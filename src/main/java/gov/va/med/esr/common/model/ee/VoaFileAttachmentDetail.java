/*
 * Links an EligibilityDocType to the VoaFileAttachment it belongs to; the owner setter goes
 * through validateOwner.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.EligibilityDocType;
import gov.va.med.fw.model.AbstractKeyedEntity;

public class VoaFileAttachmentDetail extends AbstractKeyedEntity {

	private static final long serialVersionUID = -9181352550740099727L;

	public EligibilityDocType getEligibilityDocType() {
		return this.eligibilityDocType;
	}
	public void setEligibilityDocType(final EligibilityDocType eligibilityDocType) {
		this.eligibilityDocType = eligibilityDocType;
	}

	public VoaFileAttachment getVoaFileAttachment() {
		return this.voaFileAttachment;
	}
	/**
	 * Passes the current owner and the new one to validateOwner before assigning, so the check
	 * sees the old value; if it throws, the field keeps its previous owner.
	 */
	public void setVoaFileAttachment(final VoaFileAttachment voaFileAttachment) {
		validateOwner(this.voaFileAttachment, voaFileAttachment);
		this.voaFileAttachment = voaFileAttachment;
	}

	private EligibilityDocType eligibilityDocType = null;
	private VoaFileAttachment voaFileAttachment = null;
}
