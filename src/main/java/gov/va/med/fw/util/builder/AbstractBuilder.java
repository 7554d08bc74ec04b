/*
 * Dispatches build(Object) by reflection to an overloaded build method of the concrete builder,
 * chosen by the run-time types of the input. Each class from the concrete one up to, but not
 * including, AbstractBuilder is searched with Reflector.findMethod, so the nearest class that
 * declares a fitting build wins. Every failure comes out as a BuilderException.
 */
package gov.va.med.fw.util.builder;

import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.util.Reflector;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base of builders: build(Object) calls the subclass's build method whose parameters take the
 * input (or, for an Object[] input, its elements).
 */
public abstract class AbstractBuilder extends AbstractComponent implements Builder, Serializable {

	private static final long serialVersionUID = -3047683575848658931L;

	public Object build(Object input) throws BuilderException {
		// An Object[] input is spread into separate arguments, so new Object[]{a, b} calls
		// build(A, B). Any other input, null included, becomes a single argument.
		Object[] args = input instanceof Object[] ? (Object[]) input : new Object[] { input };
		try {
			// The search stops before AbstractBuilder, so this build(Object) can never match
			// itself and recurse without end.
			for (Class c = getClass(); c != AbstractBuilder.class; c = c.getSuperclass()) {
				try {
					Method method = Reflector.findMethod(c, "build", Reflector.typesOf(args));
					method.setAccessible(true);
					return method.invoke(this, args);
				} catch (NoSuchMethodException e) {
					// try the superclass
				}
			}
		} catch (InvocationTargetException e) {
			// A BuilderException from the subclass method is rethrown as it is. Any other failure
			// is wrapped, with the original exception as cause.
			if (e.getTargetException() instanceof BuilderException)
				throw (BuilderException) e.getTargetException();
			throw new BuilderException("Failed to build from " + input, e.getTargetException());
		} catch (IllegalAccessException e) {
			throw new BuilderException("Unable to call build of " + getClass().getName(), e);
		}
		throw new BuilderException(getClass().getName() + " has no build method for " + input);
	}
}
