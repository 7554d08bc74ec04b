/*
 * Supplies the application entity to fill and its application date as raw text.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.Application;

/**
 * Raw data of an application.
 */
public interface ApplicationMetaData {
	Application getEntity();
	void setEntity(Application entity);
	String getApplicationDate();
}
