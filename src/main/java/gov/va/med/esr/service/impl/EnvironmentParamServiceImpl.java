/*
 * Tells the application which named environment it runs in and whether a VA facility is supported
 * there. The environment name comes from setEsrEnv and is matched case-insensitively by the
 * isXxxEnv checks. setSupportedSites then picks that environment's station map out of
 * supportedSites, so esrEnv must be set before supportedSites for the right map to be chosen.
 * isSupportedFacility accepts every facility in production or when site checking is off; otherwise
 * it looks up the facility's station number and copies any mapped email domain name onto the
 * facility.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.service.EnvironmentParamService;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.util.InvalidConfigurationException;

import java.util.Map;

import org.apache.commons.lang.Validate;

/**
 * ESR Environment Service.
 *
 */
public class EnvironmentParamServiceImpl extends AbstractComponent
    implements EnvironmentParamService
{
    private boolean isDataClean = false;
	private boolean isSupportedSiteCheck = true;
	/**
	 * Matched case-insensitively against seven display names; a name matching none of them leaves
	 * every isXxxEnv check false.
	 */
	private String esrEnv = ""; // Holds the environment name

	/**
	 * Keys into supportedSites, one per non-production environment; each value is a map from
	 * station number to a string read as an email domain name.
	 */
	private final static String EDEV_KEY = "DEV";
	private final static String LOCAL_KEY = "LOC";
	private final static String PREPROD_KEY = "PRE";
	private final static String STAGING_KEY = "STG";
	private final static String SQA_KEY = "SQA";
	private final static String TRAINING_KEY = "TRN";
	
	private Map supportedSites = null; // Holds all environment/site combinations
	private Map sitesForEnvironment = null; // Holds the sites for the current environment
	    
    public EnvironmentParamServiceImpl(){}
    
    public boolean isDataClean(){ return this.isDataClean;}
    public boolean isProdEnv()
    	{ return "Production".equalsIgnoreCase(esrEnv) ? true : false;}
    public boolean isStagingEnv()
		{ return "Staging".equalsIgnoreCase(esrEnv) ? true : false;}
    public boolean isSqaEnv()
		{ return "ESQA".equalsIgnoreCase(esrEnv) ? true : false;}
    public boolean isPreProdEnv()
		{ return "Troubleshooting".equalsIgnoreCase(esrEnv) ? true : false;}
    public boolean isTrainingEnv()
		{ return "Training".equalsIgnoreCase(esrEnv) ? true : false;}
    public boolean isLocalEnv()
		{ return "Local".equalsIgnoreCase(esrEnv)? true : false;}
    public boolean isDevEnv()
		{ return "EDEV".equalsIgnoreCase(esrEnv)? true : false;}
    
    public void setIsDataClean(boolean isDataClean) { this.isDataClean = isDataClean;}
    public void setEsrEnv(String esrEnv) { this.esrEnv = esrEnv; }

    public void afterPropertiesSet() throws Exception
    {
        super.afterPropertiesSet();
        Validate.notNull(supportedSites, "supportedSites map must be configured");

        // An environment with no station map, including production and any unmatched name because
        // setSitesForEnvironment picks none for them, fails startup unless isSupportedSiteCheck is
        // false.
        if ((sitesForEnvironment == null || sitesForEnvironment.size() == 0)
        		&& isSupportedSiteCheck)
	        throw new InvalidConfigurationException("No supported sites defined for the " + esrEnv
	        		+ " environment.  Set isSupportedSiteCheck to false.");
    }
    
    /**
     * E.g. in Staging with checking on, a facility whose station number is absent from the STG map
     * returns false, while in Production the same facility returns true.
     */
    public boolean isSupportedFacility(VAFacility facility)
    {
    	// prod implicitly supports all
    	if(isProdEnv())
    		return true;
    	
    	// development environments that should check?
    	if(isSupportedSiteCheck)
    		return supportedInEnvironment(facility);
    	else
    	// all sites supported
    		return true;
    	
    }
    
    /**
     * Called only from setSupportedSites; the first matching environment wins, and production or
     * an unmatched name leaves sitesForEnvironment as it was.
     */
    private void setSitesForEnvironment()
    {
		if(isPreProdEnv())
			sitesForEnvironment = (Map)supportedSites.get(PREPROD_KEY);
		else if(isSqaEnv())
			sitesForEnvironment = (Map)supportedSites.get(SQA_KEY);
		else if(isStagingEnv())
			sitesForEnvironment = (Map)supportedSites.get(STAGING_KEY);
		else if(isTrainingEnv())
			sitesForEnvironment = (Map)supportedSites.get(TRAINING_KEY);
		else if(isLocalEnv())
			sitesForEnvironment = (Map)supportedSites.get(LOCAL_KEY);
		else if(isDevEnv())
			sitesForEnvironment = (Map)supportedSites.get(EDEV_KEY);
    }
    
    private boolean supportedInEnvironment(VAFacility facility) {
    	
    	if(facility == null)
    		return false;

    	// containsKey is tested separately from get, so a station listed with a null domain still
    	// counts as supported.
    	if (sitesForEnvironment == null || sitesForEnvironment.containsKey(facility.getStationNumber()) == false)
    		return false;
			
    	final String emailDomainName = (String) sitesForEnvironment.get(facility.getStationNumber());
    	// Side effect: a supported facility has its email domain name set to the environment's
    	// mapped value whenever one is present.
    	if (emailDomainName != null)
    		facility.setEmailDomainName(emailDomainName);
		return true;
    }

    /**
     * Recomputes sitesForEnvironment from the esrEnv current at this moment; changing esrEnv later
     * does not recompute it.
     */
    public void setSupportedSites(Map supportedSites){
		this.supportedSites = supportedSites;
		setSitesForEnvironment();
	}

	public Map getSupportedSites() {
		return supportedSites;
	}

	public void setIsSupportedSiteCheck(boolean isSupportedSiteCheck) {
		this.isSupportedSiteCheck = isSupportedSiteCheck;
	}
        
}
