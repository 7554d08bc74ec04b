/*
 * Holds the identifying fields of a service request as a serializable value object, with plain
 * accessors and a multi-line text dump that subclasses build on.
 */
package gov.va.med.soa.utils.service;

import java.io.Serializable;

/**
 * Value Object that describes a service that is to participate in the SOA-platform
 */
public class ServiceInfoRequestVO implements ServiceInfoRequest, Serializable {
	protected String name = "default";
	protected String signature = "default";
	/**
	 * Each instance gets its own all-"0" version, so toString can call version.toString() without
	 * a null check; a later setVersion(null) would make toString throw NullPointerException.
	 */
	protected ServiceVersionVO version = new ServiceVersionVO("0", "0", "0", "0");
	protected String site = "default";
	protected String application = "default";



	/**
	 * Basic accessors for the service properties
	 */
	public String getName() {
		return name;
	}

	public String getSignature() {
		return signature;
	}

	public ServiceVersionVO getVersion() {
		return version;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setVersion(ServiceVersionVO version) {
		this.version = version;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String appName) {
		this.application = appName;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String siteName) {
		this.site = siteName;
	}

	public String toString() {
		// The header and the name share the first line, and each later field starts a new
		// tab-indented line; ServiceInfoVO appends its own lines after this text.
		StringBuffer buf = new StringBuffer("Service Descriptor");
		buf.append("\tName: ").append(this.name);
		buf.append("\n\tSignature: ").append(this.signature);
		buf.append("\n\tVersion: ").append(version.toString());
		buf.append("\n\tApplication: ").append(this.application);
		buf.append("\n\tSite: ").append(this.site);

		return buf.toString();
	}
}
