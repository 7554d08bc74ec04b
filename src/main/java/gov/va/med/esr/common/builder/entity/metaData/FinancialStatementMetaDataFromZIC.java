package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.FinancialInformationMetaData;
import gov.va.med.esr.common.builder.entity.FinancialStatementMetaData;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.lookup.Relationship;
import gov.va.med.fw.hl7.Segment;
import gov.va.med.fw.hl7.segment.ZDP;
import gov.va.med.fw.hl7.segment.ZEM;
import gov.va.med.fw.hl7.segment.ZIC;
import gov.va.med.fw.hl7.segment.ZIR;
import gov.va.med.fw.hl7.segment.ZMT;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Wrapper object for financial statement from zic segment.
 */
public class FinancialStatementMetaDataFromZIC
	extends FinancialInformationMetaDataFromZIC implements FinancialStatementMetaData {
	
	private FinancialStatement entity;

	private ZIR zir = null;
	private ZMT zmt = null;
	private FinancialInformationMetaData[] supportingInformation;

	/**
	 * segments must not be null. The supporting information is built before the constructor
	 * returns.
	 */
	public FinancialStatementMetaDataFromZIC(ZIC zic, ZMT zmt, List segments) {
		super(zic, zmt);
		this.zmt = zmt;
		//Process segments.
		processSegments(segments);
	}

	/**
	 * Walks the segments in order. Each ZDP opens a new dependent group, and the ZIC and ZIR after
	 * it fill slots 1 and 2. A ZIR before any ZDP belongs to the head of household. A ZIC before
	 * any ZDP is skipped here; the head's ZIC goes to the superclass. Only a ZEM with set ID 2 is
	 * kept, and a later one replaces an earlier one.
	 */
	private void processSegments(List segments) {
		//Set up data sets for targeted segments.
		Set dependents = new HashSet();
		ZEM zem = null;
		Segment[] dependentSegments = null;
		boolean onDependents = false; //Marker to track if on dependents or head of household.

		//Loop through the segments and process targeted ones.
		for (Iterator i = segments.iterator(); i.hasNext();) {
			Segment current = (Segment) i.next();
			//Conditionally handled.
			//ZEM (handle set id = 2 - spouse).
			if (current instanceof ZEM) {
				ZEM temp = (ZEM) current;
				//Handle set ID.
				if ("2".equals(temp.getSetID())) { //Only handle spouse employment.
					zem = temp;
				}
				//ZIC
			} else if (current instanceof ZIC) {
				//Handle dependent ZIC.
				if (onDependents) {
					// If a dependent has several ZICs, the last one wins.
					dependentSegments[1] = current;
				}
				//ZIR
			} else if (current instanceof ZIR) {
				//Handle dependent ZIR.
				if (onDependents) {
					dependentSegments[2] = current;
				} else { //Handle head of household.
					this.zir = (ZIR) current;
				}
				//ZDP
			} else if (current instanceof ZDP) {
				onDependents = true;
				dependentSegments = new Segment[3]; //Add a new data set to dependent set.
				//Handle dependent ZDP.
				dependentSegments[0] = current;
				// Arrays hash by identity, so every group is kept. HashSet iteration order is not
				// segment order, though.
				dependents.add(dependentSegments);
			}
		}

		//Loop through the dependents and process them.
		this.supportingInformation = new FinancialInformationMetaData[dependents.size()];
		int index = 0;
		for (Iterator i = dependents.iterator(); i.hasNext();) {
			Segment[] current = (Segment[]) i.next();
			//Dependent data sets contain all needed data so do not loop through.
			ZDP zdp = (ZDP) current[0];
			// Slots 1 and 2 stay null when no ZIC or ZIR follows a ZDP, and the wrappers receive
			// those nulls.
			ZIC zic = (ZIC) current[1];
			ZIR zir = (ZIR) current[2];

			// Only a relationship equal to the spouse code name gets the spouse wrapper. That
			// wrapper also takes the set-ID-2 ZEM and the head's ZIR.
			if (Relationship.CODE_SPOUSE.getName().equals(zdp.getRelationship())) {
				supportingInformation[index] = new SpouseFinancialsMetaDataFromZDP(zdp, zic, zir,
							zem, this.zir, zmt);
			} else {
				supportingInformation[index] =
					new DependentFinancialsMetaDataFromZDP(zdp, zic, zir, zmt);
			}
			index++;
		}
		
	}
	
	public FinancialStatement getEntity() {
		return this.entity;
	}
	public void setEntity(FinancialStatement entity) {
		this.entity = entity;
	}

	/**
	 * These read the head-of-household ZIR. They are null when no ZIR comes before the first ZDP.
	 */
	public String getContributionToSpouse() {
		return (this.zir == null) ? null : this.zir.getAmountContributedToSpouseDep();
	}
	public String getContributedToSpouseInd() {
		return (this.zir == null) ? null : this.zir.getSpousalSupportIndicator();
	}
	public String getMarriedLastCalendarYear() {
		return (this.zir == null) ? null : this.zir.getMarriedLastCalendarYear();
	}
	public String getNumberOfDependentChildren() {
		return (this.zir == null) ? null : this.zir.getNumberOfDependentChildren();
	}
	public String getMeansTestVersion() {
		return (this.zmt == null) ? null : this.zmt.getMeansTestVersion();
	}
	public FinancialInformationMetaData[] getSupportingInformation() {
		return supportingInformation;
	}
}
