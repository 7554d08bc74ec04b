// Stands in for com.bea.xml.XmlBeans (WebLogic's XML binding runtime): entry to type systems and the type loader.
package com.bea.xml;

public final class XmlBeans
{
	private static final SchemaTypeLoader CONTEXT_LOADER = new SchemaTypeLoader();

	public static SchemaTypeSystem typeSystemForClassLoader(ClassLoader loader, String name)
	{
		// Unlike XMLBeans, this ignores the type system name.
		return new SchemaTypeSystem(loader);
	}

	public static SchemaTypeLoader getContextTypeLoader()
	{
		return CONTEXT_LOADER;
	}

	private XmlBeans()
	{
	}
}
