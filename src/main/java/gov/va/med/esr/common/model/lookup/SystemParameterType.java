/*
 * Lookup entity for system parameter types, relying wholly on AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for system parameter type.
 */
public class SystemParameterType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3137407614423398790L;
}
