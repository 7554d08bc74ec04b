package gov.va.med.fw.model.lookup;

/**
 * Represents an entity responsible for named lookup related functionality. The sole purpose of a named "lookup" 
 * entities is to provide static data for use by other entities.
 * 
 * NamedLookup is a slender interface that does not currently have the conventional <code>Entity</code> methods. 
 * NamedLookup will only contain the methods absolutely necessary to provide 
 * read access to the data exposed by a lookup entity. 
 * 
 * @see Lookup
 */
public interface NamedLookup extends Lookup {
	
	
	/**
	 * @return Returns the name of the NamedLookup.
	 */
	public String getName();
	
}
