/*
 * Exposes the four version parts, major, minor, revision and build, as strings.
 */
package gov.va.med.soa.utils.service;

public interface ServiceVersion
{
	public String getMajorVersion();

	public String getMinorVersion();

	public String getRevisionNumber();
	
	public String getBuildNumber();
}
