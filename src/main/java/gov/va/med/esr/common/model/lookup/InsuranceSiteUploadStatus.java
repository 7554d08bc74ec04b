/*
 * Declares the insurance site upload status lookup; all of its state and behavior come from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for insurance site upload status.
 */
public class InsuranceSiteUploadStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 4315089474614865889L;
}
