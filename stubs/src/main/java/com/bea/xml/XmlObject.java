// Stands in for com.bea.xml.XmlObject (WebLogic's XML binding runtime): base of every bound XML type.
package com.bea.xml;

public interface XmlObject
{
	/** The bound element as XML text. */
	String xmlText();
}
