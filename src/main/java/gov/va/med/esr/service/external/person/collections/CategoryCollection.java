/*
 * Adds only a serialization version to ExternalComponent, so it holds just what that parent holds.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Categories of data an external request asks for.
 */
public class CategoryCollection extends ExternalComponent {

	private static final long serialVersionUID = -4810235636542819731L;
}
