/*
 * Service contract of boolean queries about where the application runs: one method for each kind
 * of environment, a data cleanliness flag, and a check of whether a given facility is served here.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.lookup.VAFacility;

/**
 * The environment the application runs in, and the facilities it serves there.
 */
public interface EnvironmentParamService {

	public boolean isDataClean();

	public boolean isProdEnv();

	public boolean isStagingEnv();

	public boolean isSqaEnv();

	public boolean isPreProdEnv();

	public boolean isTrainingEnv();

	public boolean isLocalEnv();

	public boolean isDevEnv();

	/**
	 * @return whether the facility is served in this environment; a served facility takes the
	 *         environment's e-mail domain name
	 */
	public boolean isSupportedFacility(VAFacility facility);
}
