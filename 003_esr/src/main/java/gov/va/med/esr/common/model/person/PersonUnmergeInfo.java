package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A pair of merged person records to be separated again.
 */
public class PersonUnmergeInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1358409127460329905L;
}
