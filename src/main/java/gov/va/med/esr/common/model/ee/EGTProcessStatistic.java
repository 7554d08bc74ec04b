/*
 * Keyed entity for EGT process-run statistics that adds only a serialization id.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Statistics of one run of the enrollment group threshold process.
 */
public class EGTProcessStatistic extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4477618577610897347L;
}
