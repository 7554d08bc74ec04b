// Stands in for com.bea.xml.SchemaType (WebLogic's XML binding runtime): a resolved type, known by its generated
// Java interface.
package com.bea.xml;

/**
 * A class holding only the Java interface, where the library's SchemaType is itself an interface.
 */
public final class SchemaType
{
	final Class<?> javaClass;

	SchemaType(Class<?> javaClass)
	{
		this.javaClass = javaClass;
	}
}
