package gov.va.med.fw.security;

import java.io.Serializable;

/**
 * A named party of the application (a user or a role).
 */
public interface Principal extends java.security.Principal, Serializable {
}
