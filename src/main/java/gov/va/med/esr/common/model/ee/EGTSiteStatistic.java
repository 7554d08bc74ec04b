/*
 * Keyed entity for per-site EGT statistics that adds only a serialization id.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Per-site statistics of the enrollment group threshold process.
 */
public class EGTSiteStatistic extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2048070354382804596L;
}
