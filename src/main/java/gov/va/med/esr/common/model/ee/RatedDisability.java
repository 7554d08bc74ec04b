/*
 * Records one rated disability under a ServiceConnectionAward: the disability, its percentage,
 * whether it is service connected, the affected extremity and its rating dates. Apart from plain
 * accessors, it supplies getPropertyValueMapForIdentity, whose map holds only the identifier, and
 * buildToString, which adds only disability, percentage and serviceConnected.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.DiagnosticExtremity;
import gov.va.med.esr.common.model.lookup.Disability;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.collections.OrderedMap;
import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.lang.builder.ToStringBuilder;

public class RatedDisability extends AbstractKeyedEntity {

	private static final long serialVersionUID = -9181352550740099727L;

	public ServiceConnectionAward getServiceConnectionAward() {
		return this.serviceConnectionAward;
	}
	public void setServiceConnectionAward(final ServiceConnectionAward serviceConnectionAward) {
		this.serviceConnectionAward = serviceConnectionAward;
	}
	public Disability getDisability() {
		return this.disability;
	}
	public void setDisability(final Disability disability) {
		this.disability = disability;
	}
	public Integer getPercentage() {
		return this.percentage;
	}
	public void setPercentage(final Integer percentage) {
		this.percentage = percentage;
	}
	/**
	 * Returns the Boolean wrapper, which is null until set, so unboxing it directly in a condition
	 * throws NullPointerException.
	 */
	public Boolean isServiceConnected() {
		return this.serviceConnected;
	}
	public void setServiceConnected(final Boolean serviceConnected) {
		this.serviceConnected = serviceConnected;
	}

	public DiagnosticExtremity getDiagnosticExtremity() {
		return this.diagnosticExtremity;
	}
	public void setDiagnosticExtremity(final DiagnosticExtremity diagnosticExtremity) {
		this.diagnosticExtremity = diagnosticExtremity;
	}

	public ImpreciseDate getRatingDate() {
		return ratingDate;
	}
	public void setRatingDate(ImpreciseDate date) {
		ratingDate = date;
	}

	public ImpreciseDate getOriginalEffectiveRatingDate() {
		return originalEffectiveRatingDate;
	}
	public void setOriginalEffectiveRatingDate(ImpreciseDate date) {
		this.originalEffectiveRatingDate = date;
	}

	@Override
	protected void buildToString(final ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("disability", this.disability);
		builder.append("percentage", this.percentage);
		builder.append("serviceConnected", this.serviceConnected);
	}

	/**
	 * Builds an ordered map with a single "identifier" entry. While getIdentifier() is null, the
	 * entry is System.identityHashCode(this), so two unsaved instances normally differ even when
	 * all their fields are equal; once an identifier is set, that identifier is used instead. The
	 * same object therefore yields something like 12345678 before it gets an identifier and the
	 * identifier itself afterwards, and anything computed from this map changes at that point.
	 */
	protected OrderedMap getPropertyValueMapForIdentity() {
		OrderedMap map = new ListOrderedMap();
		if (this.getIdentifier() == null) {
			map.put("identifier", new Integer(System.identityHashCode(this)));
		} else {
			map.put("identifier", this.getIdentifier());
		}
		return map;

	}

	private ServiceConnectionAward serviceConnectionAward;
	private Disability disability = null;
	private Integer percentage = null;
	private Boolean serviceConnected = null;
	private DiagnosticExtremity diagnosticExtremity = null;
	private ImpreciseDate originalEffectiveRatingDate;
	private ImpreciseDate ratingDate;

}
