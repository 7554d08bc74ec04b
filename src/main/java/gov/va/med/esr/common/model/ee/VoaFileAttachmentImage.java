/*
 * Holds the raw bytes of one attached file and its VoaFileAttachment owner, which is set through
 * validateOwner.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

public class VoaFileAttachmentImage extends AbstractKeyedEntity {

	private static final long serialVersionUID = -557633594523098847L;

	public byte[] getFileImage() {
		return this.fileImage;
	}
	/**
	 * The array reference is stored and returned as is, so later changes to the caller's array
	 * show up here.
	 */
	public void setFileImage(final byte[] fileImage) {
		this.fileImage = fileImage;
	}

	public VoaFileAttachment getVoaFileAttachment() {
		return this.voaFileAttachment;
	}
	public void setVoaFileAttachment(final VoaFileAttachment voaFileAttachment) {
		validateOwner(this.voaFileAttachment, voaFileAttachment);
		this.voaFileAttachment = voaFileAttachment;
	}

	private byte[] fileImage = null;
	private VoaFileAttachment voaFileAttachment = null;
}
