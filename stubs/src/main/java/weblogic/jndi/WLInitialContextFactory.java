// Stand-in for WebLogic's JNDI client factory: an in-memory naming context shared by everything in this
// JVM (lookup, bind, rebind, unbind, list, listBindings). Provider URL and credentials are ignored. The
// naming-directory server stand-in (stubs.nds.NamingDirectoryServer) is deployed in it from the start.
package weblogic.jndi;

import gov.va.med.namingdirectory.NamingDirectoryHome;
import gov.va.med.namingdirectory.NamingDirectoryWSHome;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import stubs.nds.NamingDirectoryServer;

public class WLInitialContextFactory implements InitialContextFactory
{
	private static final Map<String, Object> BOUND = new ConcurrentSkipListMap<>();

	static
	{
		NamingDirectoryServer server = new NamingDirectoryServer();
		BOUND.put(NamingDirectoryHome.JNDI_NAME, server);
		BOUND.put(NamingDirectoryWSHome.JNDI_NAME, server);
	}

	public Context getInitialContext(Hashtable<?, ?> environment)
	{
		Hashtable<?, ?> env = environment == null ? new Hashtable<>() : (Hashtable<?, ?>) environment.clone();
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
			(self, method, args) -> call(self, env, method.getName(), args));
	}

	/** Every Context method, whether given a Name or a String. */
	private static Object call(Object self, Hashtable<?, ?> env, String op, Object[] args) throws Exception
	{
		String name = args != null && args.length > 0 ? String.valueOf(args[0]) : "";
		switch (op)
		{
			case "lookup":
				Object found = name.isEmpty() ? self : BOUND.get(name);
				if (found == null)
					throw new NameNotFoundException(name);
				return found;
			case "bind":
				if (BOUND.putIfAbsent(name, args[1]) != null)
					throw new NameAlreadyBoundException(name);
				return null;
			case "rebind":
				BOUND.put(name, args[1]);
				return null;
			case "unbind":
				BOUND.remove(name);
				return null;
			// Lists every binding whose whole name starts with the given string, as flat keys,
			// unlike a JNDI context, which lists only the direct children of the named context and
			// throws NameNotFoundException when that context is not bound.
			case "list":
			case "listBindings":
				List<Binding> bindings = new ArrayList<>();
				for (Map.Entry<String, Object> e : BOUND.entrySet())
					if (e.getKey().startsWith(name))
						bindings.add(new Binding(e.getKey(), e.getValue()));
				Iterator<Binding> it = bindings.iterator();
				return Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { NamingEnumeration.class },
					(e, m, a) -> m.getName().startsWith("has") ? (Object) it.hasNext()
						: m.getName().startsWith("next") ? it.next() : null);
			case "getEnvironment":
				return env;
			case "close":
				return null;
			case "hashCode":
				return System.identityHashCode(self);
			case "equals":
				return self == args[0];
			case "toString":
				return "WLInitialContext" + env;
			// Subcontexts, rename and name parsing are not supported here and throw.
			default:
				throw new OperationNotSupportedException(op);
		}
	}
}
