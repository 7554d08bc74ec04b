/*
 * Fills the identity columns of each OPP main extract row from a person's traits and keeps the
 * main extract statistics. It overrides two hooks of AbstractOPPExtractOutputFileProducer.
 * setIdentityTraitsOnOutputData writes traits into fixed positions of a RawFileDataList.
 * incrementStatistics walks the written rows and tests each one with private predicates that read
 * string columns by position: 9 enrollment status, 12 insurance flag, 38 auto-enrolled flag, 39
 * ineligible date, 40 date of death and 56 official flag. A row may match several predicates, so
 * the counters overlap and need not add up to the row count.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.fw.io.RawFileDataList;
import gov.va.med.fw.util.StringUtils;

import java.util.Iterator;
import java.util.List;

/**
 * OPPExtractMainOutputFileProducer - This class is used to produce the output file
 * for the OPP Main Extract process. Prior to writing each row, it sets the identity
 * traits associated with the person onto the row. After writing the data, it
 * increments various statistics (based on values of the respective matched data)
 * associated with the extract process.
 */
public class OPPExtractMainOutputFileProducer extends AbstractOPPExtractOutputFileProducer
{
	/**
	 * Flag values compared against columns 12, 38 and 56; any value other than these two is
	 * counted as neither yes nor no.
	 */
	private static final String CODE_NO = "0";
	private static final String CODE_YES = "1";


	/**
	* called by AbstractOPPExtractFileProducer to set the IdentityTraits onto the output data records.
	* @param rawFileDataRow
	* @param traits
	* @return returns the modified RawFileDataList
	*/
	@Override
	protected RawFileDataList setIdentityTraitsOnOutputData(RawFileDataList rawFileDataRow, PersonIdentityTraits traits)
	{
		// SSN goes to position 1 and becomes an empty string when traits or the SSN are null, so
		// the column is always overwritten.
		rawFileDataRow.set(1 ,traits != null && traits.getSsn() != null ? traits.getSsn().getSsnText() : "");
		BirthRecord birthRecord = traits != null ? traits.getBirthRecord() : null;
		// Unlike the other fields, position 4 is left unchanged when there is no birth date rather
		// than blanked.
		if( birthRecord != null && birthRecord.getBirthDate() != null)
        { 
			// The century-formatted date can come back null, which is written as an empty string.
			String formattedDateOfBirth= getCenturyFormattedDate(birthRecord.getBirthDate().getDate());
        	rawFileDataRow.set(4,formattedDateOfBirth == null ? "" : formattedDateOfBirth);	
        }
		// Gender code goes to position 21, or an empty string when traits or gender are missing.
		rawFileDataRow.set(21,traits != null && traits.getGender() != null ? traits.getGender().getCode() : "");

		// Without a legal name, positions 33 to 37 keep whatever they held before; with one, each
		// null part is written as an empty string.
		Name name = traits != null ? traits.getLegalName() : null;
		if(name!=null){
			rawFileDataRow.set(33,name.getGivenName() == null ? "" : name.getGivenName());
			rawFileDataRow.set(34,name.getMiddleName() == null ? "" : name.getMiddleName());
			rawFileDataRow.set(35,name.getFamilyName() == null ? "" : name.getFamilyName());
			rawFileDataRow.set(36,name.getSuffix() == null ? "" : name.getSuffix());
			rawFileDataRow.set(37,name.getPrefix() == null ? "" : name.getPrefix());
		}
		return rawFileDataRow;
	}

	

