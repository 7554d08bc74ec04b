package com.sun.java.xml.ns.javaee;

import com.bea.xml.XmlObject;

/**
 * Typed view of a value element: the text of one list or map entry.
 */
public interface FacesConfigValueType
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
