package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.ComLetterGeneratedType;
import gov.va.med.esr.common.model.lookup.ComLetterType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Identity rests only on the identifier inherited from AbstractKeyedEntity. The name, form number,
 * type and other fields play no part in equals or hashCode.
 */
public class CommsTemplate extends AbstractKeyedEntity implements Serializable {
	
	private static final long serialVersionUID = 2183277500364532752L;

	//class members
		private int hashValue = 0;

	//fields
		private ComLetterType letterType;
		private String commsTemplateName;
		private String commsTemplateFormNumber;
		private String commsTemplateDesc; 
		private ComLetterGeneratedType generationType;
		/**
		 * Null until set. The getter returns the list as stored.
		 */
		private List dataElementList;
		
	//constructors
		public CommsTemplate() {
		}

		/**
		 * Sets the identifier at construction, so hashCode is based on it from the first call.
		 */
		public CommsTemplate(BigDecimal identifier) {
			this.setIdentifier(identifier);
		}

  //properties
    /**
     * Gets the letterType
     * @return Returns a ComLetterType
     */
    public ComLetterType getLetterType() {
        return this.letterType;
    }
    /**
     * Sets the letterType
     * @param letterType The letterType to set.
     */
    public void setLetterType(ComLetterType letterType) {
        this.letterType = letterType;
    }
    /**
     * Gets the commsTemplateName
     * @return Returns a String
     */
    public String getCommsTemplateName() {
        return this.commsTemplateName;
    }
    /**
     * Sets the commsTemplateName
     * @param commsTemplateName The commsTemplateName to set.
     */
    public void setCommsTemplateName(String commsTemplateName) {
        this.commsTemplateName = commsTemplateName;
    }
    /**
     * Gets the commsTemplateFormNumber
     * @return Returns a String
     */
    public String getCommsTemplateFormNumber() {
        return this.commsTemplateFormNumber;
    }
    /**
     * Sets the commsTemplateFormNumber
     * @param commsTemplateFormNumber The commsTemplateFormNumber to set.
     */
    public void setCommsTemplateFormNumber(String commsTemplateFormNumber) {
        this.commsTemplateFormNumber = commsTemplateFormNumber;
    }
    /**
     * Gets the commsTemplateDesc
     * @return Returns a String
     */
    public String getCommsTemplateDesc() {
        return this.commsTemplateDesc;
    }
    /**
     * Sets the commsTemplateDesc
     * @param commsTemplateDesc The commsTemplateDesc to set.
     */
    public void setCommsTemplateDesc(String commsTemplateDesc) {
        this.commsTemplateDesc = commsTemplateDesc;
    }
    /**
     * Gets the generationType
     * @return Returns a ComLetterGeneratedType
     */
    public ComLetterGeneratedType getGenerationType() {
        return this.generationType;
    }
    /**
     * Sets the generationType
     * @param generationType The generationType to set.
     */
    public void setGenerationType(ComLetterGeneratedType generationType) {
        this.generationType = generationType;
    }
    /**
     * Gets the dataElementList
     * @return Returns a List
     */
    public List getDataElementList() {
        return this.dataElementList;
    }
    /**
     * Sets the dataElementList
     * @param dataElementList The dataElementList to set.
     */
    public void setDataElementList(List dataElementList) {
        this.dataElementList = dataElementList;
    }
    
	public boolean equals(Object rhs)	{
        if (rhs == null)
             return false;
        if (!(rhs instanceof CommsTemplate))
             return false;
	    CommsTemplate that = (CommsTemplate)rhs;
	    // Identifiers are compared only when both are non-null. If either is null, the two
	    // templates count as equal only when they are the same object.
	    if (this.getIdentifier() == null || that.getIdentifier() == null)
	       return this == that;
	    if (!this.getIdentifier().equals(that.getIdentifier()))
	       return false;
	    return true;
     }

	public int hashCode() {
        // Zero marks a hash not yet computed. A result is cached only once an identifier is set,
        // so a hash taken before the identifier is assigned is not kept. With no identifier
        // the value is 17 * 37 = 629.
        if (this.hashValue == 0) {
	      int result = 17;
              int identifierValue = this.getIdentifier() == null 
                     ? 0 : this.getIdentifier().hashCode();
	      result = result * 37 + identifierValue;
	      if (this.getIdentifier() == null)
	         return result;
	      this.hashValue = result;
	   }
	   return this.hashValue;
	}
}
