// Stands in for com.bea.xml.SchemaTypeSystem (WebLogic's XML binding runtime): resolves the type handles that
// generated interfaces name in their static type field.
package com.bea.xml;

public final class SchemaTypeSystem
{
	private final ClassLoader loader;

	SchemaTypeSystem(ClassLoader loader)
	{
		this.loader = loader;
	}

	/**
	 * A handle is the lower-cased simple name of its interface plus a suffix; the interface is the one whose
	 * static initializer is asking.
	 */
	public SchemaType resolveHandle(String handle)
	{
		// Unlike XMLBeans, which reads compiled schema data, this finds the type from the calling
		// static initializer.
		for (StackTraceElement e : new Throwable().getStackTrace()) {
			if (e.getMethodName().equals("<clinit>")) {
				try {
					Class<?> c = Class.forName(e.getClassName(), false, loader);
					if (handle.startsWith(c.getSimpleName().toLowerCase()))
						return new SchemaType(c);
				} catch (ClassNotFoundException x) {
				}
			}
		}
		throw new IllegalArgumentException("Cannot resolve type handle " + handle);
	}
}
