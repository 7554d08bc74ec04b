/*
 * Adapts one ZMH segment into conflict experience metadata. The constructor parses the service
 * indicator as a CE and the entry and separation dates as a DR, using the segment's delimiters.
 * The getters then choose values by whether the history type is the OEF/OIF episode.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.CE;
import gov.va.med.esr.common.builder.datatype.metadata.DR;
import gov.va.med.esr.common.builder.datatype.metadata.TS;
import gov.va.med.esr.common.builder.entity.ConflictExperienceMetaData;
import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.fw.hl7.segment.ZMH;

/**
 * Reads a conflict experience from a ZMH. The conflict is the history type, and ZMH-3 holds the
 * Y/N indicator; for an OEF/OIF episode ZMH-3 holds the conflict location instead and there is
 * no indicator.
 */
public class ConflictExperienceMetaDataFromZMH extends AbstractMetaData implements ConflictExperienceMetaData {
	private ConflictExperience entity;
	private ZMH zmh;
	private CE indicator;
	private DR dateRange;

	public ConflictExperienceMetaDataFromZMH(ZMH zmh) {
		this.zmh = zmh;
		// Parsed once here so that the getters only read the CE and DR; the constructor needs a
		// non-null zmh.
		this.indicator = CE.create(zmh.getServiceIndicator(), zmh.getComponentDelimiter());
		this.dateRange = DR.create(zmh.getServiceEntryDateAndServiceSeparationDate(), zmh.getComponentDelimiter(), zmh.getSubComponentDelimiter());
	}

	private boolean isOEFOIF() {
		// The constant comes first, so a null history type gives false rather than an exception.
		return MetaDataConstants.OEF_OIF_EPISODE.equals(zmh.getMilitaryHistoryType());
	}
	private String getValueFromTS(TS value) {
		// Gives null when either the TS or its date-time component is missing.
		return (value == null ? null : super.getValue(value.getDateTime()));
	}

	public ConflictExperience getEntity() {
		return this.entity;
	}
	public void setEntity(ConflictExperience entity) {
		this.entity = entity;
	}
	public String getConflict() {
		// For OEF/OIF the CE identifier is the conflict; otherwise the history type itself is the
		// conflict.
		return isOEFOIF() ? (indicator == null ? null : super.getValue(indicator.getID())) : zmh.getMilitaryHistoryType();
	}
	public String getIndicator() {
		// Gives null for OEF/OIF, because ZMH-3 holds the location there, and null when the
		// indicator could not be parsed.
		return (isOEFOIF() || indicator == null) ? null : super.getValue(indicator.getID());
	}
	public String getStartDate() {
		// Gives null when the range or its start is absent, and the same holds for the end date
		// below.
		return (dateRange == null ? null : getValueFromTS(dateRange.getStartDateTime()));
	}
	public String getEndDate() {
		return (dateRange == null ? null : getValueFromTS(dateRange.getEndDateTime()));
	}
}
