/*
 * Declares the special-factor contract for rule logic: agent orange, environmental contamination,
 * radiation and Camp Lejeune exposure data. Many values come in three forms, a plain getter, a
 * Pristine getter and a Result getter, with setters written only against the Result form. Camp
 * Lejeune adds verification type, change source, change site, change date, comments and a set of
 * verification methods, plus source checks for VOA, Vista and CLEAR. Treatment-authority queries
 * declare ServiceException, and calls that resolve lookup values declare
 * UnknownLookupTypeException and UnknownLookupCodeException.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.ee.AgentOrangeExposure;
import gov.va.med.esr.common.model.ee.CampLejeuneVerification;
import gov.va.med.esr.common.model.ee.CampLejeuneVerificationMethod;
import gov.va.med.esr.common.model.ee.EnvironmentalContaminationExposure;
import gov.va.med.esr.common.model.ee.RadiationExposure;
import gov.va.med.esr.common.model.lookup.AgentOrangeExposureLocation;
import gov.va.med.esr.common.model.lookup.CampLejeuneChangeSource;
import gov.va.med.esr.common.model.lookup.CampLejeuneVerificationType;
import gov.va.med.esr.common.model.lookup.RadiationExposureMethod;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.UnknownLookupCodeException;
import gov.va.med.esr.service.UnknownLookupTypeException;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;
import java.util.Set;

/**
 * 
 *   Follows the established rule pattern as documented by the platform framework by providing the necessary accessors 
 *   for the concrete object, handling repetitive code found within most property setter methods in one place and handling
 *   business rules that are not necessarily tied to a specific logical block of configured rules.
 * 
 */
