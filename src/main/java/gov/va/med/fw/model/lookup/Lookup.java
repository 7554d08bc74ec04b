package gov.va.med.fw.model.lookup;

/**
 * Represents an entity responsible for lookup related functionality. The sole purpose of a "lookup" 
 * entities is to provide static data for use by other entities.
 * 
 * Lookup is a slender interface that does not currently have the conventional <code>Entity</code> methods. 
 * Lookup will only contain the methods absolutely necessary to provide 
 * access to the data exposed by a lookup entity. 
 */
public interface Lookup {
	
	
	/**
	 * @return Returns the short code representation of the Lookup.
	 */
	public String getCode();
	
	
	/**
	 * @return Returns the long description representation of the Lookup.
	 */
	public String getDescription();
	
}
