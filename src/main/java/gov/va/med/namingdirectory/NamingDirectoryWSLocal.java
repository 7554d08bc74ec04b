package gov.va.med.namingdirectory;

import javax.ejb.EJBLocalObject;

/**
 * The local interface for the Naming and Directory Service, created by NamingDirectoryWSLocalHome.
 */
public interface NamingDirectoryWSLocal extends EJBLocalObject
{
}
