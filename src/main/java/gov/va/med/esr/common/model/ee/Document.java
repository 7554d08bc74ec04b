/*
 * Abstract keyed base that adds only a serialization id; concrete document types supply the
 * fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Base of the documents a person files in support of a registry entry.
 */
public abstract class Document extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1760766926603214808L;
}
