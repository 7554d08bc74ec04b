/*
 * Declares the fee basis treatment type lookup, with all of its members inherited from the base
 * class.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for fee basis treatment type.
 */
public class FeeBasisTreatmentType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1074973466616334159L;
}
