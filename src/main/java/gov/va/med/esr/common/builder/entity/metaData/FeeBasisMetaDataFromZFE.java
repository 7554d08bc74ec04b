/*
 * Gives fee basis values for one HL7 ZFE, adding the report site from the message header's sending
 * facility. The authorization dates are read directly from the ZFE. The program and treatment type
 * are composite fields, parsed into CE objects in the constructor and reduced to their ID
 * component. Each getter returns null when its source is absent.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.CE;
import gov.va.med.esr.common.builder.entity.FeeBasisMetaData;
import gov.va.med.esr.common.model.ee.FeeBasis;
import gov.va.med.fw.hl7.segment.MSH;
import gov.va.med.fw.hl7.segment.ZFE;

/**
 * Wrapper object for fee basis data from a ZFE and the MSH containing additional metadata.
 */
public class FeeBasisMetaDataFromZFE extends AbstractMetaData implements FeeBasisMetaData {
	private FeeBasis entity;

	private CE treatmentCode;
	private CE feeBasisProgram;
	private MSH msh;
	private ZFE zfe;

	/**
	 * Constructor.
	 * @param zfe the current ZFE
	 * @param msh the current MSH
	 */
	public FeeBasisMetaDataFromZFE(ZFE zfe, MSH msh) {
		this.msh = msh;
		this.zfe = zfe;
		// Both composites are split with the ZFE's own component delimiter. A null ZFE leaves both
		// CE fields null, which the program and treatment getters check before reading the ID.
		this.feeBasisProgram = (zfe == null) ? 
				null : CE.create(zfe.getFeeBasisProgram(), zfe.getComponentDelimiter());
		this.treatmentCode = (zfe == null) ? 
				null : CE.create(zfe.getTreatmentCode(), zfe.getComponentDelimiter());
	}
	
	public FeeBasis getEntity() {
		return this.entity;
	}
	public void setEntity(FeeBasis mostRecentFeeBasis) {
		this.entity = mostRecentFeeBasis;
	}
	public String getAuthorizationFromDate() {
		return (this.zfe == null) ? null : this.zfe.getAuthorizationFromDate();
	}
	public String getAuthorizationToDate() {
		return (this.zfe == null) ? null : this.zfe.getAuthorizationToDate();
	}
	public String getFeeBasisProgram() {
		return (this.feeBasisProgram == null) ? null : super.getValue(this.feeBasisProgram.getID());
	}
	public String getReportSite() {
		return (this.msh == null) ? null : this.msh.getSendingFacility();
	}
	public String getTreatmentTypeCode() {
		return (this.treatmentCode == null) ? null : super.getValue(this.treatmentCode.getID());
	}
}
