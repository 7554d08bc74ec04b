package com.sun.java.xml.ns.javaee;

import com.bea.xml.XmlObject;

/**
 * Typed view of a value-class element: the class name that list or map entry values convert to.
 */
public interface FacesConfigValueClassType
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
