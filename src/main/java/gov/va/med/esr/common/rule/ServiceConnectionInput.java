/*
 * Declares the service-connection contract for rule logic: the award, combined percentage and its
 * effective date, rated disabilities, and the incompetent, unemployable and permanent-and-total
 * flags. Most getters come as a pair, one with no argument and one taking a Person, so a rule can
 * ask the same question of a different person. Many of those getters declare RuleException, while
 * the permanent-and-total getters and most setters do not.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.rule.RuleException;

import java.util.Date;
import java.util.Set;

/**
 * <p>
 *   Follows the established rule pattern as documented by the platform framework by providing the necessary accessors 
 *   for the concrete object, handling repetitive code found within most property setter methods in one place and handling
 *   business rules that are not necessarily tied to a specific logical block of configured rules.
 * </p>
 */

public interface ServiceConnectionInput 
	extends BaseInput
{
	public ServiceConnectionAward getServiceConnectionAward() throws RuleException;

	public ServiceConnectionAward getServiceConnectionAward(Person pers) throws RuleException;

	public void addServiceConnectionAward();

	public void removeServiceConnectionAward();

	public Integer getServiceConnectedPercentage() throws RuleException;

	public Integer getServiceConnectedPercentage(Person pers) throws RuleException;

	public void setServiceConnectedPercentage(Integer percentage);

	/**
	 * Has no Person overload and declares no checked exception, unlike
	 * getServiceConnectedPercentage.
	 */
	public Integer getCombinedSCPercentageWithNoRDs();

	/**
	 * Returns primitive boolean, so the answer is never null, unlike the boxed indicator getters.
	 */
	public boolean isServiceConnectedPercentageChanged() throws RuleException;

	public Boolean getServiceConnectedIndicator() throws RuleException;

	public Boolean getServiceConnectedIndicator(Person pers) throws RuleException;

	public Date getCombinedSCPercentageEffectiveDate() throws RuleException;

	public Date getCombinedSCPercentageEffectiveDate(Person pers) throws RuleException;

	public void setCombinedSCPercentageEffectiveDate(Date effectiveDate) throws RuleException;

	/**
	 * Raw Set with no element type, so callers must cast each element they read.
	 */
	public Set getRatedDisabilities() throws RuleException;

	public Set getRatedDisabilities(Person _pers) throws RuleException;

	public void setRatedDisabilities(Set ratedDisabilities) throws RuleException;

	public boolean hasRatedDisabilityMissingPercentageOrCode() throws RuleException;
	
	public boolean hasRatedDisabilityCodeBeenAdded() throws RuleException;
	
	public boolean hasRatedDisabilityCodeBeenRemoved() throws RuleException;

	public boolean areAACRatedDisabilitiesLessThan() throws RuleException;

	public Boolean getRatedIncompetentIndicator() throws RuleException;

	public Boolean getRatedIncompetentIndicator(Person pers) throws RuleException;
	
	/**
	 * The name reads setRateIncompetentIndicator, unlike the getter getRatedIncompetentIndicator;
	 * callers must use this spelling.
	 */
	public void setRateIncompetentIndicator(Boolean value);

	public boolean hasAtleastOneInvalidDisabilityCode();

	/**
	 * The Person counterpart of this query is getUnemploymentIndicator, not an isUnemployable
	 * overload.
	 */
	public Boolean isUnemployable() throws RuleException;

	public Boolean getUnemploymentIndicator(Person pers) throws RuleException;
	
	public void setUnemploymentIndicator(Boolean value);

	public Boolean getPermanentAndTotalIndicator();

	public Boolean getPermanentAndTotalIndicator(Person pers);

	/**
	 * The matching getter is getPermanentAndTotalIndicator; the setter name drops the word
	 * Indicator.
	 */
	public void setPermanentAndTotal(Boolean newValue);

	public void setPermanentAndTotalEffectiveDate(Date newValue);

	public Date getPermanentAndTotalEffectiveDate();

	public Date getPermanentAndTotalEffectiveDate(Person pers);
	
	public boolean doesRatedDisabilitiesHaveReceivedCode(String rdCode) throws RuleException;
	

}
