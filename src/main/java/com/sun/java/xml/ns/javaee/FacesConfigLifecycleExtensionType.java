/*
 * Declares the XML-bound view of a schema type that carries only an optional ID-typed identifier.
 * Callers get instances through the nested Factory, either empty via newInstance or by parsing XML
 * from a string, file, URL, byte or character stream, StAX reader, DOM node or WebLogic
 * XMLInputStream. Each Factory method forwards to the context type loader with the shared type
 * constant and optional XmlOptions, and the id accessors then read and edit that identifier in the
 * resulting XML.
 */
package com.sun.java.xml.ns.javaee;

import com.bea.xml.SchemaType;
import com.bea.xml.XmlBeans;
import com.bea.xml.XmlException;
import com.bea.xml.XmlID;
import com.bea.xml.XmlObject;
import com.bea.xml.XmlOptions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.w3c.dom.Node;

import weblogic.xml.stream.XMLInputStream;
import weblogic.xml.stream.XMLStreamException;

/**
 * Because this extends XmlObject, each instance is a view over an XML store, so the id setters
 * below change the XML itself rather than a detached copy of its fields.
 */
public interface FacesConfigLifecycleExtensionType
  extends XmlObject
{
  /**
   * Resolved when the interface is initialised: the named type system is loaded through this
   * interface's own class loader, and the handle selects this type from it. Every Factory method
   * passes this constant, so all created and parsed instances share one schema type.
   */
  static final SchemaType type = (
    SchemaType)
    XmlBeans.typeSystemForClassLoader(
      FacesConfigLifecycleExtensionType.class.
        getClassLoader(),
      "schemacom_bea_xml.system.com_bea_core_descriptor_j2ee_binding_1_3_0_0").
      resolveHandle(
        "facesconfiglifecycleextensiontypeaeb5type");
  
  /**
   * Gives the identifier as a plain Java string; xgetId gives the same value as a schema-typed
   * XmlID.
   */
  java.lang.String getId();
  
  XmlID xgetId();
  
  /**
   * Check this before relying on the value, because the identifier is optional and unsetId removes
   * it outright instead of storing an empty value.
   */
  boolean isSetId();
  
  /**
   * Takes a plain string that the runtime stores as the ID-typed value.
   */
  void setId(java.lang.String id);
  
  /**
   * Typed counterpart of setId, taking an XmlID value instead of a plain string.
   */
  void xsetId(XmlID id);
  
  /**
   * After this call, isSetId reports false until setId or xsetId supplies a value again.
   */
  void unsetId();
  
  /**
   * A static factory used to create instances of type FacesConfigLifecycleExtensionType.
   */
  static final class Factory
  {
    /**
     * Creates an empty instance of this type, with null selecting default options.
     */
    public static FacesConfigLifecycleExtensionType newInstance()
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().newInstance(
          FacesConfigLifecycleExtensionType.type, null);
    }
    
    /**
     * Same as the no-argument form, but the given options control how the new instance is created.
     */
    public static FacesConfigLifecycleExtensionType newInstance(XmlOptions options)
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().newInstance(
          FacesConfigLifecycleExtensionType.type, options);
    }
    
    /** @param xmlAsString the string value to parse */
    public static FacesConfigLifecycleExtensionType parse(java.lang.String xmlAsString)
      throws XmlException
    {
      // Parses the text as XML of this schema type and casts the loader's result to this
      // interface; malformed input raises XmlException.
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          xmlAsString, FacesConfigLifecycleExtensionType.type, null);
    }
    
    public static FacesConfigLifecycleExtensionType parse(java.lang.String xmlAsString,
                                                          XmlOptions options)
      throws XmlException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          xmlAsString, FacesConfigLifecycleExtensionType.type, options);
    }
    
    /** @param file the file from which to load an xml document */
    public static FacesConfigLifecycleExtensionType parse(File file)
      throws XmlException, IOException
    {
      // File and URL overloads read the resource themselves, so they also declare IOException for
      // read failures.
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          file, FacesConfigLifecycleExtensionType.type, null);
    }
    
    public static FacesConfigLifecycleExtensionType parse(File file,
                                                          XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          file, FacesConfigLifecycleExtensionType.type, options);
    }
    
    public static FacesConfigLifecycleExtensionType parse(URL u)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          u, FacesConfigLifecycleExtensionType.type, null);
    }
    
    public static FacesConfigLifecycleExtensionType parse(URL u, XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          u, FacesConfigLifecycleExtensionType.type, options);
    }
    
    /**
     * A byte stream leaves the character encoding for the parser to work out from the XML itself.
     */
    public static FacesConfigLifecycleExtensionType parse(InputStream is)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          is, FacesConfigLifecycleExtensionType.type, null);
    }
    
    public static FacesConfigLifecycleExtensionType parse(InputStream is,
                                                          XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          is, FacesConfigLifecycleExtensionType.type, options);
    }
    
    /**
     * A Reader supplies characters that are already decoded, so no encoding detection happens
     * here.
     */
    public static FacesConfigLifecycleExtensionType parse(Reader r)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          r, FacesConfigLifecycleExtensionType.type, null);
    }
    
    public static FacesConfigLifecycleExtensionType parse(Reader r, XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          r, FacesConfigLifecycleExtensionType.type, options);
    }
    
    /**
     * Reads from an already open StAX reader, so only XmlException is declared.
     */
    public static FacesConfigLifecycleExtensionType parse(
      XMLStreamReader sr)
      throws XmlException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          sr, FacesConfigLifecycleExtensionType.type, null);
    }
    
    public static FacesConfigLifecycleExtensionType parse(
      XMLStreamReader sr, XmlOptions options)
      throws XmlException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          sr, FacesConfigLifecycleExtensionType.type, options);
    }
    
    /**
     * Builds the instance from an existing DOM node instead of from serialized text.
     */
    public static FacesConfigLifecycleExtensionType parse(Node node)
      throws XmlException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          node, FacesConfigLifecycleExtensionType.type, null);
    }
    
    public static FacesConfigLifecycleExtensionType parse(Node node,
                                                          XmlOptions options)
      throws XmlException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          node, FacesConfigLifecycleExtensionType.type, options);
    }
    
    /**
     * Accepts WebLogic's XMLInputStream; errors from that stream surface as XMLStreamException
     * next to XmlException.
     */
    public static FacesConfigLifecycleExtensionType parse(
      XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          xis, FacesConfigLifecycleExtensionType.type, null);
    }
    
    public static FacesConfigLifecycleExtensionType parse(
      XMLInputStream xis,
      XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return (FacesConfigLifecycleExtensionType)
        XmlBeans.getContextTypeLoader().parse(
          xis, FacesConfigLifecycleExtensionType.type, options);
    }
    
    /**
     * Returns a new XMLInputStream that checks the events of xis against this type, instead of
     * producing a bound object.
     */
    public static XMLInputStream newValidatingXMLInputStream(
      XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
        xis, FacesConfigLifecycleExtensionType.type, null);
    }
    
    /**
     * Variant whose options configure the validating stream.
     */
    public static XMLInputStream newValidatingXMLInputStream(
      XMLInputStream xis,
      XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
        xis, FacesConfigLifecycleExtensionType.type, options);
    }
    
    private Factory() { } // No instance of this class allowed
  }
}
