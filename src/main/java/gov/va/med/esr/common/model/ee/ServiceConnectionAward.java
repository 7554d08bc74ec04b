/*
 * Holds a service connection award: connection flag, percentage, award date, permanent-and-total
 * flag and effective date, unemployable flag, combined percentage effective date, and a set of
 * rated disabilities. The disability set keeps a two-way link: adding a disability also points its
 * back-reference at this award, and removing all of them nulls each back-reference before the set
 * is cleared. The set is created lazily and exposed only as a read-only live view, so every change
 * must go through the add and removeAll methods to keep both sides consistent. buildToString
 * prints the scalar fields but not the disabilities.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Service connection award of a person with its rated disabilities.
 */
public class ServiceConnectionAward extends AbstractKeyedEntity {

	private static final long serialVersionUID = 506706893817072518L;

	private Boolean serviceConnectedIndicator;
	/**
	 * Boxed Integer with no range check, so null, negative or values above 100 are stored as
	 * given.
	 */
	private Integer serviceConnectedPercentage;
	private Date awardDate;
	private Boolean permanentAndTotal;
	private Date permanentAndTotalEffectiveDate;
	private Boolean unemployable;
	private Date combinedServiceConnectedPercentageEffectiveDate;
	private Set internalRatedDisabilities;

	public Boolean getServiceConnectedIndicator() {
		return this.serviceConnectedIndicator;
	}

	public void setServiceConnectedIndicator(Boolean serviceConnectedIndicator) {
		this.serviceConnectedIndicator = serviceConnectedIndicator;
	}

	public Integer getServiceConnectedPercentage() {
		return this.serviceConnectedPercentage;
	}

	public void setServiceConnectedPercentage(Integer serviceConnectedPercentage) {
		this.serviceConnectedPercentage = serviceConnectedPercentage;
	}

	public Date getAwardDate() {
		return this.awardDate;
	}

	public void setAwardDate(Date awardDate) {
		this.awardDate = awardDate;
	}

	/**
	 * Returns the boxed value, so null is possible and unboxing it in a condition would throw
	 * NullPointerException.
	 */
	public Boolean isPermanentAndTotal() {
		return this.permanentAndTotal;
	}

	public void setPermanentAndTotal(Boolean permanentAndTotal) {
		this.permanentAndTotal = permanentAndTotal;
	}

	public Date getPermanentAndTotalEffectiveDate() {
		return this.permanentAndTotalEffectiveDate;
	}

	public void setPermanentAndTotalEffectiveDate(Date permanentAndTotalEffectiveDate) {
		this.permanentAndTotalEffectiveDate = permanentAndTotalEffectiveDate;
	}

	/**
	 * Boxed like isPermanentAndTotal, so callers must handle null.
	 */
	public Boolean isUnemployable() {
		return this.unemployable;
	}

	public void setUnemployable(Boolean unemployable) {
		this.unemployable = unemployable;
	}

	public Date getCombinedServiceConnectedPercentageEffectiveDate() {
		return this.combinedServiceConnectedPercentageEffectiveDate;
	}

	public void setCombinedServiceConnectedPercentageEffectiveDate(Date combinedServiceConnectedPercentageEffectiveDate) {
		this.combinedServiceConnectedPercentageEffectiveDate = combinedServiceConnectedPercentageEffectiveDate;
	}

	/**
	 * Lazy creation lets a never-populated award behave as having no disabilities.
	 */
	private Set getInternalRatedDisabilities() {
		if (this.internalRatedDisabilities == null)
			this.internalRatedDisabilities = new HashSet();
		return this.internalRatedDisabilities;
	}

	/**
	 * Read-only live view; attempts to modify it throw UnsupportedOperationException.
	 */
	public Set getRatedDisabilities() {
		return Collections.unmodifiableSet(getInternalRatedDisabilities());
	}

	public void addRatedDisability(RatedDisability ratedDisability) {
		// Null is rejected first, so a failed call neither adds to the set nor touches any
		// back-reference.
		Validate.notNull(ratedDisability, "Null ratedDisability specified.");
		getInternalRatedDisabilities().add(ratedDisability);
		// Sets the child's back-reference after the add, so both sides point at each other. Adding
		// the same disability twice leaves one set entry and simply reassigns the same reference.
		ratedDisability.setServiceConnectionAward(this);
	}

	/**
	 * The back-references must be cleared before clear(), because afterwards the set no longer
	 * holds the children to reach them. With two disabilities, both get a null award, and then the
	 * set becomes empty.
	 */
	public void removeAllRatedDisability() {
		for (Iterator i = getInternalRatedDisabilities().iterator(); i.hasNext();)
			((RatedDisability) i.next()).setServiceConnectionAward(null);
		getInternalRatedDisabilities().clear();
	}

	/**
	 * The rated disabilities are left out, so printing an award does not walk its children or
	 * their back-references.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("serviceConnectedIndicator", this.serviceConnectedIndicator);
		builder.append("serviceConnectedPercentage", this.serviceConnectedPercentage);
		builder.append("awardDate", this.awardDate);
		builder.append("permanentAndTotal", this.permanentAndTotal);
		builder.append("permanentAndTotalEffectiveDate", this.permanentAndTotalEffectiveDate);
		builder.append("unemployable", this.unemployable);
		builder.append("combinedServiceConnectedPercentageEffectiveDate", this.combinedServiceConnectedPercentageEffectiveDate);
	}
}
