/*
 * Abstract keyed base that adds only a serialization id; subclasses carry the determination
 * fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Base of the clinical determinations made for a person.
 */
public abstract class ClinicalDetermination extends AbstractKeyedEntity {

	private static final long serialVersionUID = -1926251414528955911L;
}
