/*
 * Declares the communication letter generated type lookup; it adds no fields or logic to
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for communication letter generated type.
 */
public class ComLetterGeneratedType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 6119481599650400843L;
}
