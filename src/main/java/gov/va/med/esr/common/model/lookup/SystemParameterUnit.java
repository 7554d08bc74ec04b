/*
 * Lookup entity for system parameter units that adds no fields or codes to its base class.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for system parameter unit.
 */
public class SystemParameterUnit extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3716001769525301665L;
}
