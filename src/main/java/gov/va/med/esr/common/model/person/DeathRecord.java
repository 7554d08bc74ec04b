/*
 * Holds a person's death date as an ImpreciseDate, the lazarusDate and report date as
 * java.util.Date, and the data source and receiving facility as lookups. Setters store values
 * without checks, and toString prints only the three dates.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.DeathDataSource;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Date of death of a person, with where and from which source it was reported.
 */
public class DeathRecord extends AbstractKeyedEntity {

	private static final long serialVersionUID = -4489620214873911062L;

	private ImpreciseDate deathDate;
	/**
	 * java.util.Date is mutable and the getter returns the held instance, so a caller that changes
	 * it changes this record. The same holds for deathReportDate.
	 */
	private Date lazarusDate;
	private Date deathReportDate;
	private DeathDataSource dataSource;
	private VAFacility facilityReceived;

	public ImpreciseDate getDeathDate() {
		return deathDate;
	}

	public void setDeathDate(ImpreciseDate deathDate) {
		this.deathDate = deathDate;
	}

	public Date getLazarusDate() {
		return lazarusDate;
	}

	public void setLazarusDate(Date lazarusDate) {
		this.lazarusDate = lazarusDate;
	}

	public Date getDeathReportDate() {
		return deathReportDate;
	}

	public void setDeathReportDate(Date deathReportDate) {
		this.deathReportDate = deathReportDate;
	}

	public DeathDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DeathDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public VAFacility getFacilityReceived() {
		return facilityReceived;
	}

	public void setFacilityReceived(VAFacility facilityReceived) {
		this.facilityReceived = facilityReceived;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// dataSource and facilityReceived are left out of the printed form.
		builder.append("deathDate", deathDate).append("lazarusDate", lazarusDate).append("deathReportDate", deathReportDate);
	}
}
