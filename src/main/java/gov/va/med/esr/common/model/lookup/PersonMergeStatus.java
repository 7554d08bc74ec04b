/*
 * Lookup entity for person merge statuses, relying entirely on AbstractNamedActiveLookup for its
 * fields and methods.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for person merge status.
 */
public class PersonMergeStatus extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 1213367857375971444L;
}
