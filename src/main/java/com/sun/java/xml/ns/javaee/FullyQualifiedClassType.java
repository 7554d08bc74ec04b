package com.sun.java.xml.ns.javaee;

import com.bea.xml.XmlObject;

/**
 * Typed view of an element whose text is a fully qualified Java class name, such as a phase-listener.
 */
public interface FullyQualifiedClassType
  extends XmlObject
{
  /**
   * Gets the element's text
   */
  java.lang.String getStringValue();
  
  /**
   * Sets the element's text
   */
  void setStringValue(java.lang.String stringValue);
}
