/*
 * Describes one episode of military service: service number, branch, imprecise start and end
 * dates, and discharge type and service component codes kept as raw strings. No check relates the
 * dates, so an end before a start or either date null is accepted as given. Setters store
 * references unchanged, and buildToString appends all six fields after the inherited ones.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.ServiceBranch;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One episode of military service.
 */
public class MilitaryServiceEpisode extends AbstractKeyedEntity {

	private static final long serialVersionUID = -114214061202026103L;

	private String serviceNumber;
	private ServiceBranch serviceBranch;
	/**
	 * ImpreciseDate rather than Date, so a partial date can be held; the end date uses the same
	 * type.
	 */
	private ImpreciseDate startDate;
	private ImpreciseDate endDate;
	/**
	 * Plain String, not a lookup, so no code table is applied on set.
	 */
	private String dischargeType;
	private String serviceComponent;

	public String getServiceNumber() {
		return this.serviceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	public ServiceBranch getServiceBranch() {
		return this.serviceBranch;
	}

	public void setServiceBranch(ServiceBranch serviceBranch) {
		this.serviceBranch = serviceBranch;
	}

	public ImpreciseDate getStartDate() {
		return this.startDate;
	}

	public void setStartDate(ImpreciseDate startDate) {
		this.startDate = startDate;
	}

	public ImpreciseDate getEndDate() {
		return this.endDate;
	}

	public void setEndDate(ImpreciseDate endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the character of service (discharge type) code as received
	 */
	public String getDischargeType() {
		return this.dischargeType;
	}

	public void setDischargeType(String dischargeType) {
		this.dischargeType = dischargeType;
	}

	/**
	 * @return the service component code as received
	 */
	public String getServiceComponent() {
		return this.serviceComponent;
	}

	public void setServiceComponent(String serviceComponent) {
		this.serviceComponent = serviceComponent;
	}

	/**
	 * Appends every field in declaration order after the base entity's fields.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("serviceNumber", this.serviceNumber);
		builder.append("serviceBranch", this.serviceBranch);
		builder.append("startDate", this.startDate);
		builder.append("endDate", this.endDate);
		builder.append("dischargeType", this.dischargeType);
		builder.append("serviceComponent", this.serviceComponent);
	}
}
