/*
 * Holds a registry entry for a prisoner of war: capture and release dates, days in captivity, camp
 * and confinement location, document type, data source, the date entered and the user who entered
 * it. It carries the same captivity fields as POWEpisode but extends Registry, has no
 * PrisonerOfWar reference and adds a user string. Values are stored as given, with no validation
 * or derivation between them. buildToString adds them after the Registry fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.POWCampLocation;
import gov.va.med.esr.common.model.lookup.POWDataSource;
import gov.va.med.esr.common.model.lookup.POWDocumentType;
import gov.va.med.esr.common.model.lookup.PrisonerOfWarLocation;
import gov.va.med.esr.common.model.registry.Registry;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PrisonerOfWarRecord extends Registry {

	/**
	 * Shares its value with POWEpisode; serialization ids are checked per class, so the repeat
	 * causes no clash, but changing it breaks reading earlier serialized records.
	 */
	private static final long serialVersionUID = -7790636942564256641L;

	public Date getDateEntered() {
		return this.dateEntered;
	}
	public void setDateEntered(final Date dateEntered) {
		this.dateEntered = dateEntered;
	}
	public ImpreciseDate getCaptureDate() {
		return this.captureDate;
	}
	public void setCaptureDate(final ImpreciseDate captureDate) {
		this.captureDate = captureDate;
	}
	public ImpreciseDate getReleaseDate() {
		return this.releaseDate;
	}
	public void setReleaseDate(final ImpreciseDate releaseDate) {
		this.releaseDate = releaseDate;
	}
	public POWCampLocation getCampLocation() {
		return this.campLocation;
	}
	public void setCampLocation(final POWCampLocation campLocation) {
		this.campLocation = campLocation;
	}

	public POWDataSource getDataSource() {
		return this.dataSource;
	}
	public void setDataSource(final POWDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public POWDocumentType getDocumentType() {
		return this.documentType;
	}
	public void setDocumentType(final POWDocumentType documentType) {
		this.documentType = documentType;
	}

	/**
	 * Kept independently of captureDate and releaseDate; nothing here recomputes it when either
	 * date changes.
	 */
	public Integer getNumberOfDaysInCaptivity() {
		return this.numberOfDaysInCaptivity;
	}
	public void setNumberOfDaysInCaptivity(final Integer numberOfDaysInCaptivity) {
		this.numberOfDaysInCaptivity = numberOfDaysInCaptivity;
	}

	/**
	 * The confinementLocation property is stored in the field location, which is also the label
	 * used in the string form.
	 */
	public PrisonerOfWarLocation getConfinementLocation() {
		return this.location;
	}

	public void setConfinementLocation(final PrisonerOfWarLocation newLocation) {
		this.location = newLocation;
	}

	/**
	 * Free-text user name, null until set, and appended last in the string form.
	 */
	public String getUser() {
		return this.user;
	}
	public void setUser(final String user) {
		this.user = user;
	}
	@Override
	protected void buildToString(final ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("location", this.location);
		builder.append("campLocation", this.campLocation);
		builder.append("captureDate", this.captureDate);
		builder.append("dataSource", this.dataSource);
		builder.append("dateEntered", this.dateEntered);
		builder.append("documentType", this.documentType);
		builder.append("numberOfDaysInCaptivity", this.numberOfDaysInCaptivity);
		builder.append("releaseDate", this.releaseDate);
		builder.append("user", this.user);
	}

	private ImpreciseDate captureDate = null;
	private ImpreciseDate releaseDate = null;
	private Date dateEntered = null;
	private POWCampLocation campLocation = null;
	private POWDataSource dataSource = null;
	private POWDocumentType documentType = null;
	private Integer numberOfDaysInCaptivity = null;
	private PrisonerOfWarLocation location = null;
	private String user = null;

}
