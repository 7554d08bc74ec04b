/*
 * Adds a BigDecimal identifier to a versioned entity and derives its EntityKey from that
 * identifier, the current version and the runtime class. An entity can be rebuilt from a key and,
 * through the second constructor, from stored audit timestamps and a version.
 */
package gov.va.med.fw.model;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An entity identified by a numeric identifier; its EntityKey carries the identifier, the class
 * and the version.
 */
public abstract class AbstractKeyedEntity extends AbstractVersionedEntity {

	private static final long serialVersionUID = -3536129858834224838L;

	private BigDecimal identifier;

	protected AbstractKeyedEntity() {
	}

	protected AbstractKeyedEntity(EntityKey key) {
		// The key value must already be a BigDecimal, or the cast throws ClassCastException.
		// EntityKeyFactory turns numeric strings into BigDecimals for this.
		identifier = (BigDecimal) key.getKeyValue();
		// Only versioned keys carry a version; a plain key leaves the version unset.
		if (key instanceof VersionedEntityKey)
			setVersion(((VersionedEntityKey) key).getVersion());
	}

	/**
	 * Restores an entity with its stored timestamps and version.
	 */
	protected AbstractKeyedEntity(EntityKey key, Date createdOn, Date modifiedOn, Integer version) {
		this(key);
		setCreatedOn(createdOn);
		setModifiedOn(modifiedOn);
		// The explicit version replaces any version taken from the key, even when it is null.
		setVersion(version);
	}

	public BigDecimal getIdentifier() {
		return identifier;
	}

	public void setIdentifier(BigDecimal identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return the key of this entity, or null while it has no identifier
	 */
	public EntityKey getEntityKey() {
		// A new key is built on every call, so it reflects the version at the time of the call. An
		// entity not yet given an identifier has no key and is skipped by getEntityByEntityKey.
		return identifier == null ? null : EntityKeyFactory.createEntityKey(identifier, getVersion(), getClass());
	}

	protected void buildToString(ToStringBuilder builder) {
		builder.append("identifier", identifier);
		// The identifier is appended before the superclass fields, so it comes first in toString
		// output.
		super.buildToString(builder);
	}
}
