// Stand-in for WebLogic's stateless session remote object: the EJBObject methods as the container answers them;
// its home (StatelessEJBHome) holds the bean the business calls go to.
package weblogic.ejb.container.internal;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.Handle;

public abstract class StatelessEJBObject
{
	StatelessEJBHome home;

	protected void remove(MethodDescriptor md)
	{
	}

	protected EJBHome getEJBHome(MethodDescriptor md)
	{
		return home;
	}

	protected Handle getHandle(MethodDescriptor md)
	{
		final javax.ejb.EJBObject self = (javax.ejb.EJBObject) this;
		return () -> self;
	}

	protected Object getPrimaryKey(MethodDescriptor md) throws RemoteException
	{
		throw new RemoteException("A session bean has no primary key");
	}

	protected boolean isIdentical(MethodDescriptor md, javax.ejb.EJBObject other)
	{
		return other instanceof StatelessEJBObject && ((StatelessEJBObject) other).home == home;
	}
}
