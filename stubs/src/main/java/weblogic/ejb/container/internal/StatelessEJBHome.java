// Stand-in for WebLogic's stateless session home as its container deploys it: set up as a Spring bean with the
// bean instance (stateless: one shared, ejbCreate called once), it sets the generated classes' md_* descriptors,
// binds the home under its JNDI name in the in-memory JNDI (weblogic.jndi) and creates remote objects that
// dispatch each call to the bean.
package weblogic.ejb.container.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import org.springframework.beans.factory.InitializingBean;

import weblogic.jndi.WLInitialContextFactory;

public abstract class StatelessEJBHome implements EJBHome, InitializingBean
{
	protected DeploymentInfo deploymentInfo = new DeploymentInfo();
	private final Class<?> remoteClass;
	private Object bean;
	private String jndiName;

	protected StatelessEJBHome(Class<?> remoteClass)
	{
		this.remoteClass = remoteClass;
	}

	public void setBean(Object bean)
	{
		this.bean = bean;
	}

	public void setJndiName(String jndiName)
	{
		this.jndiName = jndiName;
	}

	public void afterPropertiesSet() throws Exception
	{
		describe(getClass(), this);
		describe(remoteClass, null);
		try
		{
			bean.getClass().getMethod("ejbCreate").invoke(bean);
		}
		catch (NoSuchMethodException e)
		{
		}
		new WLInitialContextFactory().getInitialContext(null).rebind(jndiName, this);
	}

	/** Sets each null md_* field of the class to the descriptor of the method it names. */
	private void describe(Class<?> type, Object owner) throws Exception
	{
		for (Field f : type.getFields())
			if (f.getType() == MethodDescriptor.class && (owner == null) == Modifier.isStatic(f.getModifiers())
				&& f.get(owner) == null)
			{
				String name = f.getName().replaceFirst("^md_(eo_)?", "").split("_")[0];
				f.set(owner, new MethodDescriptor(name, find(name, type, bean.getClass())));
			}
	}

	private static Method find(String name, Class<?>... types)
	{
		for (Class<?> type : types)
			for (Method m : type.getMethods())
				if (m.getName().equals(name))
					return m;
		return null;
	}

	Object bean()
	{
		return bean;
	}

	protected Object create(MethodDescriptor md) throws Exception
	{
		StatelessEJBObject remote = (StatelessEJBObject) remoteClass.getDeclaredConstructor().newInstance();
		remote.home = this;
		return remote;
	}

	protected EJBMetaData getEJBMetaData(MethodDescriptor md)
	{
		final EJBHome home = this;
		return new EJBMetaData()
		{
			public EJBHome getEJBHome()
			{
				return home;
			}

			public Class getHomeInterfaceClass()
			{
				return home.getClass().getInterfaces()[0];
			}

			public Class getRemoteInterfaceClass()
			{
				return remoteClass.getInterfaces()[0];
			}

			public Class getPrimaryKeyClass()
			{
				throw new IllegalStateException("A session bean has no primary key");
			}

			public boolean isSession()
			{
				return true;
			}

			public boolean isStatelessSession()
			{
				return true;
			}
		};
	}

	protected HomeHandle getHomeHandle(MethodDescriptor md)
	{
		final EJBHome home = this;
		// The handle keeps a reference to this home object, not a name a client in another JVM
		// could resolve, unlike a container's home handle.
		return () -> home;
	}

	protected void remove(MethodDescriptor md, Object key) throws RemoveException
	{
		throw new RemoveException("A session bean has no primary key");
	}

	protected void remove(MethodDescriptor md, Handle handle) throws java.rmi.RemoteException, RemoveException
	{
		handle.getEJBObject().remove();
	}
}
