package gov.va.med.esr.common.model.security;

import gov.va.med.fw.security.UserPrincipal;

/**
 * A user of the application.
 */
public interface ESRUserPrincipal extends UserPrincipal {
}
