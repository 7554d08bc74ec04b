/*
 * Lookup entity with no fields, codes or methods beyond those inherited from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for NTR verification method.
 */
public class NTRVerificationMethod extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 3199741453093282269L;
}
