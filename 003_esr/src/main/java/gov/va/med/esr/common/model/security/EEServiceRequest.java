package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A request type of the enrollment and eligibility service.
 */
public class EEServiceRequest extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3948615231214632008L;
}
