/*
 * Lookup entity for pseudo SSN reasons that adds nothing beyond AbstractNamedActiveLookup and a
 * serialization version.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for pseudo SSN reason.
 */
public class PseudoSSNReason extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 5286021524802314731L;
}
