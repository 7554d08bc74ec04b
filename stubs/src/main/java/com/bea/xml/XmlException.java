// Stands in for com.bea.xml.XmlException (WebLogic's XML binding runtime): XML that cannot be read or bound.
package com.bea.xml;

public class XmlException extends Exception
{
	private static final long serialVersionUID = 1L;

	public XmlException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
