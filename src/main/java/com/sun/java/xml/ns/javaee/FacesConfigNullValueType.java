package com.sun.java.xml.ns.javaee;

import com.bea.xml.XmlObject;

/**
 * Typed view of an empty null-value element: an entry whose value is null.
 */
public interface FacesConfigNullValueType
  extends XmlObject
{
}
