/*
 * A mutable bean filled by configuration. toString prints "service.method": serviceName "a" and
 * methodName "b" print "a.b", and unset fields print "null".
 */
package gov.va.med.fw.service;

import gov.va.med.fw.util.builder.Builder;

/**
 * Names the service bean and method that serve a message, and the builder that turns the message
 * into the method's arguments.
 */
public class ServiceDescriptor {

	private String serviceName;
	private String methodName;
	private Builder builder;

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Builder getBuilder() {
		return builder;
	}

	public void setBuilder(Builder builder) {
		this.builder = builder;
	}

	public String toString() {
		return serviceName + "." + methodName;
	}
}
