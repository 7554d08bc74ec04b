/*
 * Reads one ZMH military history segment as a service episode. The constructor parses the service
 * indicator into a coded element and the entry/separation field into a date range, using the
 * segment's component and sub-component delimiters; the getters then pick parts of those parsed
 * values. A null segment leaves every parsed value null, so each getter returns null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.CE;
import gov.va.med.esr.common.builder.datatype.metadata.DR;
import gov.va.med.esr.common.builder.datatype.metadata.TS;
import gov.va.med.esr.common.builder.entity.MilitaryServiceEpisodeMetaData;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.fw.hl7.segment.ZMH;

public class MilitaryServiceEpisodeMetaDataFromZMH extends AbstractMetaData implements MilitaryServiceEpisodeMetaData
{
    private MilitaryServiceEpisode entity;
    private CE indicator;
    private DR dateRange;
    private ZMH zmh;

    public MilitaryServiceEpisodeMetaDataFromZMH(ZMH zmh) {
        this.indicator = (zmh == null ? null : CE.create(zmh.getServiceIndicator(), zmh.getComponentDelimiter()));
        this.dateRange = (zmh == null ? null : DR.create(zmh.getServiceEntryDateAndServiceSeparationDate(), zmh.getComponentDelimiter(), zmh.getSubComponentDelimiter()));
        this.zmh = zmh;
    }

    private String getValueFromTS(TS value) {
        // Unwraps the date-time of one end of the range; a missing end yields null rather than an
        // exception.
        return (value == null ? null : super.getValue(value.getDateTime()));
    }

    public MilitaryServiceEpisode getEntity() {
        return entity;
    }

    public void setEntity(MilitaryServiceEpisode entity) {
        this.entity = entity;
    }

    public String getDischargeType() {
        // The service indicator packs three values: its coding-system component is the discharge
        // type, its ID is the branch and its text is the service number.
        return (indicator == null ? null : super.getValue(indicator.getCodingSystem()));
    }

    public String getEndDate() {
        return (dateRange == null ? null : getValueFromTS(dateRange.getEndDateTime()));
    }

    public String getServiceBranch() {
        return (indicator == null ? null : super.getValue(indicator.getID()));
    }

    public String getServiceNumber() {
        return (indicator == null ? null : super.getValue(indicator.getText()));
    }

    public String getStartDate() {
        return (dateRange == null ? null : getValueFromTS(dateRange.getStartDateTime()));
    }

    public String getServiceComponent() {
    	// Read straight from the segment, not from the parsed indicator.
    	return (zmh == null ? null : zmh.getServiceComponent());
    }
}
