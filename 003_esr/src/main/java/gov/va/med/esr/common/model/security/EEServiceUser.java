package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A user of the enrollment and eligibility service.
 */
public class EEServiceUser extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3563022639573489508L;
}
