// Stands in for com.bea.xml.XmlID (WebLogic's XML binding runtime): an xsd:ID value (an id attribute).
package com.bea.xml;

public interface XmlID extends XmlObject
{
	String getStringValue();

	void setStringValue(String value);
}