public interface SpecialFactorInput
extends BaseInput
{

	public boolean isPartOfShadFile();

	/**
	 * Overload that runs the SHAD-file check against a given Person instead of the no-argument
	 * default.
	 */
	public boolean isPartOfShadFile(Person person);

	public AgentOrangeExposure getAgentOrangeExposure();

	/**
	 * Result setters for the exposure entities declare RuleException, while the setters for
	 * location and method lookups below declare no checked exception.
	 */
	public void setResultAgentOrangeExposure(AgentOrangeExposure result) throws RuleException;

	public EnvironmentalContaminationExposure getEnvironmentalContaminationExposure();

	public void setResultEnvironmentalContaminants(EnvironmentalContaminationExposure result) throws RuleException;

	public RadiationExposure getRadiationExposure();

	public void setResultRadiationExposure(RadiationExposure result) throws RuleException;

	public AgentOrangeExposureLocation getAgentOrangeLocation();

	public void setResultAgentOrangeLocation(AgentOrangeExposureLocation result);

	public RadiationExposureMethod getRadiationExposureMethod();

	public void setResultRadiationExposureMethod(RadiationExposureMethod result);

	/**
	 * The Pristine getters have no setters in this contract; only the Result forms can be written
	 * here.
	 */
	public AgentOrangeExposure getPristineAgentOrange();

	public AgentOrangeExposureLocation getPristineAgentOrangeLocation();

	public RadiationExposure getPristineRadiationExposure();

	public RadiationExposureMethod getPristineRadiationExposureMethod();

	public AgentOrangeExposure getResultAgentOrange();

	public AgentOrangeExposureLocation getResultAgentOrangeLocation();

	public RadiationExposure getResultRadiationExposure();

	public RadiationExposureMethod getResultRadiationExposureMethod();

	/**
	 * Boxed Boolean indicators, so each may be null as well as true or false.
	 */
	public Boolean getAgentOrangeExposureIndicator();

	public Boolean getEnvironmentalContaminationExposureIndicator();

	public Boolean getRadiationExposureIndicator();

	public Boolean getPristineAgentOrangeIndicator();

	public Boolean getPristineRadiationExposureIndicator();

	public Boolean getPristineEnvironmentalContaminationExposureIndicator();

	public Boolean getResultAgentOrangeIndicator();

	public Boolean getResultRadiationExposureIndicator();

	public CampLejeuneVerification getCampLejeuneVerification();

	public CampLejeuneVerification getPristineCampLejeuneVerification();

	public CampLejeuneVerification getResultCampLejeuneVerification();

	/**
	 * Three setters for the same result differ only by suffix: a plain form, a ForMS form and a
	 * ForCLEAR form, each declaring RuleException.
	 */
	public void setResultCampLejeuneVerification(CampLejeuneVerification result) throws RuleException;

	public void setResultCampLejeuneVerificationForMS(CampLejeuneVerification result) throws RuleException;

	public void setResultCampLejeuneVerificationForCLEAR(CampLejeuneVerification result) throws RuleException;

	public Boolean getCampLejeuneIndicator();

	public Boolean getPristineCampLejeuneIndicator();

	public Boolean getResultCampLejeuneIndicator();

	public void setResultCampLejeuneIndicator(Boolean result) throws RuleException;

	/**
	 * Only the plain getter declares the lookup exceptions; the Pristine and Result forms declare
	 * none.
	 */
	public CampLejeuneVerificationType getCampLejeuneVerificationType() throws UnknownLookupTypeException, UnknownLookupCodeException;

	public CampLejeuneVerificationType getPristineCampLejeuneVerificationType();

	public CampLejeuneVerificationType getResultCampLejeuneVerificationType();

	public void setResultCampLejeuneVerificationType(CampLejeuneVerificationType verificationType);

	public CampLejeuneChangeSource getCampLejeuneChangeSource();

	public CampLejeuneChangeSource getPristineCampLejeuneChangeSource();

	public CampLejeuneChangeSource getResultCampLejeuneChangeSource();

	public void setResultCampLejeuneChangeSource(CampLejeuneChangeSource changeSource);

	public VAFacility getCampLejeuneChangeSite();

	public VAFacility getPristineCampLejeuneChangeSite();

	public VAFacility getResultCampLejeuneChangeSite();

	public void setResultCampLejeuneChangeSite(VAFacility changeSite);

	public Date getCampLejeuneChangeDate();

	public Date getPristineCampLejeuneChangeDate();

	public Date getResultCampLejeuneChangeDate();

	/**
	 * Overloaded by setResultCampLejeuneChangeDate(String) further down, so a caller passing null
	 * must cast to pick an overload.
	 */
	public void setResultCampLejeuneChangeDate(Date changeDate);

	public String getCampLejeuneComments();

	public String getPristineCampLejeuneComments();

	public String getResultCampLejeuneComments();

	/**
	 * Takes the date as text, while the other overload takes a Date.
	 */
	public void setResultCampLejeuneChangeDate(String changeDateText);

	/**
	 * Returns Boolean and declares ServiceException, so a failed lookup surfaces as a checked
	 * exception rather than a null.
	 */
	public Boolean getAOTreatmentAuthorityIndicator() throws ServiceException;
	
	public Date getAOTreatmentAuthorityExpirationDate() throws ServiceException;
	
	public Boolean getECTreamentAuthorityIndicator() throws ServiceException;
	
	public Date getECTreatmentAuthorityExpirationDate() throws ServiceException;
	
	/**
	 * Names are spelled Chnged and must be called that way; both return primitive boolean.
	 */
	public boolean isRadiationExposureMethodChnged();

	public boolean isAgentOrangeLocationChnged();

	public boolean isCurrentCLBlank();

	public boolean isInComingCLYesBlank();

	public void updateCLVByCurrent() throws RuleException;

	/**
	 * These two setters and the two below start with a capital letter, and callers must use that
	 * exact casing.
	 */
	public void UpdateResultChangeSiteToHEC() throws UnknownLookupTypeException, UnknownLookupCodeException;

	public void UpdateResultChangeSourceToVOA() throws UnknownLookupTypeException, UnknownLookupCodeException;

	public boolean IsEligibilityNonVeteran();

	public boolean IsCurrentCEligibilityVerified();


	/**
	 * Declares both RuleException and the two lookup exceptions, so callers handle rule and lookup
	 * failures together.
	 */
	public void setVistaCLV() throws RuleException, UnknownLookupTypeException, UnknownLookupCodeException;

	public void setChangeSiteSourceHEC() throws RuleException, UnknownLookupTypeException, UnknownLookupCodeException;

	public boolean isFromVOA();

	public boolean isFromVista();

	public boolean isFromClear();

	public boolean isIgnorePOn() throws RuleException;

	public boolean isCampLejeuneVerificationMethodBlank();

	/**
	 * Raw Set getters, while setResultCampLejeuneVerificationMethods takes
	 * Set<CampLejeuneVerificationMethod>; values read here need a cast or an unchecked conversion
	 * before being passed back.
	 */
	public Set getCampLejeuneVerificationMethods();

	public Set getPristineCampLejeuneVerificationMethods();

	public Set getResultCampLejeuneVerificationMethods();

	public void setResultCampLejeuneVerificationMethods(Set<CampLejeuneVerificationMethod> clvm);

	/**
	 * setNotSupportErrorReason and setErrorReasonNotSupport are separate methods, as are the two
	 * UpdatedIneligible setters; each must be implemented on its own.
	 */
	public void setNotSupportErrorReason();

	public void setUpdatedIneligibleErrorReason();

	public void setResultCLRegDateToIncomingCLRegDate();

	public void setErrorReasonNotSupport();

	public void setErrorReasonUpdatedIneligible();

	public boolean isPersonJustAdded();

	/**
	 * No argument and no checked exception, like the other error-reason setters.
	 */
	public void setErrorReasonVOACLENotDetermined();


}
