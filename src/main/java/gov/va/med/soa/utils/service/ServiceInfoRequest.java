/*
 * Declares get and set pairs for the name, signature, site, application and version that identify
 * a requested service; ServiceInfo extends it.
 */
package gov.va.med.soa.utils.service;

public interface ServiceInfoRequest
{
	public void setName(String name);
	public void setSignature(String signature);
	public void setSite(String site);
	public void setApplication(String application);
	public void setVersion( ServiceVersionVO version );

	public String getName();
	public String getSignature();
	public String getSite();
	public String getApplication();
	public ServiceVersionVO getVersion();
}
