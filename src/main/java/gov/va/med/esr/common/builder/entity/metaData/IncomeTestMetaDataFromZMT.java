/*
 * Builds IncomeTestMetaData from HL7 segments: a list of ZMT means-test segments, NTE notes, a ZIC
 * income segment, a ZPD patient segment and a site string. processZMTs runs first and picks the
 * first ZMT carrying a means test date as the primary source for most getters. It turns each such
 * ZMT into a status entry and treats a ZMT with a date but an empty status as a delete request
 * that discards everything gathered. Hardship is then derived from the primary ZMT, and NTE
 * comments are joined into one string. Getters backed by the primary ZMT return null when there is
 * none.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.FT;
import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.builder.entity.HardshipMetaData;
import gov.va.med.esr.common.builder.entity.IncomeTestMetaData;
import gov.va.med.esr.common.builder.entity.IncomeTestStatusMetaData;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.fw.hl7.segment.NTE;
import gov.va.med.fw.hl7.segment.ZIC;
import gov.va.med.fw.hl7.segment.ZMT;
import gov.va.med.fw.hl7.segment.ZPD;

import java.util.ArrayList;
import java.util.List;

public class IncomeTestMetaDataFromZMT extends AbstractMetaData implements
		IncomeTestMetaData {
	private IncomeTest entity;
	private ZIC zic;
	private ZMT zmt;
	private ZPD zpd;
	private HardshipMetaData hardship;
	private IncomeTestStatusMetaData[] statuses;
	private String comments, site;
	private boolean containsDeleteRequest = false;
	public IncomeTestMetaDataFromZMT(ZPD zpd,List zmts, List ntes, ZIC zic, String site){
		processZMTs(zmts);
		this.zic = zic;
		// This must follow processZMTs, because it reads this.zmt, which only that method sets;
		// without a primary ZMT, for example after a delete request, there is no hardship.
		this.hardship = zmt==null?null:new HardshipMetaDataFromZMT(zmt);
		this.site = site;
		this.comments = processComments(ntes);
		this.zpd = zpd;
	}
	/**
	 * Each NTE comment is split on its repeat delimiter by FT.create, and the pieces are joined
	 * with newlines. Pieces "A", "\"\"" and "B" give "A\nB". The method returns null when no NTE
	 * has a usable piece.
	 */
	private String processComments(List ntes){
		String comment=null, convertedComment;
		FT fts[];
		for (int nteIndex = 0; nteIndex <(ntes == null ? 0 : ntes.size()); nteIndex++) {
			NTE nte = (NTE)ntes.get(nteIndex);
			fts = FT.create(nte.getComment(), nte.getRepeatDelimiter());
			for (int i = 0; i < (fts==null ? 0 : fts.length); i++) {
				convertedComment = fts[i].getDataString();   
				// Empty pieces and the HL7 explicit-null value of two double quotes are skipped;
				// the first kept piece starts the text without a leading newline.
				if (convertedComment != null && convertedComment.length() > 0 && !"\"\"".equals(convertedComment))
					comment = (comment==null?"":comment+"\n")+convertedComment;
			}
		}
		return comment;
	}
	private boolean isDeleteRequest(ZMT zmt){
		// A delete request is a ZMT with a non-empty means test date and an empty status; the
		// status is assumed non-null here, since a null status with a date present throws
		// NullPointerException.
		return (zmt.getMeansTestDate() !=null &&  !zmt.getMeansTestDate().equals("" )&& zmt.getMeansTestStatus().equals(""));
	}

	private void processZMTs(List zmts){
		List<IncomeTestStatusMetaData> filledZMTs = new ArrayList<IncomeTestStatusMetaData>(); 
		for(int index=0; index<(zmts==null ? 0:zmts.size()); index++){
			ZMT zmt = (ZMT)zmts.get(index);
			// On a delete request the loop stops, so later ZMTs are never examined, and earlier
			// statuses and the primary ZMT are discarded.
			if(isDeleteRequest(zmt)){
				this.zmt = null; 
				filledZMTs.clear();
				containsDeleteRequest = true;
				break;
			}else if (zmt.getMeansTestDate() !=null &&  !zmt.getMeansTestDate().equals("" )){
				// Only the first dated ZMT becomes the primary source; later dated ZMTs contribute
				// statuses only.
				if(this.zmt == null)  
					this.zmt = zmt;
				filledZMTs.add(new IncomeTestStatusMetaDataFromZMT(zmt));
			}
		}
		// statuses is always a non-null array, possibly of length zero.
		statuses = new IncomeTestStatusMetaData[filledZMTs.size()];
		if(filledZMTs.size()>0){
			statuses = filledZMTs.toArray(statuses);
		}
	}
	public IncomeTest getEntity() {
		return entity;
	}

	public void setEntity(IncomeTest entity) {
		this.entity = entity;
	}

	@Override
	public String getAdjudicationDate() {
		return zmt==null?null:zmt.getAdjudicationDate();
	}

	@Override
	public String getAgreesToPayDeductible() {
		return zmt==null?null:zmt.getAgreedToPayDeductible();
	}

	@Override
	public String getComments() {
		return comments;
	}

	@Override
	public String getDateMTNoLongerRequired() {
	    return null;
	}

	@Override
	public String getDeductibleExpenses() {
		return zmt==null?null:zmt.getDeductibleExpenses();
	}

	@Override
	public String getDiscloseFinancialInformation() {
		if(zmt== null)return null;
		// The declines-to-give flag is inverted: "0" or "N" gives "1", "1" or "Y" gives "0", and
		// any other value, including null, gives "1"; only an explicit decline yields "0".
		return ("0".equals(zmt.getDeclinesToGiveIncomeInfo()) || "N".equals(zmt.getDeclinesToGiveIncomeInfo()))?"1":
			("1".equals(zmt.getDeclinesToGiveIncomeInfo()) || "Y".equals(zmt.getDeclinesToGiveIncomeInfo()))?"0":"1";
	}

	@Override
	public String getEffectiveDate() {
		return zmt==null?null:zmt.getMeansTestDate();
	}

	@Override
	public AddressMetaData getGMTAddress() {
		return null;
	}

	@Override
	public String getGMTThresholdAmount() {
		return zmt==null?null:zmt.getGmtThreshold();
	}

	@Override
	public HardshipMetaData getHardship() {
		return hardship;
	}

	@Override
	public String getIncomeVerificationStatus() {
	    return null;
	}
	@Override
	public String getIncomeVerificationStatusDate() {
		return zmt==null?null:zmt.getIvmVerifiedMTCompletedDate();
	}

	@Override
	public String getIncomeYear() {
		// The income year comes from the ZIC segment, not from the ZMT, so it is available even
		// when no ZMT was kept.
		return zic==null?null:zic.getIncomeYear();
	}

	@Override
	public String getIVMTestCompletionDate() {
	    return null;
	}

	@Override
	public String getNetWorth() {
		return zmt==null?null:zmt.getNetWorth();
	}

	@Override
	public String getPreviousYearThresholdApplies() {
		return zmt==null?null:zmt.getPreviousYearMTThresholdFlag();
	}

	@Override
	public String getPrimaryIncomeTest() {
		return zmt==null?null:zmt.getPrimaryTest();
	}

	@Override
	public String getReasonMTNoLongerRequired() {
	    return null;
	}

	@Override
	public String getRefusedToSign() {
		return zmt==null?null:zmt.getRefusedToSign();
	}

	@Override
	public String getSignatureDate() {
		return zmt==null?null:zmt.getVeteranTestSignedDate();
	}

	@Override
	public String getSiteConductingTest() {
		return zmt==null?null:zmt.getTestConductingSite();
	}

	@Override
	public String getSource() {
		return zmt==null?null:zmt.getTestSource();
	}

	@Override
	public IncomeTestStatusMetaData[] getStatuses() {
		return statuses;
	}

	@Override
	public String getThresholdA() {
		return zmt==null?null:zmt.getThresholdA();
	}

	@Override
	public String getTotalIncome() {
		return zmt==null?null:zmt.getIncome();
	}

	@Override
	public String getTotalNumberOfDependents() {
		return zmt==null?null:zmt.getTotalDependents();
	}

	@Override
	public String getType() {
		return zmt==null?null:zmt.getTestType();
	}

	@Override
	public String getSite() {
		return site;
	}
	
	@Override
	public String getRxCopayExemptionStatus(){
		// The medication copay exemption status is read from the ZPD segment, independently of
		// whether a ZMT was kept.
		return zpd==null?null:zpd.getMedicationCopayExemptionStatus();
	}
	@Override
	public boolean isContainsDeleteRequest() {
		return containsDeleteRequest;
	}
	@Override
	public String getIVMConversionDate() {
		return null;
	}
	@Override
	public String getPg8RelaxationIndicator() {
		return null;
	}
	@Override
	public String getIvmCaseStatus() {
		return null;
	}
	@Override
	public String getBtFinancialInd() {
		return null;
	}

}
