package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * One login session of a user.
 */
public class UserLogin extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3067572352525765044L;
}
