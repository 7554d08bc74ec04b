package gov.va.med.esr.common.model.workload;

import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.lookup.WkfIssueType;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;

import java.io.Serializable;

/**
 * Serializable holder for the details of one workflow case; every field starts as null until set.
 */
public class WorkflowCaseInfo implements Serializable
{
    private static final long serialVersionUID = -5648816931718436533L;
    private PersonEntityKey personEntityKey = null;
    private FunctionalGroup groupType = null;
    private WkfCaseType caseType = null;
    private WkfIssueType issueType = null;
    private String errorMessage = null;
    private VAFacility requestSource = null;
    private VAFacility transmissionSite = null;
    private String messageID = null;

    /**
     * @return the caseType
     */
    public WkfCaseType getCaseType()
    {
        return caseType;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }

    /**
     * @return the groupType
     */
    public FunctionalGroup getGroupType()
    {
        return groupType;
    }

    /**
     * @return the issueType
     */
    public WkfIssueType getIssueType()
    {
        return issueType;
    }

    /**
     * @return the personEntityKey
     */
    public PersonEntityKey getPersonEntityKey()
    {
        return personEntityKey;
    }

    /**
     * @param caseType the caseType to set
     */
    public void setCaseType( WkfCaseType caseType )
    {
        this.caseType = caseType;
    }

    /**
     * @param errorMessage the errorMessage to set
     */
    public void setErrorMessage( String errorMessage )
    {
        this.errorMessage = errorMessage;
    }

    /**
     * @param groupType the groupType to set
     */
    public void setGroupType( FunctionalGroup groupType )
    {
        this.groupType = groupType;
    }

    /**
     * @param issueType the issueType to set
     */
    public void setIssueType( WkfIssueType issueType )
    {
        this.issueType = issueType;
    }

    /**
     * @param personEntityKey the personEntityKey to set
     */
    public void setPersonEntityKey( PersonEntityKey personEntityKey )
    {
        this.personEntityKey = personEntityKey;
    }
        
    /**
	 * @return the messageID
	 */
	public String getMessageID() {
		return messageID;
	}

	/**
	 * @return the transmissionSite
	 */
	public VAFacility getTransmissionSite() {
		return transmissionSite;
	}

	/**
	 * @param messageID the messageID to set
	 */
	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	/**
	 * @param transmissionSite the transmissionSite to set
	 */
	public void setTransmissionSite(VAFacility transmissionSite) {
		this.transmissionSite = transmissionSite;
	}

	/**
	 * @return the requestSource
	 */
	public VAFacility getRequestSource() {
		return requestSource;
	}

	/**
	 * @param requestSource the requestSource to set
	 */
	public void setRequestSource(VAFacility requestSource) {
		this.requestSource = requestSource;
	}

	

   
}
