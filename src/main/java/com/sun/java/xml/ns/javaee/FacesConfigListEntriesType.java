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
 * Schema type for entries in a list.
 */
public interface FacesConfigListEntriesType
  extends XmlObject
{
  /**
   * Bound once, through this interface's own class loader, to the type system named here. Every
   * Factory method below creates or parses against this handle, so it must stay in step with this
   * interface.
   */
  static final SchemaType type = (
    SchemaType)
    XmlBeans.typeSystemForClassLoader(
      FacesConfigListEntriesType.class.
        getClassLoader(),
      "schemacom_bea_xml.system.com_bea_core_descriptor_j2ee_binding_1_3_0_0").
      resolveHandle(
        "facesconfiglistentriestype7530type");
  
  /**
   * Gets the "value-class" element
   */
  FacesConfigValueClassType getValueClass();
  
  /**
   * True if has "value-class" element
   */
  boolean isSetValueClass();
  
  /**
   * Sets the "value-class" element
   */
  void setValueClass(FacesConfigValueClassType valueClass);
  
  /**
   * Appends and returns a new empty "value-class" element
   */
  FacesConfigValueClassType addNewValueClass();
  
  /**
   * Unsets the "value-class" element
   */
  void unsetValueClass();
  
  /**
   * Gets array of all "null-value" elements
   */
  FacesConfigNullValueType[] getNullValueArray();
  
  /**
   * Gets ith "null-value" element
   */
  FacesConfigNullValueType getNullValueArray(int i);
  
  /**
   * Returns number of "null-value" element
   */
  int sizeOfNullValueArray();
  
  /**
   * Sets array of all "null-value" element
   */
  void setNullValueArray(FacesConfigNullValueType[] nullValueArray);
  
  /**
   * Sets ith "null-value" element
   */
  void setNullValueArray(int i,
                         FacesConfigNullValueType nullValue);
  
  /**
   * Inserts and returns a new empty value (as xml) as the ith "null-value" element
   */
  FacesConfigNullValueType insertNewNullValue(int i);
  
  /**
   * Appends and returns a new empty value (as xml) as the last "null-value" element
   */
  FacesConfigNullValueType addNewNullValue();
  
  /**
   * Removes the ith "null-value" element
   */
  void removeNullValue(int i);
  
  /**
   * Gets array of all "value" elements
   */
  java.lang.String[] getValueArray();
  
  /**
   * Gets ith "value" element
   */
  java.lang.String getValueArray(int i);
  
  /**
   * Gets (as xml) array of all "value" elements
   */
  FacesConfigValueType[] xgetValueArray();
  
  /**
   * Gets (as xml) ith "value" element
   */
  FacesConfigValueType xgetValueArray(int i);
  
  /**
   * Returns number of "value" element
   */
  int sizeOfValueArray();
  
  /**
   * Sets array of all "value" element
   */
  void setValueArray(java.lang.String[] valueArray);
  
  /**
   * Sets ith "value" element
   */
  void setValueArray(int i,
                     java.lang.String value);
  
  /**
   * Sets (as xml) array of all "value" element
   */
  void xsetValueArray(FacesConfigValueType[] valueArray);
  
  /**
   * Sets (as xml) ith "value" element
   */
  void xsetValueArray(int i,
                      FacesConfigValueType value);
  
  /**
   * Inserts the value as the ith "value" element
   */
  void insertValue(int i,
                   java.lang.String value);
  
  /**
   * Appends the value as the last "value" element
   */
  void addValue(java.lang.String value);
  
  /**
   * Inserts and returns a new empty value (as xml) as the ith "value" element
   */
  FacesConfigValueType insertNewValue(int i);
  
  /**
   * Appends and returns a new empty value (as xml) as the last "value" element
   */
  FacesConfigValueType addNewValue();
  
  /**
   * Removes the ith "value" element
   */
  void removeValue(int i);
  
  /**
   * Plain-text id attribute. It is independent of the value-class, null-value and value children
   * declared above.
   */
  java.lang.String getId();
  
  /**
   * Typed form of the same attribute. It keeps the XmlID schema type, where getId gives only its
   * text.
   */
  XmlID xgetId();
  
  /**
   * The id is optional. Check this before relying on getId, since an absent attribute and a
   * present one are otherwise hard to tell apart.
   */
  boolean isSetId();
  
  void setId(java.lang.String id);
  
  /**
   * Sets the id from an existing XmlID value instead of from a string.
   */
  void xsetId(XmlID id);
  
  /**
   * Removes the id attribute. Afterwards isSetId reports false until setId or xsetId runs again.
   */
  void unsetId();
  
  /**
   * A static factory used to create instances of type FacesConfigListEntriesType.
   */
  static final class Factory
  {
    /**
     * Creates an empty entries element with no children and no id. Because it goes through the
     * thread's context type loader, that loader must see the same type system as the class loader
     * that resolved type.
     */
    public static FacesConfigListEntriesType newInstance()
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().newInstance(
          FacesConfigListEntriesType.type, null);
    }
    
    /**
     * Null options is accepted and means library defaults. The same holds for every options
     * parameter in this factory.
     */
    public static FacesConfigListEntriesType newInstance(XmlOptions options)
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().newInstance(
          FacesConfigListEntriesType.type, options);
    }
    
    /** @param xmlAsString the string value to parse */
    public static FacesConfigListEntriesType parse(java.lang.String xmlAsString)
      throws XmlException
    {
      // Parses text into this type. Throws XmlException when the text is not well-formed or does
      // not bind to it.
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          xmlAsString, FacesConfigListEntriesType.type, null);
    }
    
    public static FacesConfigListEntriesType parse(java.lang.String xmlAsString,
                                                   XmlOptions options)
      throws XmlException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          xmlAsString, FacesConfigListEntriesType.type, options);
    }
    
    /** @param file the file from which to load an xml document */
    public static FacesConfigListEntriesType parse(File file)
      throws XmlException, IOException
    {
      // Loading from a file can fail with IOException before parsing starts, as well as with
      // XmlException afterwards.
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          file, FacesConfigListEntriesType.type, null);
    }
    
    public static FacesConfigListEntriesType parse(File file,
                                                   XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          file, FacesConfigListEntriesType.type, options);
    }
    
    public static FacesConfigListEntriesType parse(URL u)
      throws XmlException, IOException
    {
      // The URL, InputStream and Reader overloads share the same two failure modes: IOException
      // while fetching and XmlException while binding.
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          u, FacesConfigListEntriesType.type, null);
    }
    
    public static FacesConfigListEntriesType parse(URL u, XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          u, FacesConfigListEntriesType.type, options);
    }
    
    public static FacesConfigListEntriesType parse(InputStream is)
      throws XmlException, IOException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          is, FacesConfigListEntriesType.type, null);
    }
    
    public static FacesConfigListEntriesType parse(InputStream is,
                                                   XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          is, FacesConfigListEntriesType.type, options);
    }
    
    public static FacesConfigListEntriesType parse(Reader r)
      throws XmlException, IOException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          r, FacesConfigListEntriesType.type, null);
    }
    
    public static FacesConfigListEntriesType parse(Reader r, XmlOptions options)
      throws XmlException, IOException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          r, FacesConfigListEntriesType.type, options);
    }
    
    public static FacesConfigListEntriesType parse(XMLStreamReader sr)
      throws XmlException
    {
      // Pulls events from a javax XMLStreamReader. Only XmlException is declared, because read
      // errors are reported through it.
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          sr, FacesConfigListEntriesType.type, null);
    }
    
    public static FacesConfigListEntriesType parse(XMLStreamReader sr,
                                                   XmlOptions options)
      throws XmlException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          sr, FacesConfigListEntriesType.type, options);
    }
    
    public static FacesConfigListEntriesType parse(Node node)
      throws XmlException
    {
      // Binds a DOM node rather than raw text. A node that does not match this type is reported as
      // XmlException.
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          node, FacesConfigListEntriesType.type, null);
    }
    
    public static FacesConfigListEntriesType parse(Node node, XmlOptions options)
      throws XmlException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          node, FacesConfigListEntriesType.type, options);
    }
    
    public static FacesConfigListEntriesType parse(
      XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      // Takes the weblogic XMLInputStream, which adds its own XMLStreamException to the
      // XmlException raised on binding failure.
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          xis, FacesConfigListEntriesType.type, null);
    }
    
    public static FacesConfigListEntriesType parse(
      XMLInputStream xis,
      XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return (FacesConfigListEntriesType)
        XmlBeans.getContextTypeLoader().parse(
          xis, FacesConfigListEntriesType.type, options);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(
      XMLInputStream xis)
      throws XmlException, XMLStreamException
    {
      // Returns a wrapping stream that checks events against this type as they are read. Problems
      // appear only while the returned stream is consumed, not when this method returns.
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
        xis, FacesConfigListEntriesType.type, null);
    }
    
    public static XMLInputStream newValidatingXMLInputStream(
      XMLInputStream xis,
      XmlOptions options)
      throws XmlException, XMLStreamException
    {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(
        xis, FacesConfigListEntriesType.type, options);
    }
    
    private Factory() { } // No instance of this class allowed
  }
}
