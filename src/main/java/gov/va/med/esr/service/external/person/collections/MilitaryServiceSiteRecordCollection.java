/*
 * Adds only a serialization version to ExternalComponent and carries whatever that parent holds.
 */
package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Military service site records of a person in the external view format.
 */
public class MilitaryServiceSiteRecordCollection extends ExternalComponent {

	private static final long serialVersionUID = -1316802535739243348L;
}
