package gov.va.med.esr.common.rule;

import java.math.BigDecimal;
import java.util.Date;

/**
 *   Follows the established rule pattern as documented by the platform framework by providing the necessary accessors 
 *   for the concrete object, handling repetitive code found within most property setter methods in one place and handling
 *   business rules that are not necessarily tied to a specific logical block of configured rules.
 */
public interface SpouseFinancialInput
	extends FinancialInfoInput
{
	public boolean isDemographicUpdate();
	
	public Date getSpouseDateOfBirth();
	
	/**
	 * May return null; isSpouseLivesWithVeteran gives a primitive answer instead.
	 */
	public Boolean getSpouseLivesWithVeteran();
	
	public String getSpouseGivenName();
	
	public String getSpouseFamilyName();
	
	public String getSpouseSSN();
	
	public boolean isSpouseSSNUsed();
	
	public boolean isSpouseLivesWithVeteran();
	
	public boolean hasSpouseData();
	
	public Date getMarriageDate();
	
	public Date getSpouseInactiveDate();
	
	public BigDecimal getDebtAmount();
	
	/**
	 * The bounds are doubles while getDebtAmount returns BigDecimal, so checking them mixes the
	 * two types. Whether the bounds are inclusive is left to the implementation.
	 */
	public boolean isDebtInRange(double minimum, double maximum);
	
	public BigDecimal getSpousalContributionAmount();
	
	public Boolean getContributedToSpouseInd();
	
	public boolean isContributionInRange(double minimum, double maximum);

}
