/*
 * Lookup entity for SSA verification statuses, inheriting all fields and methods from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for SSA verification status.
 */
public class SSAVerificationStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1129763784916583084L;
}
