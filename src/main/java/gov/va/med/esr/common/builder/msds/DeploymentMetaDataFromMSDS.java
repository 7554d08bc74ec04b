/*
 * Presents one deployment from the military-history response as deployment metadata. When no
 * deployment is wrapped, every data getter returns null, including the data source. Dates go
 * through getStandardDate, and a location sent as the text "null" becomes a real null.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.builder.entity.DeploymentMetaData;
import gov.va.med.esr.common.builder.entity.metaData.AbstractMetaData;
import gov.va.med.esr.common.model.ee.Deployment;
import gov.va.med.esr.common.model.lookup.MHDataSource;

public class DeploymentMetaDataFromMSDS extends AbstractMetaData implements DeploymentMetaData {

	/**
	 * Target entity slot; it stays null until setEntity is called.
	 */
	private Deployment deployment = null;
	//deployment
	private gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.Deployment dep = null;
	
	public  DeploymentMetaDataFromMSDS(gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.Deployment dep ) {
		this.dep = dep;
	}
	
	

	public String getCountry() {
		return (dep != null ? verifyNullString() : null );
	}

	/**
	 * The VADIR code is returned only when a deployment is present, so a missing deployment has no
	 * source either.
	 */
	public String getDataSource() {
		return (dep != null ? MHDataSource.VADIR.getCode() : null);
	}

	public String getDeploymentBeginDate() {
		return (dep != null ? getStandardDate(dep.getStartDate()) : null);
	}

	public String getDeploymentEndDate() {
		return (dep != null ? getStandardDate(dep.getEndDate()) : null);
	}

	public Deployment getEntity() {
		return deployment;
	}

	public String getSpecialOperation() {
		return (dep != null ? dep.getSpecialOperation() : null);
	}

	public String getTerminationReason() {
		return (dep != null ? dep.getTerminationRsn() : null);
	}

	public void setEntity(Deployment entity) {
		this.deployment = entity;
	}

	private String verifyNullString() {
		//A location sent as the string "null" is treated as no location.
		
		String loc = null;

		// For example, "Null" gives null, while "" or a country name passes through unchanged.
		if(dep.getLocation() != null && dep.getLocation().equalsIgnoreCase("null")) {
			loc = null;
		}
		else loc = dep.getLocation();
		
		return loc;
			
	}
}
