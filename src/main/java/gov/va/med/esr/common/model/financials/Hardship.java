/*
 * Holds the outcome of a hardship review: whether hardship was granted, the review and effective
 * dates, the granting facility and a free-text reason. Every field starts as null and is only
 * stored and returned.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Hardship extends AbstractEntity {

	private static final long serialVersionUID = 9051266061554337716L;
	private Boolean hardshipGranted = null;
	private Date reviewDate = null;
	private Date effectiveDate = null;
	private VAFacility siteGrantingHardship = null;
	private String reason = null;
	
	public Hardship() {
		super();
	}

	public Boolean getHardshipGranted() {
		return hardshipGranted;
	}
	
	public void setHardshipGranted(Boolean hardshipGranted) {
		this.hardshipGranted = hardshipGranted;
	}
	
	public Date getReviewDate() {
		return reviewDate;
	}
	
	public void setReviewDate(Date reviewDate) {
		this.reviewDate = reviewDate;
	}
	
	public Date getEffectiveDate() {
		return effectiveDate;
	}
	
	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	
	public VAFacility getSiteGrantingHardship() {
		return siteGrantingHardship;
	}
	
	public void setSiteGrantingHardship(VAFacility siteGrantingHardship) {
		this.siteGrantingHardship = siteGrantingHardship;
	}
	
	public String getReason() {
		return reason;
	}
	
	public void setReason(String reason) {
		this.reason = reason;
	}

    /**
     * Appends four of the fields without calling the parent's buildToString, and leaves out the
     * granting facility.
     */
    protected void buildToString(ToStringBuilder builder) {
        builder
        	.append("hardshipGranted", hardshipGranted)
        	.append("reviewDate", reviewDate)
        	.append("effectiveDate", effectiveDate)
        	.append("reason", reason);
    }
}
