/*
 * Builds financial statement metadata from an IVM financial statement record. The shared financial
 * fields are handed to the superclass, and this class adds an array of spouse and dependent
 * wrappers as supporting information. The array is filled once in the constructor and returned as
 * is by getSupportingInformation. The statement-level values (contribution to spouse, married last
 * year, number of dependent children and means test version) are not supplied and return null. The
 * need date is passed unchanged to every nested wrapper.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.FinancialInformationMetaData;
import gov.va.med.esr.common.builder.entity.FinancialStatementMetaData;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.service.external.person.DependentFinancialsInfo;
import gov.va.med.esr.service.external.person.FinancialStatementInfo;
import gov.va.med.esr.service.external.person.SpouseFinancialsInfo;
import gov.va.med.esr.service.external.person.collections.DependentFinancialsCollection;
import gov.va.med.esr.service.external.person.collections.SpouseFinancialsCollection;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper object for financial statement from iVM message.
 */
public class FinancialStatementMetaDataFromIVM
	extends FinancialInformationMetaDataFromIVM implements FinancialStatementMetaData {
	
	private FinancialStatement entity;

	private FinancialStatementInfo financialStatementInfo;
	private FinancialInformationMetaData[] supportingInformation;

	/**
	 * Unlike the other wrappers, this one needs a non-null record, because the spouse and
	 * dependent collections are read from it directly. Both collections must also be non-null,
	 * since processSegments reads their arrays without checking.
	 */
	public FinancialStatementMetaDataFromIVM(FinancialStatementInfo financialStatementInfo,
									 String needDate) {
		super(financialStatementInfo, needDate);
		this.financialStatementInfo = financialStatementInfo;
		//Process segments.
		processSegments(financialStatementInfo.getSpouseFinancialsList(),
				financialStatementInfo.getDependentFinancialsList(),
				needDate);
	}

	private void processSegments(SpouseFinancialsCollection spouseFinancialsList,
			DependentFinancialsCollection dependentFinancialsList, String needDate) {
		// Get Lists.
		List spouseSegments = Arrays.asList(spouseFinancialsList.getSpouseFinancials());
		List dependentSegments = Arrays.asList(dependentFinancialsList.getDependentFinancials());
		
		//Loop through the segments and process targeted ones.
		supportingInformation = new FinancialInformationMetaData[spouseSegments.size() +
		                                                         		dependentSegments.size()];
		int index = 0;
		// Spouse wrappers fill the array from index 0, one per spouse entry, in the order the
		// collection gives them.
		for (Iterator i = spouseSegments.iterator(); i.hasNext();) {
			supportingInformation[index] =
				new SpouseFinancialsMetaDataFromIVM((SpouseFinancialsInfo)i.next(), needDate);
			index++;
		}
		// Dependents follow the spouse entries.
		index = spouseSegments.size();
		// Dependents start right after the spouses. For example, 1 spouse and 2 dependents give an
		// array of length 3, with the spouse at 0 and the dependents at 1 and 2.
		for (Iterator i = dependentSegments.iterator(); i.hasNext();) {
			supportingInformation[index] =
				new DependentFinancialsMetaDataFromIVM((DependentFinancialsInfo)i.next(), needDate);
			index++;
		}
	}
	
	public FinancialStatement getEntity() {
		return this.entity;
	}
	public void setEntity(FinancialStatement entity) {
		this.entity = entity;
	}

	public String getContributionToSpouse() {
		return null;
	}
	public String getMarriedLastCalendarYear() {
		return null;
	}
	public String getNumberOfDependentChildren() {
		return null;
	}
	public String getMeansTestVersion() {
		return null;
	}
	public FinancialInformationMetaData[] getSupportingInformation() {
		return supportingInformation;
	}

	public String getContributedToSpouseInd() {
		return null;
	}
}
