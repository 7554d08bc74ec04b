/*
 * Lookup entity for reasons insurance was not uploaded, with all state and behaviour inherited
 * from AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for reason insurance not uploaded.
 */
public class ReasonInsuranceNotUploaded extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3687441693831337414L;
}
