// Stands in for com.bea.xml.XmlOptions (WebLogic's XML binding runtime): parse and create options; the stand-in
// has none to set and uses defaults.
package com.bea.xml;

public class XmlOptions
{
}
