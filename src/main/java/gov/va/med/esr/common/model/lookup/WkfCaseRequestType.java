/*
 * Lookup entity for workflow case request types, adding nothing to AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for workflow case request type.
 */
public class WkfCaseRequestType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 7652154089977923338L;
}
