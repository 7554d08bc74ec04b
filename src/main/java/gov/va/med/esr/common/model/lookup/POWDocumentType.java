/*
 * Lookup entity for POW document types whose state and behaviour are all inherited from
 * AbstractNamedActiveLookup.
 */
package gov.va.med.esr.common.model.lookup;

import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

/**
 * Lookup for POW document type.
 */
public class POWDocumentType extends AbstractNamedActiveLookup
{
	private static final long serialVersionUID = 948263604696435885L;
}
