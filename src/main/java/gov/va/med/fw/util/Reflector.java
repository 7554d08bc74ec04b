/*
 * Static reflection helpers. typesOf turns argument values into their run-time classes. findMethod
 * picks the best matching method declared by a single class. invoke walks from the target's class
 * up through its superclasses, calling findMethod on each until one matches. Because declared
 * methods are searched and then made accessible, private and protected methods can be called too.
 */
package gov.va.med.fw.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.lang.ClassUtils;

/**
 * Finds and invokes methods by name and argument values.
 */
public class Reflector {

	/**
	 * Invokes the named method of the target (searched up its class hierarchy) that accepts the
	 * arguments; null args means no arguments.
	 */
	public static Object invoke(Object target, String methodName, Object[] args)
			throws NoSuchMethodException, ReflectionException, InvocationTargetException {
		// Types come from the run-time classes of the values. A null argument therefore has no
		// type and fits any non-primitive parameter.
		Class[] types = typesOf(args);
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				// The first class in the hierarchy that has a match wins, so a subclass override
				// is called in place of the superclass method.
				Method method = findMethod(c, methodName, types);
				method.setAccessible(true);
				// An exception thrown by the called method arrives wrapped in
				// InvocationTargetException and passes straight to the caller.
				return method.invoke(target, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new ReflectionException("Unable to access " + methodName, e);
			}
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
	}

	/**
	 * @return the method declared by the class (not inherited) with that name whose parameters
	 *         accept the argument types (null matches any object type); the most specific one
	 *         wins
	 */
	public static Method findMethod(Class clazz, String methodName, Class[] argTypes) throws NoSuchMethodException {
		Class[] types = argTypes == null ? new Class[0] : argTypes;
		Method found = null;
		Method[] methods = clazz.getDeclaredMethods();
		for (int i = 0; i < methods.length; i++) {
			Class[] params = methods[i].getParameterTypes();
			// Bridge methods are skipped because they repeat generic methods with erased parameter
			// types and would compete with them.
			if (!methods[i].getName().equals(methodName) || params.length != types.length || methods[i].isBridge())
				continue;
			boolean matches = true;
			for (int j = 0; matches && j < params.length; j++)
				matches = types[j] == null ? !params[j].isPrimitive() : ClassUtils.isAssignable(types[j], params[j], true);
			// A later candidate replaces the current one only when its parameters are assignable
			// to the current one's, meaning they are narrower. For a String argument, m(String)
			// beats m(Object) whichever is seen first.
			if (matches && (found == null || ClassUtils.isAssignable(params, found.getParameterTypes(), true)))
				found = methods[i];
		}
		if (found == null)
			throw new NoSuchMethodException(clazz.getName() + "." + methodName);
		return found;
	}

	/**
	 * @return the classes of the values, null for a null value
	 */
	public static Class[] typesOf(Object[] values) {
		Class[] types = new Class[values == null ? 0 : values.length];
		for (int i = 0; i < types.length; i++)
			types[i] = values[i] == null ? null : values[i].getClass();
		return types;
	}
}
