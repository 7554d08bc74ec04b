/*
 * Holds one person's financial statement for an income year, together with the spouse and
 * dependent financial records reported with it. Changing the person or income year pushes both
 * values, plus a link to this statement, into every held spouse and dependent record and into the
 * spouse or dependent each one reports on. Adding a record stamps it the same way, and removing a
 * single record clears its statement and person links. The two record sets are created on first
 * access and exposed only as read-only views.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.fw.model.EntityKey;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FinancialStatement extends FinancialInformation {

	/**
	 * Starting value for isPost2005Format on every new statement.
	 */
	public static final Boolean DEFAULT_POST_2005_FORMAT = Boolean.TRUE;

	/**
	 * Starts as FALSE, while the other optional fields start as null.
	 */
	private Boolean marriedLastCalendarYear = Boolean.FALSE;

	private BigDecimal contributionToSpouse = null;
	
	private Boolean contributedToSpouseInd = null;

	private Boolean isPost2005Format = DEFAULT_POST_2005_FORMAT;

	private Integer numberOfDependentChildren = null;

	/**
	 * Stays null until first read through its lazy getter, so the back-reference pass can skip it
	 * without creating an empty set.
	 */
	private Set internalSpouseFinancials = null;

	private Set internalDependentFinancials = null;

	private static final long serialVersionUID = -3030234876682631782L;

	public FinancialStatement() {
	}

	/**
	 * The person is set before the income year, so each setter re-runs the back-reference pass
	 * over whatever records are already held.
	 */
	public FinancialStatement(Person person, Integer incomeYear) {
		this();
		setPerson(person);
		setIncomeYear(incomeYear);
	}

	/**
	 * The parent is updated first so that the back-reference pass reads the new person through
	 * getPerson.
	 */
	public void setPerson(Person person) {
		super.setPerson(person);
		setBackReferences(person, getIncomeYear());		
	}
	
	public Integer getIncomeYear() {
		return super.getIncomeYear();
	}
	
	/**
	 * The new year is stored in the parent first, because the pass copies it from getIncomeYear
	 * rather than from its argument.
	 */
	public void setIncomeYear(Integer incomeYear) {
		super.setIncomeYear(incomeYear);
		setBackReferences(getPerson(), incomeYear);
	}

	public Boolean getMarriedLastCalendarYear() {
		return marriedLastCalendarYear;
	}

	public void setMarriedLastCalendarYear(Boolean marriedLastCalendarYear) {
		this.marriedLastCalendarYear = marriedLastCalendarYear;
	}

	public BigDecimal getContributionToSpouse() {
		return contributionToSpouse;
	}

	public void setContributionToSpouse(BigDecimal contributionToSpouse) {
		this.contributionToSpouse = contributionToSpouse;
	}

	public Integer getNumberOfDependentChildren() {
		return numberOfDependentChildren;
	}

	public void setNumberOfDependentChildren(Integer numberOfDependentChildren) {
		this.numberOfDependentChildren = numberOfDependentChildren;
	}

	public Boolean getIsPost2005Format() {
		return isPost2005Format;
	}

	public void setIsPost2005Format(Boolean isPost2005Format) {
		this.isPost2005Format = isPost2005Format;
	}

	private Set getInternalSpouseFinancials() {
		if (internalSpouseFinancials == null) {
			internalSpouseFinancials = new HashSet();
		}
		return internalSpouseFinancials;
	}

	private void setInternalSpouseFinancials(Set internalSpouseFinancials) {
		this.internalSpouseFinancials = internalSpouseFinancials;
	}

	public Set getSpouseFinancials() {
		return Collections.unmodifiableSet(getInternalSpouseFinancials());
	}

	/**
	 * Returns the first active entry met in hash-set order, or null when none is active or the set
	 * is empty.
	 */
	public SpouseFinancials getActiveSpouseFinancials() {
		Set financials = getInternalSpouseFinancials();
		for(Iterator iter = financials.iterator(); iter.hasNext();) {
			SpouseFinancials spouseFinancials = (SpouseFinancials)iter.next();
			if (spouseFinancials.isActive()) {
				return spouseFinancials;
			}
		}
		return null;
	}

	/**
	 * A lone entry is returned whether or not it is active; otherwise an active entry wins, and
	 * failing that the one with the latest end date. For example, with inactive entries ending in
	 * March and June, the June one is returned; on equal dates the first one met is kept.
	 */
	public SpouseFinancials getRecentSpouseFinancials() {
		Set financials = getInternalSpouseFinancials();
		SpouseFinancials sf = null;
		if(financials.size() > 0) {
			if(financials.size() == 1) {
				return (SpouseFinancials)financials.iterator().next();
			}
			else {
				// First see if there's an active spouse financial info
				sf = getActiveSpouseFinancials();
				if (sf != null) {
					return sf;
				}
				Iterator iter = financials.iterator();
				sf = (SpouseFinancials)iter.next();
				while(iter.hasNext()) {
					SpouseFinancials spouseFinancials = (SpouseFinancials)iter.next();
					if(spouseFinancials.getEndDate().after(sf.getEndDate()))
						sf = spouseFinancials;
				}
			}
		}
		return sf;
	}

	public SpouseFinancials getSpouseFinancialsByEntityKey(
			EntityKey entityKey) {
		return (SpouseFinancials) getEntityByEntityKey(
				getInternalSpouseFinancials(), entityKey);
	}

	public void removeActiveSpouseFinancials() {
		SpouseFinancials spouseFinancials = getActiveSpouseFinancials();

		if (spouseFinancials != null) {
			removeSpouseFinancials(spouseFinancials);
		}
	}

	/**
	 * Throws IllegalArgumentException from Validate on null. After the plain remove, the survivors
	 * are copied out and re-added, so each sits in the set under its current hash code.
	 */
	public void removeSpouseFinancials(SpouseFinancials spouseFinancials) {
		Validate.notNull(spouseFinancials,
				"Null spouse financials specified.");
		getInternalSpouseFinancials().remove(spouseFinancials);		
		
		// Rebuild the set from the entries that are kept
		List stList = new ArrayList();
		
		for (Iterator iter = getInternalSpouseFinancials().iterator();iter.hasNext();) {
			SpouseFinancials tempSf = (SpouseFinancials) iter.next();
			
			// An entry is kept whenever it is a different instance from the argument, so only the
			// argument itself is dropped.
			if (spouseFinancials.getEntityKey() != null
					&& tempSf.getEntityKey() != null
							&& !spouseFinancials.getEntityKey().equals(
							tempSf.getEntityKey())
					|| spouseFinancials != tempSf || !spouseFinancials.equals(tempSf))
				stList.add(tempSf);
		}
		getInternalSpouseFinancials().clear();
		getInternalSpouseFinancials().addAll(stList);
		
		// The links are cleared only after the set is rebuilt, so equality checks during the
		// rebuild still see the full object.
		spouseFinancials.setFinancialStatement(null);
		spouseFinancials.setPerson(null);
	}
	
	/**
	 * Unlike the single-entry removal, the cleared entries keep their statement and person links.
	 */
	public void removeSpouseFinancials() {
		Set financials = getInternalSpouseFinancials();		
		financials.clear();
	}

	/**
	 * The entry is added before being stamped, so it is hashed while its links still hold their
	 * old values.
	 */
	public void addSpouseFinancials(SpouseFinancials spouseFinancials) {
		Validate.notNull(spouseFinancials,
				"SpouseFinancials information cannot be null");
			getInternalSpouseFinancials().add(spouseFinancials);
			setRelationFinancialsBackReference(spouseFinancials);
	}

	/**
	 * Copies the statement, its income year and its person into the record, which keeps a record
	 * in step with a statement changed after the record was added.
	 */
	private void setRelationFinancialsBackReference(RelationFinancials relationFinancials) {
		relationFinancials.setFinancialStatement(this);
		relationFinancials.setIncomeYear(getIncomeYear());
		relationFinancials.setPerson(getPerson());		
	}

	private Set getInternalDependentFinancials() {
		if (internalDependentFinancials == null) {
			internalDependentFinancials = new HashSet();
		}
		return internalDependentFinancials;
	}

	private void setInternalDependentFinancials(
			Set internalDependentFinancials) {
		this.internalDependentFinancials = internalDependentFinancials;
	}

	public Set getDependentFinancials() {
		return Collections.unmodifiableSet(getInternalDependentFinancials());
	}

	public DependentFinancials getDependentFinancialsByEntityKey(
			EntityKey identifier) {
		// Searches the read-only view, which holds the same entries as the internal set.
		return (DependentFinancials) getEntityByEntityKey(
				getDependentFinancials(), identifier);
	}

	public void addDependentFinancials(
			DependentFinancials dependentFinancials) {
		Validate.notNull(dependentFinancials,
				"DependentFinancials information cannot be null");
		getInternalDependentFinancials().add(dependentFinancials);
		dependentFinancials.setFinancialStatement(this);
		dependentFinancials.setIncomeYear(getIncomeYear());
		dependentFinancials.setPerson(getPerson());
	}

	/**
	 * Same keep-or-drop rule as the spouse removal, but without the plain remove first.
	 */
	public void removeDependentFinancials(DependentFinancials dependentFinancials) {
		Validate.notNull(dependentFinancials, "DependentFinancials information cannot be null");
		
		// Rebuild the set from the entries that are kept
		List stList = new ArrayList();
		
		for (Iterator iter = getInternalDependentFinancials().iterator();iter.hasNext();) {
			DependentFinancials tempDf = (DependentFinancials) iter.next();			
			if (dependentFinancials.getEntityKey() != null && tempDf.getEntityKey() != null
						&& !dependentFinancials.getEntityKey().equals(tempDf.getEntityKey())
					|| dependentFinancials != tempDf || !dependentFinancials.equals(tempDf))
				stList.add(tempDf);

		}
		getInternalDependentFinancials().clear();
		getInternalDependentFinancials().addAll(stList);
		
		dependentFinancials.setFinancialStatement(null);
		dependentFinancials.setPerson(null);
	}
	
	/**
	 * Skips a null or empty argument and otherwise removes each member one at a time, casting each
	 * to SpouseFinancials.
	 */
	public void removeSpouseFinancials (Set dfSet) {
		if(dfSet!=null && dfSet.size()>0) {
			for (Iterator iter = dfSet.iterator();iter.hasNext();) {
				removeSpouseFinancials((SpouseFinancials) iter.next());
			}
		}
	}
	
	/**
	 * Skips only a null argument; an empty set simply loops zero times.
	 */
	public void removeDependentFinancials(Set dfSet) {		
		if(dfSet!=null) {
			for (Iterator iter = dfSet.iterator();iter.hasNext();) {
				removeDependentFinancials((DependentFinancials) iter.next());
			}	
		}
	}

	/**
	 * Like the no-argument spouse removal, this leaves the cleared records' links in place.
	 */
	public void removeAllDependentFinancials() {
		getInternalDependentFinancials().clear();
	}

	public Boolean getContributedToSpouseInd() {
		return contributedToSpouseInd;
	}

	public void setContributedToSpouseInd(Boolean contributedToSpouseInd) {
		this.contributedToSpouseInd = contributedToSpouseInd;
	}

	private void setBackReferences(Person person, Integer incomeYear) {
		setSpousesBackReference(person, incomeYear);
		setDependentsBackReference(person, incomeYear);
	}

	/**
	 * The person on each reported spouse is replaced as well, including with null when the
	 * statement's person is cleared.
	 */
	private void setSpousesBackReference(Person person, Integer incomeYear) {
		// Nothing to update if the set has not been instantiated yet
		if (internalSpouseFinancials != null) {
			Set spouseFinancials = getInternalSpouseFinancials();
			for (Iterator iter = spouseFinancials.iterator(); iter.hasNext();) {
				SpouseFinancials spouseFinancial = (SpouseFinancials)iter.next();
				setRelationFinancialsBackReference(spouseFinancial);
				Spouse reportedOn = spouseFinancial.getReportedOn();
				if (reportedOn != null) {
					reportedOn.setPerson(person);
				}
			}
		}
	}

	private void setDependentsBackReference(Person person, Integer incomeYear) {
		// Nothing to update if the set has not been instantiated yet
		if (internalDependentFinancials != null) {
			Set dependentFinancials = getInternalDependentFinancials();
			for (Iterator iter = dependentFinancials.iterator(); iter.hasNext();) {
				DependentFinancials dependentFinancial = (DependentFinancials)iter.next();
				setRelationFinancialsBackReference(dependentFinancial);
				Dependent reportedOn = dependentFinancial.getReportedOn();
				if (reportedOn != null) {
					reportedOn.setPerson(person);
				}
			}	
		}
	}
	
	/**
	 * Adds four of this class's scalar fields after the parent's output; the contribution
	 * indicator and the two record sets are not included.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("marriedLastCalendarYear", marriedLastCalendarYear);
		builder.append("contributionToSpouse", contributionToSpouse);
		builder.append("numberOfDependentChildren",
				numberOfDependentChildren);
		builder.append("isPost2005Format", isPost2005Format);
	}
}
