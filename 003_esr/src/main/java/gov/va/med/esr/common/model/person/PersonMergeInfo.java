package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A pair of person records found to be the same person, to be merged.
 */
public class PersonMergeInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = -902331640185724862L;
}
