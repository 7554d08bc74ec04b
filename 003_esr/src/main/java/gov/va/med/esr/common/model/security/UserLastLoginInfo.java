package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * The last login of a user.
 */
public class UserLastLoginInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = -906825596108019185L;
}