	/**
	* Logic to populate the statistics for report generation
	* @param context
	* @param outputFileData
	*/
	@Override
	protected void incrementStatistics(OPPExtractExecutionContext context, List outputFileData)
	{
		// The context's statistics must be OPPExtractProcessStatistics, otherwise the cast fails
		// with ClassCastException.
		OPPExtractProcessStatistics statistics = (OPPExtractProcessStatistics) context.getProcessStatistics();
	
		// This sets the value of main extract statistics tab
		setStatistics (statistics,outputFileData);
	}
	
		
	private void setStatistics(OPPExtractProcessStatistics statistics, List outputFileData)
	{
		// Both counters grow by the whole batch size before any criteria are checked; for example,
		// 3 rows add 3 to each.
		statistics.incrementNumberOfSuccessfulRecords(outputFileData.size());
		statistics.incrementNumberOfMainFileRecords(outputFileData.size());
		Iterator iter = outputFileData.iterator();
		while(iter.hasNext())
		{	
			RawFileDataList fileData = (RawFileDataList)iter.next();
		
			// The checks are independent. A row with the deceased status counts as an enrollee and
			// as a deceased beneficiary.
			if(isEnrolleeStatusCriteriaMatched(fileData))
			{
				statistics.incrementNumberOfTotalEnrollees(1);
			}
			             
			if(isDeceasedBeneficiariesCriteriaMatched(fileData))
			{
				statistics.incrementNumberOfDeceasedBeneficiaries(1);
			}

			if(isCanceledDeclinedCriteriaMatched(fileData))
			{
				statistics.incrementNumberOfCanceledDeclinedEnrollees(1);
			}
						
			if(isIneligibleCriteriaMatched(fileData))
			{
				statistics.incrementNumberOfIneligibleEnrolees(1);
			}
				
			if(isPendingMeansTestCriteriaMatched(fileData))
			{
				statistics.incrementNumberOfPendingMeansTestRecords(1);
			}
			
			if(isAutoEnrolledRecordsCriteriaMatched(fileData))
			{
				statistics.incrementNumberOfAutoEnrolledRecords(1);
			}							
			
			if(isOfficialEnrolleeCriteriaMatched(fileData))
			{
				statistics.incrementNumberOfOfficialEnrollees(1);
			}
			
			if (isUnOfficialEnrolleeCriteriaMatched(fileData))
			{
				statistics.incrementNumberOfUnOfficialEnrollees(1);
			}
			
			if(isActiveHealthInsuranceCriteriaMatched(fileData))
			{
				statistics.incrementNumberOfActiveHealthInsuranceRecords(1);
			}
		}
	}

	

		
	private boolean isActiveHealthInsuranceCriteriaMatched(RawFileDataList fileData)
	{
		String activeHealthInsurance = (String)fileData.get(12);
		
		// Only the value "1" counts; null, empty or "0" do not.
		return (StringUtils.isNotEmpty(activeHealthInsurance) && StringUtils.equals(activeHealthInsurance, CODE_YES));
	}
	
	private boolean isUnOfficialEnrolleeCriteriaMatched(RawFileDataList fileData)
	{
		String officialEnrollee = (String)fileData.get(56);
		return (StringUtils.isNotEmpty(officialEnrollee) && officialEnrollee.equals(CODE_NO));
	}

	private boolean isOfficialEnrolleeCriteriaMatched(RawFileDataList fileData) 
	{
		String officialEnrollee = (String)fileData.get(56);
		return (StringUtils.isNotEmpty(officialEnrollee) && officialEnrollee.equals(CODE_YES));
	}

	private boolean isAutoEnrolledRecordsCriteriaMatched(RawFileDataList fileData) 
	{
		// A null value is skipped and only "1" counts as auto-enrolled.
		String officialEnrollee = (String)fileData.get(38);
		return (officialEnrollee!=null && officialEnrollee.equals(CODE_YES));
	}

	private boolean isIneligibleCriteriaMatched(RawFileDataList fileData)
	{
		String enrollmentStatus = (String)fileData.get(9);
		String ineligibleDate = (String)fileData.get(39);
		
		// Matches either when the status equals the not-eligible code, or when the status is null
		// and an ineligible date exists. An empty-string status with a date fails both checks: it
		// is not null, and isNotEmpty rejects it.
		return (StringUtils.isNotEmpty(enrollmentStatus) && EnrollmentStatus.CODE_NOT_ELIGIBLE_INELIGIBLE_DATE.getCode().equals(enrollmentStatus)) 
				|| (enrollmentStatus == null && ineligibleDate != null);
	}

	private boolean isCanceledDeclinedCriteriaMatched(RawFileDataList fileData)
	{
		String enrollmentStatus = (String)fileData.get(9);
		
		return (StringUtils.isNotEmpty(enrollmentStatus) && EnrollmentStatus.CODE_CANCELLED_DECLINED.getCode().equals(enrollmentStatus));
	}

	private boolean isDeceasedBeneficiariesCriteriaMatched(RawFileDataList fileData)
	{
		String enrollmentStatus = (String)fileData.get(9);
		String dateOfDeath = (String)fileData.get(40);
		
		// Requires a non-empty status, then matches on the deceased code or on any non-empty date
		// of death. A row with an empty status is never counted, even when a death date is
		// present.
		return (StringUtils.isNotEmpty(enrollmentStatus) && 
				   (EnrollmentStatus.CODE_DECEASED.getCode().equals(enrollmentStatus) || 
				   	(!EnrollmentStatus.CODE_DECEASED.getCode().equals(enrollmentStatus) && StringUtils.isNotEmpty(dateOfDeath))));
	}

	private boolean isEnrolleeStatusCriteriaMatched(RawFileDataList fileData)
	{
		String enrollmentStatus = (String)fileData.get(9);
		// Any non-empty status counts toward total enrollees, whatever its code.
		return StringUtils.isNotEmpty(enrollmentStatus);
	}

	private boolean isPendingMeansTestCriteriaMatched(RawFileDataList fileData)
	{
		String enrollmentStatus = (String)fileData.get(9);
		return (StringUtils.isNotEmpty(enrollmentStatus) && EnrollmentStatus.CODE_PENDING_MEANS_TEST_REQUIRED.getCode().equals(enrollmentStatus));
	}

}
