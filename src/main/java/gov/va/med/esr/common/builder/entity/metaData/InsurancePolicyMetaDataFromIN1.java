/*
 * Abstract base for insurance policy metadata taken from one IN1 segment plus a reporting site.
 * The constructor eagerly builds four wrappers from the segment: the address, the business phone,
 * the plan and the subscriber. All four are null when the segment is null. The getters return
 * these same objects on every call. Subclasses supply the remaining InsurancePolicyMetaData
 * methods.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.AD;
import gov.va.med.esr.common.builder.datatype.metadata.TN;
import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.builder.entity.InsurancePlanMetaData;
import gov.va.med.esr.common.builder.entity.InsurancePolicyMetaData;
import gov.va.med.esr.common.builder.entity.InsuranceSubscriberMetaData;
import gov.va.med.esr.common.builder.entity.PhoneMetaData;
import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.fw.hl7.segment.IN1;

public abstract class InsurancePolicyMetaDataFromIN1 extends AbstractMetaData implements
		InsurancePolicyMetaData {

	private AddressMetaData address;
	private PhoneMetaData phone;
	private InsurancePlanMetaData plan;
	private InsuranceSubscriberMetaData subscriber;
	private String site;
	public InsurancePolicyMetaDataFromIN1(IN1 in1,String site){
		this.site = site;
		// The company address field is parsed into an AD using the segment's own component
		// delimiter, so components split correctly whatever delimiter the message declares.
		address = in1==null ? null:new AddressMetaDataFromAD(AD.create(in1.getInsuranceCompanyAddress(),in1.getComponentDelimiter()));
		// The company phone number is parsed as a TN and tagged with the business phone type name,
		// which is why it is exposed as the business phone.
		phone = in1==null ? null:new PhoneMetaDataFromTN(TN.create(in1.getInsuranceCompanyPhoneNumber()), PhoneType.CODE_BUSINESS.getName());
		plan = in1 == null ? null:new InsurancePlanMetaDataFromIN1(in1);
		subscriber = in1 == null ? null:new InsuranceSubscriberMetaDataFromIN1(in1);
	}
	@Override
	public AddressMetaData getAddress() {
		return address;
	}

	@Override
	public PhoneMetaData getBusinessPhone() {
		return phone;
	}

	@Override
	public InsurancePlanMetaData getPlan() {
		return plan;
	}

	@Override
	public InsuranceSubscriberMetaData getSubscriber() {
		return subscriber;
	}
	@Override
	public String getReportSite() {
		// The site is stored as passed to the constructor, even when the IN1 segment is null.
		return site;
	}
	
}
