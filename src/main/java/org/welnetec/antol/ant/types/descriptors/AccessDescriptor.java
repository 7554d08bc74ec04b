/*
 * Describes the Access type to the Castor XML framework: its Java class, the XML name "Access",
 * and that it is not an element definition. The namespace prefix, namespace URI and identity
 * fields are never set here, so their getters return null.
 */
package org.welnetec.antol.ant.types.descriptors;

import org.welnetec.antol.ant.types.Access;

public class AccessDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private String _nsPrefix;
    private String _nsURI;
    private String _xmlName;
    private boolean _elementDefinition;
    private org.exolab.castor.xml.XMLFieldDescriptor _identity;
    
      public AccessDescriptor() {
        super();
        _xmlName = "Access";
        _elementDefinition = false;
        
        
        
      } 
    
      public org.exolab.castor.mapping.AccessMode getAccessMode()
      {
          // No access mode is declared for this class.
          return null;
      } 
    
  
      public org.exolab.castor.mapping.FieldDescriptor getIdentity()
      {
          return _identity;
      }
    
      public java.lang.Class getJavaClass()
      {
          return Access.class;
      } 
    
      public java.lang.String getNameSpacePrefix()
      {
          return _nsPrefix;
      }
    
      public java.lang.String getNameSpaceURI()
      {
          return _nsURI;
      }
    
      public org.exolab.castor.xml.TypeValidator getValidator()
      {
          // Returning itself works because the inherited base class serves as the type validator.
          return this;
      }
    
      public java.lang.String getXMLName()
      {
          return _xmlName;
      }
    
    public boolean isElementDefinition()
    {
        return _elementDefinition;
    }

}
