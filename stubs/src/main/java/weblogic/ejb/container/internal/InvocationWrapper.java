// Stand-in for WebLogic's per-call invocation wrapper: carries the called method's descriptor.
package weblogic.ejb.container.internal;

public class InvocationWrapper
{
	final MethodDescriptor descriptor;

	private InvocationWrapper(MethodDescriptor descriptor)
	{
		this.descriptor = descriptor;
	}

	public static InvocationWrapper newInstance(MethodDescriptor descriptor)
	{
		return new InvocationWrapper(descriptor);
	}
}
