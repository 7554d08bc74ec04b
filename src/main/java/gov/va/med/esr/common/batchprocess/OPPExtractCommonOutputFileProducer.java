package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.fw.io.RawFileDataList;
import gov.va.med.fw.util.StringUtils;
import gov.va.med.person.idmgmt.VPID;

import java.util.List;

/**
 * Output file producer for the OPP common files.
 *  
 */
public class OPPExtractCommonOutputFileProducer extends AbstractOPPExtractOutputFileProducer {
	
	// Override abstract method to set VPID and SSN fields
	@Override
	protected RawFileDataList setIdentityTraitsOnOutputData( RawFileDataList outputFileRow, PersonIdentityTraits traits ) {
		// VPID is read from the 2nd field; the 1st field gets the Short VPID
		outputFileRow.set(0, VPID.getShortVPID((String)outputFileRow.get(1)));
		// 2nd field gets the SSN, or empty when there is none
		outputFileRow.set(1, traits != null && traits.getSsn() != null ? traits.getSsn().getSsnText() : "");
		// Field 0 takes the Short VPID from field 1 before field 1 is overwritten with the SSN, so
		// the two set calls can't swap. Null traits or a null SSN leave field 1 empty.
		return outputFileRow;
	}

	/** 
	 * Override abstract method to update statistics 
	 */
	@Override
	protected void incrementStatistics(OPPExtractExecutionContext executionContext, List outputFileData) {
		// Increment number of successful records to track status in DataProcessJobResult
		OPPExtractProcessStatistics stats = (OPPExtractProcessStatistics)executionContext.getProcessStatistics();
		// The process statistics must be OPPExtractProcessStatistics, or this cast fails.
		setStatistics(stats, outputFileData);
	}
	
	/**
	 * The batch size is added to successful records and to at most one file counter, chosen by
	 * exact process name. An unmatched name only raises successful records.
	 */
	private void setStatistics(OPPExtractProcessStatistics stats, List outputFileData) {
		
		stats.incrementNumberOfSuccessfulRecords(outputFileData.size());
		
		if(StringUtils.equals("OPPExtractProcess-CDCondition", stats.getProcessName())) {
			stats.incrementNumberOfCDConditionFileRecords(outputFileData.size());
		}
		if(StringUtils.equals("OPPExtractProcess-CDDiagnosis", stats.getProcessName())) {
			stats.incrementNumberOfCDDiagnosisFileRecords(outputFileData.size());
		}
		if(StringUtils.equals("OPPExtractProcess-CDProcedure", stats.getProcessName())) {
			stats.incrementNumberOfCDProcedureFileRecords(outputFileData.size());
		}
		if(StringUtils.equals("OPPExtractProcess-CDDescriptor", stats.getProcessName())) {
			stats.incrementNumberOfCDDescriptorFileRecords(outputFileData.size());
		}
		if(StringUtils.equals("OPPExtractProcess-Eligibility", stats.getProcessName())) {
			stats.incrementNumberOfEligibilityFileRecords(outputFileData.size());
		}
		if(StringUtils.equals("OPPExtractProcess-PeriodOfService", stats.getProcessName())) {
			stats.incrementNumberOfPeriodOfServiceFileRecords(outputFileData.size());
		}
		if(StringUtils.equals("OPPExtractProcess-RatedDisability", stats.getProcessName())) {
			stats.incrementNumberOfRatedDisabilitiesFileRecords(outputFileData.size());
		}
		if(StringUtils.equals("OPPExtractProcess-CombatEpisode", stats.getProcessName())) {
			stats.incrementNumberOfCombatEpisodeFileRecords(outputFileData.size());
		}
			
		if(StringUtils.equals("OPPExtractProcess-Race", stats.getProcessName())) {
			stats.incrementNumberOfRaceFileRecords(outputFileData.size());
		}		
	}

}
