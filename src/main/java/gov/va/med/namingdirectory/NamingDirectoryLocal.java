package gov.va.med.namingdirectory;

/**
 * The local interface for the Naming and Directory Service, created by NamingDirectoryLocalHome.
 */
public interface NamingDirectoryLocal extends NamingDirectoryWSLocal
{
}
