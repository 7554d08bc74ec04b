/*
 * Declares nothing but a serialization version over ExternalComponent, so its content is the
 * inherited one.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Dependents sent with an IVM request.
 */
public class DependentCollection extends ExternalComponent {

	private static final long serialVersionUID = 8385249850327360805L;
}
