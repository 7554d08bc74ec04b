/*
 * Adapts an IncomeTestInfo from an external service into the string-based IncomeTestMetaData the
 * builder reads. The constructor calls processIncomeTestInfo, which either marks the record as a
 * delete request or keeps the info and wraps each of its statuses as an
 * IncomeTestStatusMetaDataFromIVM. Getters read the kept info, and each one that uses it returns
 * null when it is absent; many getters return null unconditionally. Dates leave as yyyyMMdd
 * strings through toImpreciseDateFormat, Booleans as "Y"/"N", and the test type is trimmed by
 * processIncomingCode.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.AddressMetaData;
import gov.va.med.esr.common.builder.entity.HardshipMetaData;
import gov.va.med.esr.common.builder.entity.IncomeTestMetaData;
import gov.va.med.esr.common.builder.entity.IncomeTestStatusMetaData;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.service.external.person.IncomeTestInfo;
import gov.va.med.esr.service.external.person.IncomeTestStatusInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IncomeTestMetaDataFromIVM extends AbstractMetaData implements
		IncomeTestMetaData {
	private IncomeTest entity;
	private IncomeTestInfo ivmIncomeTestInfo;
	private IncomeTestStatusMetaData[] statuses;
	private String site;
	private boolean containsDeleteRequest = false;
	  private String impreciseDateFormat = "yyyyMMdd";
	private String incomeYear;
	  public IncomeTestMetaDataFromIVM(IncomeTestInfo ivmIncomeTestInfo, String actionCode,Integer incomeYear) {
		 processIncomeTestInfo(ivmIncomeTestInfo, actionCode);
	       site = null;
		// The Integer year is stored as its decimal string, and a null year stays null rather than
		// becoming the text "null".
		this.incomeYear =incomeYear==null?null: incomeYear.toString();
	  }
	private boolean isDeleteRequest(String actionCode) {
		// actionCode must not be null, or equals is called on null and throws
		// NullPointerException; only the exact, case-sensitive "R" counts as a delete.
		return actionCode.equals("R");
	}

	private void processIncomeTestInfo(IncomeTestInfo ivmIncomeTestInfo, String actionCode) {
		List<IncomeTestStatusMetaData> filledStatus = new ArrayList<IncomeTestStatusMetaData>(); 
		// In the delete branch the field ivmIncomeTestInfo is never assigned, so it stays null and
		// every info-backed getter returns null; callers detect the case through
		// isContainsDeleteRequest.
		if(isDeleteRequest(actionCode)){
			ivmIncomeTestInfo = null; 
			containsDeleteRequest = true;
	      }else{
	    	  this.ivmIncomeTestInfo = ivmIncomeTestInfo;
	      
	    	  // Statuses are collected only when both the info and its status container are
	    	  // non-null; a null status array counts as zero length, and elements keep their
	    	  // order.
	    	  if(ivmIncomeTestInfo != null&& ivmIncomeTestInfo.getStatuses()!=null )
	    		  for(int index=0; index<(ivmIncomeTestInfo.getStatuses().getStatus()==null ?0:ivmIncomeTestInfo.getStatuses().getStatus().length); index++){
	    			  IncomeTestStatusInfo status = ivmIncomeTestInfo.getStatuses().getStatus()[index];
	    			  filledStatus.add(new IncomeTestStatusMetaDataFromIVM(status));
	    		  } 
	    	  statuses = new IncomeTestStatusMetaData[filledStatus.size()];
	    	  if(filledStatus.size()>0)
	    		  statuses = filledStatus.toArray(statuses);
	      }
	    	  // The array is rebuilt from filledStatus after either branch, so a delete request
	    	  // yields a zero-length array and getStatuses never returns null once constructed.
	    	  statuses = new IncomeTestStatusMetaData[filledStatus.size()];
	    	  if(filledStatus.size()>0)
	    		  statuses = filledStatus.toArray(statuses);
	}
	@Override
	public IncomeTest getEntity() {
		return entity;
	}

	@Override
	public void setEntity(IncomeTest entity) {
		this.entity = entity;
	}
	@Override
	public String getAdjudicationDate() {
		return null;
	}
	@Override
	public String getAgreesToPayDeductible() {
		// A true flag gives "Y", false gives "N", and a null flag or absent info gives null.
		return ivmIncomeTestInfo==null?null:(ivmIncomeTestInfo.getAgreesToPayDeductible() == null?null: (ivmIncomeTestInfo.getAgreesToPayDeductible()? "Y":"N"));
	}
	  @Override
	  public String getComments() {
	    return null;
	  }
	@Override
	public String getDateMTNoLongerRequired() {
	    return null;
	  }
	@Override
	public String getDeductibleExpenses() {
	    return null;
	  }
	@Override
	public String getDiscloseFinancialInformation() {
	    return null;
	  }
	@Override
	public String getEffectiveDate() {
	    // When the info is present but its effective date is null, the result is "" rather than
	    // null, because toImpreciseDateFormat maps a null date to the empty string.
	    return ivmIncomeTestInfo==null ?null:toImpreciseDateFormat(ivmIncomeTestInfo.getEffectiveDate());
	  }
	@Override
	public AddressMetaData getGMTAddress() {
		return null;
	  }
	@Override
	public String getGMTThresholdAmount() {
	    return null;
	  }
	@Override
	public HardshipMetaData getHardship() {
		//FIXME not supported
		return null;
	  }
	@Override
	public String getIncomeVerificationStatus() {
		
		return null;
	  }
	@Override
	public String getIncomeVerificationStatusDate() {
		return null;
	  }
	@Override
	public String getIncomeYear() {
		return incomeYear;
	  }
	@Override
	public String getIVMTestCompletionDate() {
		return ivmIncomeTestInfo==null ?null:toImpreciseDateFormat(ivmIncomeTestInfo.getIvmTestCompletionDate());
	  }
	@Override
	public String getNetWorth() {
		//FIXME not supported
		return null;
	  }
	@Override
	public String getPreviousYearThresholdApplies() {
		//FIXME not supported
		return null;
	  }
	@Override
	public String getPrimaryIncomeTest() {
		//FIXME not supported
		return null;
	  }
	@Override
	public String getReasonMTNoLongerRequired() {
		//FIXME not supported
		return null;
	  }
	@Override
	public String getRefusedToSign() {
		//FIXME not supported
		return null;
	  }
	@Override
	public String getSignatureDate() {
		//FIXME not supported
		return null;
	  }
	@Override
	public String getSiteConductingTest() {
		//FIXME not supported
		return null;
	  }
	@Override
	public String getSource() {
		// The source code is the fixed "2" whenever info is present, whatever the info contains.
		return ivmIncomeTestInfo==null?null:"2";
	  }
	  @Override
	  public IncomeTestStatusMetaData[] getStatuses() {
	    return statuses;
	  }
	  @Override
	  public String getThresholdA() {
	    // The threshold is converted with toString; a null threshold stays null.
	    return ivmIncomeTestInfo==null?null:(ivmIncomeTestInfo.getThresholdA()==null?null:ivmIncomeTestInfo.getThresholdA().toString());
	  }
	  @Override
	  public String getTotalIncome() {
	    return null;
	  }
	@Override
	public String getTotalNumberOfDependents() {
	    return ivmIncomeTestInfo==null?null:(ivmIncomeTestInfo.getTotalNumberOfDependents()==null?null:ivmIncomeTestInfo.getTotalNumberOfDependents().toString());
	  }
	@Override
	public String getType() {
		// The raw type code is cleaned by processIncomingCode, so "01^label" is returned as "1".
		return ivmIncomeTestInfo==null?null:processIncomingCode(ivmIncomeTestInfo.getIncomeTestType());
	  }
	@Override
	public String getSite() {
		return null;
	  }
	@Override
	public String getRxCopayExemptionStatus() {
		return null;
	  }
	@Override
	public boolean isContainsDeleteRequest() {
		return containsDeleteRequest;
	  }
	@Override
	public String getIVMConversionDate() {
		return ivmIncomeTestInfo==null?null:toImpreciseDateFormat(ivmIncomeTestInfo.getIvmConversionDate());
	  }
	@Override
	public String getPg8RelaxationIndicator() {
		// Same mapping as getAgreesToPayDeductible: true to "Y", false to "N", null stays null.
		return ivmIncomeTestInfo==null?null:(ivmIncomeTestInfo.getPriorityGroup8Relaxation() == null?null:(ivmIncomeTestInfo.getPriorityGroup8Relaxation()?"Y":"N"));
	  }
	@Override
	public String getIvmCaseStatus() {
		return ivmIncomeTestInfo==null?null:(ivmIncomeTestInfo.getIvmCaseStatus()==null?null:ivmIncomeTestInfo.getIvmCaseStatus().toString());
	  }
	@Override
	public String getBtFinancialInd() {
		return null;
	  }
	  private String toImpreciseDateFormat(Date date) {
		    if (date != null) {
		      // A new SimpleDateFormat is made on each call because SimpleDateFormat is not
		      // thread-safe and must not be shared; formatting uses the JVM default time zone.
		      SimpleDateFormat format = new SimpleDateFormat(impreciseDateFormat);
		      return format.format(date);
		    }
		    // An empty string, not null, marks a missing date.
		    return "";
		  }
	  // Strips a leading "0" and anything from the "^" separator onwards
	  private String processIncomingCode(String incomingCode){
		    if(incomingCode != null){
		      int separatorLoc = incomingCode.indexOf("^");
		      if(separatorLoc < 0){
		        return incomingCode.startsWith("0")? incomingCode.substring(1): incomingCode; 
		      }
		      // Only one leading zero is removed. For "0A^text", separatorLoc is 2, so
		      // substring(1,2) gives "A"; "5^x" gives "5", "007" without a separator gives "07",
		      // and "^x" gives "".
		      return incomingCode.startsWith("0") ? incomingCode.substring(1, separatorLoc) : incomingCode.substring(0,separatorLoc);
		    }
		    return incomingCode;
		  }
}
