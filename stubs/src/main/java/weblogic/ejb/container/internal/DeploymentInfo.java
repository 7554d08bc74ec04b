// Stand-in for WebLogic's deployment info of a bean: classifies an exception thrown by a method as EJB 2.x does
// (declared checked exceptions are application exceptions; runtime exceptions are system exceptions).
package weblogic.ejb.container.internal;

import java.lang.reflect.Method;

public class DeploymentInfo
{
	public ExceptionInfo getExceptionInfo(Method method, Throwable ex)
	{
		boolean app = false;
		if (method != null && !(ex instanceof RuntimeException))
			for (Class<?> declared : method.getExceptionTypes())
				app |= declared.isInstance(ex);
		return new ExceptionInfo(app);
	}
}
