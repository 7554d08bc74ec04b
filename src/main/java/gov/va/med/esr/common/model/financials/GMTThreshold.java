/*
 * Declares no fields of its own; all its state comes from the keyed entity base.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * The geographic means test threshold of an income year and area.
 */
public class GMTThreshold extends AbstractKeyedEntity {

	private static final long serialVersionUID = 374384012253061009L;
}
