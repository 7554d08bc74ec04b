/*
 * Declares the communication AAC error type lookup, which inherits every field and method from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for communication AAC error type.
 */
public class ComAACErrorType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4667719910846600575L;
}
