package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A primary care provider assigned to a patient at a facility.
 */
public class PatientProviderAssignmentLite extends AbstractKeyedEntity {

	private static final long serialVersionUID = -6655703919848150318L;
}
