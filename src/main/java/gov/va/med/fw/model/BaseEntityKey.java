/*
 * Identifies a persisted entity by its class and key value, with an optional version. The version
 * travels with the key but plays no part in equals or hashCode, so keys read at different versions
 * still find each other in sets and maps.
 */
package gov.va.med.fw.model;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Key of an entity: its class, key value and, optionally, the version it was read at.
 */
public class BaseEntityKey implements VersionedEntityKey {

	private static final long serialVersionUID = -1815787127624497133L;

	private Serializable keyValue;
	private Integer version;
	private Class entityClass;

	public BaseEntityKey(Serializable keyValue, Class entityClass) {
		this(keyValue, null, entityClass);
	}

	public BaseEntityKey(Serializable keyValue, Integer version, Class entityClass) {
		this.keyValue = keyValue;
		this.version = version;
		this.entityClass = entityClass;
	}

	public Serializable getKeyValue() {
		return keyValue;
	}

	public Class getEntityClass() {
		return entityClass;
	}

	public String getKeyValueAsString() {
		// String form of the key value, used by equals and hashCode so that keys built from a
		// String and from a number with the same text agree.
		return keyValue == null ? null : keyValue.toString();
	}

	public Integer getVersion() {
		return version;
	}

	/**
	 * Drops the version carried by this key; afterwards getVersion returns null and toString omits
	 * the version.
	 */
	public void disableVersionCheck() {
		version = null;
	}

	/** Keys are equal when class and key value are; the version is not compared. */
	public boolean equals(Object o) {
		// Key values are compared by their text. BigDecimal 12 and String "12" are equal, but
		// BigDecimal "12.0" and "12" are not, because their strings differ.
		return o instanceof BaseEntityKey && new EqualsBuilder().append(entityClass, ((BaseEntityKey) o).entityClass)
				.append(getKeyValueAsString(), ((BaseEntityKey) o).getKeyValueAsString()).isEquals();
	}

	public int hashCode() {
		// Built from the same class and key-value text as equals, so equal keys always share a
		// hash code.
		return new HashCodeBuilder().append(entityClass).append(getKeyValueAsString()).toHashCode();
	}

	public String toString() {
		// Example: class a.b.Person, key 12 and version 3 give "a.b.Person[12, v3]"; with no
		// version, "a.b.Person[12]".
		return (entityClass == null ? "" : entityClass.getName()) + "[" + keyValue + (version == null ? "" : ", v" + version) + "]";
	}
}
