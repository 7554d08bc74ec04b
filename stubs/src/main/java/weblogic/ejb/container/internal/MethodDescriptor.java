// Stand-in for WebLogic's method descriptor: names the remote method a call is for (set by StatelessEJBHome).
package weblogic.ejb.container.internal;

import java.lang.reflect.Method;

public class MethodDescriptor
{
	private final String name;
	private final Method method;

	public MethodDescriptor(String name, Method method)
	{
		this.name = name;
		this.method = method;
	}

	public Method getMethod()
	{
		return method;
	}

	public String toString()
	{
		return name;
	}
}
