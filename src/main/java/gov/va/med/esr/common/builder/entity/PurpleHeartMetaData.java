/*
 * Narrows decoration metadata to a purple heart: the entity to update plus its facility,
 * indicator, rejection remark and status as strings.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.PurpleHeart;

/**
 * Raw data of a purple heart.
 */
public interface PurpleHeartMetaData extends DecorationMetaData {
	PurpleHeart getEntity();
	void setEntity(PurpleHeart entity);
	String getFacility();
	String getIndicator();
	String getRejectionRemark();
	String getStatus();
}
