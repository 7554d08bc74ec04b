/*
 * Keyed entity with a getter but no setter for the last login date. Nothing in this class assigns
 * the field.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

/**
 * The last login of a user.
 */
public class UserLastLoginInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = -906825596108019185L;

	private Date lastLoginDate;

	public Date getLastLoginDate() {
		return lastLoginDate;
	}
}
