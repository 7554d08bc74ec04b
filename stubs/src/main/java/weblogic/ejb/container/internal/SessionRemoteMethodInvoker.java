// Stand-in for WebLogic's remote call path of a session bean: copies the arguments and the result as RMI
// would, calls the bean through the remote object's index dispatch, rethrows what __WL_handleException
// passes on (the method's application exceptions) and wraps every other failure in a RemoteException.
package weblogic.ejb.container.internal;

import java.io.Serializable;
import java.rmi.RemoteException;

import org.apache.commons.lang.SerializationUtils;

import weblogic.ejb.container.interfaces.Invokable;

public final class SessionRemoteMethodInvoker
{
	private SessionRemoteMethodInvoker()
	{
	}

	public static Object invoke(StatelessEJBObject remote, Invokable target, InvocationWrapper call, Object[] args,
		int methodIndex) throws RemoteException
	{
		Object result;
		try
		{
			result = target.__WL_invoke(remote.home.bean(), args == null ? null : (Object[]) copy(args), methodIndex);
		}
		catch (Throwable t)
		{
			try
			{
				target.__WL_handleException(methodIndex, t);
			}
			catch (Throwable app)
			{
				throw SessionRemoteMethodInvoker.<RuntimeException> rethrow(app);
			}
			throw new RemoteException("EJB exception in " + call.descriptor, t);
		}
		return copy(result);
	}

	private static Object copy(Object value)
	{
		return value == null ? null : SerializationUtils.clone((Serializable) value);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
