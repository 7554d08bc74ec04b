/*
 * Reads IN1 fields by position through Segment.getField, so each getter gives raw text, null when
 * empty and "" for an explicit null. Values with components come back unsplit.
 */
package gov.va.med.fw.hl7.segment;

import gov.va.med.fw.hl7.Segment;

/**
 * IN1 segment: insurance (HL7 v2.4).
 */
public class IN1 extends Segment {

	public String getInsuranceCompanyAddress() { return getField(5); }
	public String getInsuranceCompanyPhoneNumber() { return getField(7); }
	public String getPlanEffectiveDate() { return getField(12); }
	public String getPlanType() { return getField(15); }
	public String getInsuredName() { return getField(16); }
	public String getInsuredRelationToPatient() { return getField(17); }
	public String getPreadmitCertification() { return getField(28); }
	public String getPolicyNumber() { return getField(36); }
}
