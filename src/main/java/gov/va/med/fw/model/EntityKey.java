package gov.va.med.fw.model;

import java.io.Serializable;

/**
 * Discriminator for an entity's unique identifier. 
 */
public interface EntityKey extends Serializable {
	
	/**
	 * Returns the value that uniquely identifies an entity. This value is an object
	 * that by an application and represents an entity's unique identifier.
	 * 
	 * @return Serializable the key value
	 */
	public Serializable getKeyValue();
	
	
	/**
	 * Returns the class of the persistent entity with which this
	 * key is associated.
	 * 
	 * @return Class the persistent entity class that represents this key.
	 */
	public Class getEntityClass();
	
	
	/**
	 * Returns the String representations of the key value. This value, in it's string
	 * form, should uniquely identify an entity within this entity's class.
	 * 
	 * @return String the String form of the key value. Null if <code>keyValue</code> is null.
	 */
	public String getKeyValueAsString();

}
