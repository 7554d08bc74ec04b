/*
 * Lookup entity for signature indicators that declares nothing beyond a serialization version.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for signature indicator.
 */
public class SignatureIndicator extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1741259055762947026L;
}
