/*
 * Lookup entity taking all its state and behaviour from AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for MSDS country.
 */
public class MsdsCountry extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1812228564212731784L;
}
