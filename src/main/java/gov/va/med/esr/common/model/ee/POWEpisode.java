/*
 * Describes one captivity episode as a Document: the PrisonerOfWar it is attached to, when capture
 * and release happened, where, for how long, and which document type and data source back it. The
 * class only stores values, and no setter validates or derives another, so numberOfDaysInCaptivity
 * is not recomputed from captureDate and releaseDate and may disagree with them. The link to
 * PrisonerOfWar is a plain reference; setting it does not add this episode to that object.
 * buildToString adds the episode's own fields after the parent Document's.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.POWCampLocation;
import gov.va.med.esr.common.model.lookup.POWDataSource;
import gov.va.med.esr.common.model.lookup.POWDocumentType;
import gov.va.med.esr.common.model.lookup.PrisonerOfWarLocation;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class POWEpisode extends Document {

	private static final long serialVersionUID = -7790636942564256641L;

	public PrisonerOfWar getPrisonerOfWar() {
		return this.prisonerOfWar;
	}
	public void setPrisonerOfWar(final PrisonerOfWar prisonerOfWar) {
		this.prisonerOfWar = prisonerOfWar;
	}

	public POWDocumentType getDocumentType() {
		return this.documentType;
	}

	public void setDocumentType(final POWDocumentType documentType) {
		this.documentType = documentType;
	}

	public POWDataSource getDataSource() {
		return this.dataSource;
	}
	public void setDataSource(final POWDataSource dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Capture and release are ImpreciseDate values, while dateEntered below is a full
	 * java.util.Date.
	 */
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
	public Integer getNumberOfDaysInCaptivity() {
		return this.numberOfDaysInCaptivity;
	}
	public void setNumberOfDaysInCaptivity(final Integer numberOfDaysInCaptivity) {
		this.numberOfDaysInCaptivity = numberOfDaysInCaptivity;
	}
	public Date getDateEntered() {
		return this.dateEntered;
	}
	public void setDateEntered(final Date dateEntered) {
		this.dateEntered = dateEntered;
	}
	public POWCampLocation getCampLocation() {
		return this.campLocation;
	}
	public void setCampLocation(final POWCampLocation campLocation) {
		this.campLocation = campLocation;
	}

	/**
	 * Property name differs from the field: confinementLocation is stored in location, and the
	 * string form labels it "location".
	 */
	public PrisonerOfWarLocation getConfinementLocation() {
		return this.location;
	}

	public void setConfinementLocation(final PrisonerOfWarLocation location) {
		this.location = location;
	}

	/**
	 * prisonerOfWar is left out of the appended fields, so the string form of an episode does not
	 * include that reference.
	 */
	@Override
	protected void buildToString(final ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("documentType", this.documentType);
		builder.append("dataSource", this.dataSource);
		builder.append("captureDate", this.captureDate);
		builder.append("releaseDate", this.releaseDate);
		builder.append("numberOfDaysInCaptivity", this.numberOfDaysInCaptivity);
		builder.append("campLocation", this.campLocation);
		builder.append("location", this.location);
		builder.append("dateEntered", this.dateEntered);
	}

	private PrisonerOfWar prisonerOfWar = null;
	private POWDocumentType documentType = null;
	private POWDataSource dataSource =null;
	private ImpreciseDate captureDate = null;
	private ImpreciseDate releaseDate = null;
	private Integer numberOfDaysInCaptivity = null;
	private Date dateEntered = null;
	private POWCampLocation campLocation = null;
	private PrisonerOfWarLocation location = null;
}
