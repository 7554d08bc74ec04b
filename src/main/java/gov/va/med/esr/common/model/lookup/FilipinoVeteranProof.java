/*
 * Declares the Filipino veteran proof lookup; it has no fields or methods of its own.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for Filipino veteran proof.
 */
public class FilipinoVeteranProof extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 8775999280297852249L;
}
