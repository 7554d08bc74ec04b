/*
 * Holds the optimistic-lock version and the audit fields: who created and modified the entity and
 * when. It also contributes the version and modification time to toString output. The fields are
 * plain properties with no rules of their own; all start as null.
 */
package gov.va.med.fw.model;

import gov.va.med.fw.security.Principal;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * An entity with an optimistic-lock version and audit fields, which EntityInterceptor stamps on
 * save, update and delete.
 */
public abstract class AbstractVersionedEntity extends AbstractEntity {

	private static final long serialVersionUID = 5514287296853463702L;

	/**
	 * A null version means the entity has not been given one; AbstractKeyedEntity copies it into
	 * every key it builds.
	 */
	private Integer version;
	private Principal createdBy;
	private Date createdOn;
	private Principal modifiedBy;
	private Date modifiedOn;

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Principal getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Principal createdBy) {
		this.createdBy = createdBy;
	}

	public Date getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	public Principal getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(Principal modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public Date getModifiedOn() {
		return modifiedOn;
	}

	public void setModifiedOn(Date modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	protected void buildToString(ToStringBuilder builder) {
		// Only version and modifiedOn are appended; the creator, creation time and modifier stay
		// out of toString output.
		builder.append("version", version).append("modifiedOn", modifiedOn);
	}
}
