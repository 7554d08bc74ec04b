/*
 * Keyed entity with no fields of its own beyond what AbstractKeyedEntity supplies.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Eligibility as received from a site.
 */
public class ReceivedEligibility extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2574123163232927044L;
}
