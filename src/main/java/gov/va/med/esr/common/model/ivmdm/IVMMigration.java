/*
 * Adds nothing to the keyed entity base except its serial version.
 */
package gov.va.med.esr.common.model.ivmdm;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A person's income year data migrated to Income Verification Match.
 */
public class IVMMigration extends AbstractKeyedEntity {

	private static final long serialVersionUID = 4269119744061506088L;
}
