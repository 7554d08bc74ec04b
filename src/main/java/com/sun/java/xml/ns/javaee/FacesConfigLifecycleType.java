/*
 * Declares the XML-bound view of a lifecycle schema type that holds two repeatable child lists,
 * phase listeners as fully qualified class entries and lifecycle extensions, plus an optional
 * ID-typed identifier. Each list has the same family of accessors: whole-array get and set,
 * indexed get and set, a size query, insertion of a new empty child at an index, appending one at
 * the end, and removal by index. Instances come from the nested Factory, which creates an empty
 * object or parses XML from many source kinds through the context type loader, always passing the
 * shared type constant. New lifecycle extension children are themselves of the separate
 * FacesConfigLifecycleExtensionType.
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
 * Because this extends XmlObject, every list edit below changes the underlying XML directly.
 */
public interface FacesConfigLifecycleType
  extends XmlObject
{
  /**
   * Looked up once at interface initialisation from the named type system via this interface's
   * class loader; every Factory method passes it so parsed and created instances share this schema
   * type.
   */
  static final SchemaType type = (
    SchemaType)
    XmlBeans.typeSystemForClassLoader(
      FacesConfigLifecycleType.class.
        getClassLoader(),
      "schemacom_bea_xml.system.com_bea_core_descriptor_j2ee_binding_1_3_0_0").
      resolveHandle(
        "facesconfiglifecycletype4843type");
  
  /**
   * Returns all phase listener children as an array; read sizeOfPhaseListenerArray for the count
   * instead of assuming a fixed length.
   */
  FullyQualifiedClassType[] getPhaseListenerArray();
  
  /**
   * Index i is zero-based and must fall within the current size.
   */
  FullyQualifiedClassType getPhaseListenerArray(int i);
  
  /**
   * The upper bound for indexed access: valid indices run from 0 to this value minus 1.
   */
  int sizeOfPhaseListenerArray();
  
  /**
   * Replaces the whole phase listener list with the given array's entries.
   */
  void setPhaseListenerArray(FullyQualifiedClassType[] phaseListenerArray);
  
  /**
   * Overwrites the entry at an existing index without changing the list's length.
   */
  void setPhaseListenerArray(int i,
                             FullyQualifiedClassType phaseListener);
  
  /**
   * Inserts a new empty phase listener at i and shifts later ones up: with 3 entries, inserting at
   * 1 makes the new one index 1, the old entries at 1 and 2 move to 2 and 3, and the size becomes
   * 4.
   */
  FullyQualifiedClassType insertNewPhaseListener(int i);
  
  /**
   * Appends a new empty phase listener and returns it, so the caller fills it in afterwards.
   */
  FullyQualifiedClassType addNewPhaseListener();
  
  /**
   * Removing shifts later entries down by one, so indices held from before the call may now point
   * at a different child.
   */
  void removePhaseListener(int i);
  
  /**
   * Lifecycle extension accessors follow the same index rules as the phase listener ones above.
   */
  FacesConfigLifecycleExtensionType[] getLifecycleExtensionArray();
  
  FacesConfigLifecycleExtensionType getLifecycleExtensionArray(int i);
  
  int sizeOfLifecycleExtensionArray();
  
  /**
   * Replaces every lifecycle extension child at once with the given array's entries.
   */
  void setLifecycleExtensionArray(
    FacesConfigLifecycleExtensionType[] lifecycleExtensionArray);
  
  void setLifecycleExtensionArray(int i,
                                  FacesConfigLifecycleExtensionType lifecycleExtension);
  
  /**
   * With 2 extensions, inserting at 0 puts the new one first and moves the old entries to indices
   * 1 and 2.
   */
  FacesConfigLifecycleExtensionType insertNewLifecycleExtension(int i);
  
  FacesConfigLifecycleExtensionType addNewLifecycleExtension();
  
  /**
   * Later extensions move down one index after removal.
   */
  void removeLifecycleExtension(int i);
  
  /**
   * The identifier is separate from both lists; getId gives it as a string and xgetId as an XmlID.
   */
  java.lang.String getId();
  
  XmlID xgetId();
  
  /**
   * The identifier is optional: unsetId removes it, and this then reports false.
   */
  boolean isSetId();
  
  void setId(java.lang.String id);
  
  void xsetId(XmlID id);
  
  void unsetId();
  
  /**
   * A static factory used to create instances of type FacesConfigLifecycleType.
   */
  static final class Factory
  {
    /**
     * Creates an empty lifecycle instance with default options; both lists start with size 0.
     */
    public static FacesConfigLifecycleType newInstance()
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().newInstance(
          FacesConfigLifecycleType.type, null);
    }
    
    public static FacesConfigLifecycleType newInstance(XmlOptions options)
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().newInstance(
          FacesConfigLifecycleType.type, options);
    }
    
    /** @param xmlAsString the string value to parse */
    public static FacesConfigLifecycleType parse(java.lang.String xmlAsString)
      throws XmlException
    {
      // Parses text as this schema type and casts the loader's result; malformed XML raises
      // XmlException.
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          xmlAsString, FacesConfigLifecycleType.type, null);
    }
    
    public static FacesConfigLifecycleType parse(java.lang.String xmlAsString,
                                                 XmlOptions options)
      throws XmlException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          xmlAsString, FacesConfigLifecycleType.type, options);
    }
    
    /** @param file the file from which to load an xml document */
    public static FacesConfigLifecycleType parse(File file)
      throws XmlException, IOException
    {
      // Reads the file itself, so read failures raise IOException as well.
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          file, FacesConfigLifecycleType.type, null);
    }
    
    public static FacesConfigLifecycleType parse(File file,
                                                 XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          file, FacesConfigLifecycleType.type, options);
    }
    
    /**
     * URL overloads fetch the resource themselves and can also fail with IOException.
     */
    public static FacesConfigLifecycleType parse(URL u)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          u, FacesConfigLifecycleType.type, null);
    }
    
    public static FacesConfigLifecycleType parse(URL u, XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          u, FacesConfigLifecycleType.type, options);
    }
    
    /**
     * A byte stream leaves the encoding for the parser to determine from the XML.
     */
    public static FacesConfigLifecycleType parse(InputStream is)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          is, FacesConfigLifecycleType.type, null);
    }
    
    public static FacesConfigLifecycleType parse(InputStream is,
                                                 XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          is, FacesConfigLifecycleType.type, options);
    }
    
    /**
     * A Reader supplies already decoded characters.
     */
    public static FacesConfigLifecycleType parse(Reader r)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          r, FacesConfigLifecycleType.type, null);
    }
    
    public static FacesConfigLifecycleType parse(Reader r, XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          r, FacesConfigLifecycleType.type, options);
    }
    
    /**
     * Consumes from an open StAX reader, so no IOException is declared.
     */
    public static FacesConfigLifecycleType parse(
      XMLStreamReader sr)
      throws XmlException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          sr, FacesConfigLifecycleType.type, null);
    }
    
    public static FacesConfigLifecycleType parse(
      XMLStreamReader sr, XmlOptions options)
      throws XmlException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          sr, FacesConfigLifecycleType.type, options);
    }
    
    /**
     * Binds from an existing DOM node rather than from serialized text.
     */
    public static FacesConfigLifecycleType parse(Node node)
      throws XmlException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          node, FacesConfigLifecycleType.type, null);
    }
    
    public static FacesConfigLifecycleType parse(Node node,
                                                 XmlOptions options)
      throws XmlException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          node, FacesConfigLifecycleType.type, options);
    }
    
    /**
     * WebLogic XMLInputStream source; its errors come back as XMLStreamException.
     */
    public static FacesConfigLifecycleType parse(
      XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          xis, FacesConfigLifecycleType.type, null);
    }
    
    public static FacesConfigLifecycleType parse(
      XMLInputStream xis,
      XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return (FacesConfigLifecycleType)
        XmlBeans.getContextTypeLoader().parse(
          xis, FacesConfigLifecycleType.type, options);
    }
    
    /**
     * Returns a stream that checks the events of xis against this type rather than building an
     * object.
     */
    public static XMLInputStream newValidatingXMLInputStream(
      XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
        xis, FacesConfigLifecycleType.type, null);
    }
    
    /**
     * Options variant of the validating stream.
     */
    public static XMLInputStream newValidatingXMLInputStream(
      XMLInputStream xis,
      XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
        xis, FacesConfigLifecycleType.type, options);
    }
    
    private Factory() { } // No instance of this class allowed
  }
}
