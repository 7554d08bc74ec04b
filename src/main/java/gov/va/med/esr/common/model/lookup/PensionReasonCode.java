/*
 * Lookup entity for pension reason codes, declaring no fields or typed codes of its own.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for pension reason code.
 */
public class PensionReasonCode extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 892403145379116783L;
}
