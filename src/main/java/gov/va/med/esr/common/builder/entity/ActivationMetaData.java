/*
 * Exposes only the Activation entity that is to be built.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.Activation;

/**
 * Raw data of an activation.
 */
public interface ActivationMetaData {
	Activation getEntity();
	void setEntity(Activation entity);
}
