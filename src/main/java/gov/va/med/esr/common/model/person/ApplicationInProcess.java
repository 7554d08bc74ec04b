/*
 * Keyed entity with no fields of its own; it carries only what AbstractKeyedEntity provides.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * An application of a person that is still being processed.
 */
public class ApplicationInProcess extends AbstractKeyedEntity {

	private static final long serialVersionUID = 5588017266204392147L;
}
