/*
 * Abstract Registry subclass that adds only a serialization id for the concrete decoration types.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.registry.Registry;

/**
 * Base of the military decorations kept as registry entries.
 */
public abstract class Decoration extends Registry {

	private static final long serialVersionUID = -4243804897206079439L;
}
