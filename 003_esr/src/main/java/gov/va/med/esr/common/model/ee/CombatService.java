package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Combat service reported by the military data services.
 */
public class CombatService extends AbstractKeyedEntity {

	private static final long serialVersionUID = -1941964705365023146L;
}
