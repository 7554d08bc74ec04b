/*
 * Presents one incoming association to rules as flat values and carries out the merge actions the
 * rules choose for it. Incoming values come from the association held by AssociationInputData.
 * On-file values come from the association that the MatchRuleService finds among the pristine
 * person's associations, and merges target the result person's match found the same way. Many
 * getters keep their first answer in fields, so later reads return that cached value even if the
 * underlying objects change; a null answer is not cached and is looked up again on the next call.
 */
package gov.va.med.esr.common.rule.parameter;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.AssociationType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.rule.AssociationInput;
import gov.va.med.esr.common.rule.data.AssociationInputData;
import gov.va.med.esr.common.rule.service.MatchRuleService;
import gov.va.med.esr.service.external.demographics.DemographicsChangeEvent;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.rule.RuleDataAware;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StringUtils;

import java.util.Date;
import java.util.Set;

/**
 * Implements rule parameter getters
 * and merge operations in support of the MergeRuleService
 * adhering to the level semantics of an Association-oriented rule.
 * These operations are specific to Association-oriented rules.
 */
public class AssociationInputParameter
	extends BaseParameter
    implements AssociationInput {

	private static final long serialVersionUID = -3382095639273222712L;

	/**
	 * Cached incoming association; filled by getAssociation on first use.
	 */
	private Association association = null;
	/**
	 * Cached match of the incoming association among the pristine person's associations; filled by
	 * getPristineAssociation.
	 */
	private Association associationOnFile = null;
	/**
	 * The caches from here down use null to mean "not yet read", so a field whose source value is
	 * null is recomputed on every call.
	 */
	private String fName = null;
	private String lName = null;
    private String organizationName = null;
	private String associationTypeCode = null;
    private String relationship = null;
    private Date lastUpdatedDate = null;
    private Date onFileLastUpdatedDate = null;
	private Name representativeName = null;
    private Date deactivationDate = null;
    private Date dateOfBirth = null;


	/**
	 * When external-systems input data exists, the key comes only from its demographics change
	 * event and is rebuilt as an association key; there is no fallback to the on-file association,
	 * so a missing event or key gives null. Otherwise the on-file association's own key is used.
	 */
	public EntityKey getEntityKey() {
		if (getExternalSystemsInputData() != null) {
	        DemographicsChangeEvent demographicsChangeEvent = getExternalSystemsInputData().getDemographicsChangeEvent();
	        gov.va.med.esr.service.external.person.EntityKey key 
	        	=demographicsChangeEvent!=null? demographicsChangeEvent.getEntityKey():null;
			return key != null
			? CommonEntityKeyFactory.createAssociationEntityKey(key.getKey())
			: null;
		}
        return getPristineAssociation() != null 
        	? (EntityKey) getPristineAssociation().getEntityKey()
        	: null;
	}
	
    /**
     * An empty relationship string is cached as is but returned as null, so callers see null for
     * both missing and blank values.
     */
    public String getRelationshipType() {
        if (relationship == null) {
            relationship = getAssociation() != null 
            ? getAssociation().getRelationship()
            : null;
        }
        return StringUtils.isNotEmpty(relationship) 
        ? relationship
        : null;
    }
    
    /**
     * Read from the incoming person, not from the association, and cached after the first non-null
     * answer.
     */
    public Date getVeteranDateOfBirth() {
    	if (dateOfBirth == null) {
    		dateOfBirth = getDateOfBirth(getIncomingPerson());
    	}
    	return dateOfBirth;
    }
    
    public Date getDeactivationDate() {
        if (deactivationDate == null) {
            deactivationDate = getAssociation() != null 
            ? getAssociation().getDeactivationDate()
            : null;
        }
        return deactivationDate;
    }

    /**
     * Unlike getDeactivationDate, this is not cached in a field; it reads the cached on-file
     * association each time.
     */
    public Date getpristineDeactivationDate() {
	    return getPristineAssociation() != null 
	    ? getPristineAssociation().getDeactivationDate()
	    : null; 
	}

    public String getPristineRelationshipType() {
       String pRelationship = getPristineAssociation() != null 
        ? getPristineAssociation().getRelationship()
        : null;
        return StringUtils.isNotEmpty(pRelationship) 
        ? pRelationship
        : null;
    }
    
    /**
     * The type code is null when there is no incoming association or it has no type; an empty code
     * is returned as null.
     */
    public String getAssociationType() {
        if (associationTypeCode == null) { 
	        AssociationType type = getAssociation() != null
	        ? getAssociation().getType()
	        : null;
		       
	        associationTypeCode = type != null
	        ? type.getCode()
	        : null;
        }
        return StringUtils.isNotEmpty(associationTypeCode) 
        ? associationTypeCode
        : null;
    }
 
    public String getOrganizationName() {
        if (organizationName == null) {
            organizationName = getAssociation() != null 
            ? getAssociation().getOrganizationName()
            : null;
        }
        return StringUtils.isNotEmpty(organizationName) 
        ? organizationName
        : null;
    }
    
    public String getPristineOrganizationName() {
        String pOrgName = getPristineAssociation() != null 
        ? getPristineAssociation().getOrganizationName()
        : null; 
        return StringUtils.isNotEmpty(pOrgName) 
        ? pOrgName
        : null;
    }
    
    /**
     * True when either name part has text: given name "" with family name "Smith" counts as
     * provided, while a name whose parts are both empty does not.
     */
    public boolean isNameProvided() {
        Name name = getName();
        return name != null 
        && (StringUtils.isNotEmpty(name.getFamilyName())
                || StringUtils.isNotEmpty(name.getGivenName()));
    }
    
	public Name getName() {
        if (representativeName == null) {
            representativeName = getAssociation() != null
            ? getAssociation().getRepresentativeName()
            : null;
        }
        return representativeName;
    }
    
    public Name getPristineName(){
       return getPristineAssociation() != null
            ? getPristineAssociation().getRepresentativeName()
            : null;
    }
    
    /**
     * Incoming address getters return null when the incoming association or its address is
     * missing.
     */
    public String getAddressLineOne() {
        Address addr = getAddress();
        return addr != null 
        ? addr.getLine1()
        : null;
    }

    /**
     * getPristineAddress substitutes a new blank Address when nothing is on file, so the pristine
     * getters read that blank object instead of short-circuiting to null.
     */
    public String getPristineAddressLineOne() {
        Address addr = getPristineAddress();
        return addr != null 
        ? addr.getLine1()
        : null;
    }

    public String getAddressLineTwo() {
        Address addr = getAddress();
        return addr != null 
        ? addr.getLine2()
        : null;
    }

    public String getPristineAddressLineTwo() {
        Address addr = getPristineAddress();
        return addr != null 
        ? addr.getLine2()
        : null;
    }
    
    public String getAddressLineThree() {
        Address addr = getAddress();
        return (addr != null) 
        ? addr.getLine3()
        : null;
    }

    public String getPristineAddressLineThree() {
        Address addr = getPristineAddress();
        return addr != null 
        ? addr.getLine3()
        : null;
    }
    
    public String getCity() {
        Address addr = getAddress();
        return addr != null 
        ? addr.getCity()
        : null;
    }

    public String getPristineCity() {
        Address addr = getPristineAddress();
        return addr != null 
        ? addr.getCity()
        : null;
    }
    
    public String getCounty() {
        Address addr = getAddress();
        return addr != null 
        ? addr.getCounty()
        : null;
    }

    public String getPristineCounty() {
        Address addr = getPristineAddress();
        return addr != null 
        ? addr.getCounty()
        : null;
    }
    
    /**
     * Only state is normalised: an empty state becomes null, while the zip getters below return
     * the raw stored value.
     */
    public String getAddressStateCode() {

        Address address = getAddress();
        return address != null 
        && StringUtils.isNotEmpty(address.getState())
            ? address.getState()
            : null;
    }

    public String getPristineAddressStateCode() {
        Address address = getPristineAddress();
        return address != null
        && StringUtils.isNotEmpty(address.getState())
            ? address.getState()
            : null;
    }
    
    public String getAddressZipCode() {
        return getAddress() != null 
        ? getAddress().getZipCode()
        : null;
    }

    public String getPristineAddressZipCode() {
        return getPristineAddress() != null 
        ? getPristineAddress().getZipCode()
        : null;
    }

    public String getAddressZipPlus4() {
        return getAddress() != null 
        ? getAddress().getZipPlus4()
        : null;
    }

    public String getPristineAddressZipPlus4() {
        return getPristineAddress() != null 
        ? getPristineAddress().getZipPlus4()
        : null;
    }
    
    public String getPrimaryPhone() {
        String phone = getAssociation() != null 
            ? getAssociation().getPrimaryPhone()
            : null;
        return StringUtils.isNotEmpty(phone)
            ? phone
            : null;
    }
    
    public String getPristinePrimaryPhone() {
        String phone = getPristineAssociation() != null 
            ? getPristineAssociation().getPrimaryPhone()
            : null;
        return StringUtils.isNotEmpty(phone) 
            ? phone
            : null;
    }

	/**
	 * Built from the cached representative name, so it reflects the name as it stood at the first
	 * getName call.
	 */
	public String getAssociationFirstName() {
        if (fName == null) {
            fName = getName() != null 
            ? getName().getGivenName()
            : null;
        }
        return StringUtils.isNotEmpty(fName) 
        ? fName
        : null;
	}
    
	public String getAssociationLastName() {
        if (lName == null) {
            lName = getName() != null 
            ? getName().getFamilyName()
            : null;
        }
        return StringUtils.isNotEmpty(lName) 
        ? lName
        : null;
	}
    
	public Date getAssociationDateTimeLastUpdated() {
        if (lastUpdatedDate == null) {
            lastUpdatedDate = getAssociation() != null 
            ? getAssociation().getLastUpdateDate()
            : null;
        }
        return lastUpdatedDate;
	}
    
	/**
	 * Repeats the on-file match that getPristineAssociation performs but caches only the date; it
	 * dereferences the pristine person and the merge rule service without a null check.
	 */
	public Date getAssociationDateTimeLastUpdatedOnFile() {
		if (onFileLastUpdatedDate == null) {
            Association incoming = getAssociation();
            Set current = getPristinePerson().getAssociations();
            MatchRuleService mrs =(MatchRuleService)getMergeRuleService().getMatchRuleService();
               Association association = (Association) mrs.findMatchingElement(incoming, current);
               onFileLastUpdatedDate = association != null
                ? association.getLastUpdateDate()
                : null;
           }
           return onFileLastUpdatedDate;
	}
	
    /**
     * For a GUI update the on-file check matches by entity key in the pristine person, so a new
     * GUI entry without a key gives false. For other sources it asks whether the match rule
     * service finds a counterpart in the result person. The GUI path dereferences the incoming
     * association.
     */
    public boolean isAssociationOnFile() {
        boolean newRecord = false;
        Association incoming = getAssociation();
        if (isUpdateFromGUI()){
        	Association onFileAssociation=	incoming.getEntityKey()!=null?
        			getPristinePerson().getAssociationByEntityKey(incoming.getEntityKey()):null;
    		newRecord = onFileAssociation != null ;	        
        }
        else{
        	newRecord = getResultAssociation() != null ;	
        	        	
        }
        if (logger.isDebugEnabled()) {
        	logger.debug("Incoming data from GUI ? " + isUpdateFromGUI());
			logger.debug("Incoming association " + incoming.toString());
			logger.debug("Is a record on file ? " + newRecord);
		}
        

    	return newRecord;
    }
    
    /**
     * Checks the pristine person only, so a VA guardian added during this merge is not seen.
     */
    public boolean isVAGuardianExist() {
        String type = AssociationType.CODE_GUARDIAN_VA.getCode();
        Association vaGuardian = Association.getAssociationOfType(getPristinePerson().getAssociations(), type);
        return vaGuardian != null;
    }
    
	
	/**
	 * Merges the incoming association of the given type into the result person's association of
	 * the same type; when either side lacks that type nothing happens. A merge failure is rethrown
	 * as RuleException.
	 */
	public void updateAssociation(String type) throws RuleException {
	  Association updated = Association.getAssociationOfType( getResultPerson().getAssociations(),type);
	  Association incoming = Association.getAssociationOfType( getIncomingPerson().getAssociations(),type);
	  if(updated != null && incoming != null ){
			try {
					getMergeRuleService().mergeAssociation(incoming,updated);
				} catch (ServiceException e) {
					if (logger.isDebugEnabled()){
						logger.debug("Failed to merge an association of typr " + type,e);
					}
			        throw new RuleException("Failed to merge an association of type " + type,e);
				}
	  }
	}
	
	

	/**
	 * Stamps the current time as the deactivation date on the result association whose type
	 * matches the incoming one; nothing is changed when the incoming association, its type, or a
	 * result match is missing.
	 */
	public void deactivateAssociationByType() throws RuleException {
		Association incoming = getAssociation();
		if(incoming!=null && incoming.getType()!=null){
			String type = incoming.getType().getCode();
			Association updated = Association.getAssociationOfType( getResultPerson().getAssociations(),type);
			if(updated!=null){
				updated.setDeactivationDate(new Date());
			}
		  }
		}
	
	
	/**
	 * Picks the merge target the same way isAssociationOnFile does: by entity key in the result
	 * person for GUI updates, otherwise by the match rule service. With no target the incoming
	 * data is added as a new association. Failures surface as RuntimeException here, not
	 * RuleException.
	 */
	public void acceptAssociationTypeForTheVeteran() {
		try {
			Association incoming=getAssociation();
			Association resultAssociation = null;
			if (isUpdateFromGUI()) {
				resultAssociation = incoming.getEntityKey() != null ? getResultPerson()
						.getAssociationByEntityKey(incoming.getEntityKey())
					: null;
			} else {
				resultAssociation = getResultAssociation();
			}
			if (resultAssociation != null) {
				if(logger.isDebugEnabled())
					logger.debug("Accept and merge association " + incoming.toString());
					getMergeRuleService().mergeAssociation(
					incoming, resultAssociation);
				} else {
					addNewAssociation();
				}	
		} catch (ServiceException e) {
			if(logger.isDebugEnabled()){
				logger.debug("Failed to merge an association",e);
			}
	        throw new RuntimeException("Failed to merge an association",e);
		}
	}
	
    /**
     * Merging into an empty Association before adding it lets the merge rules fill every field, so
     * the result person receives a populated copy rather than the incoming object itself.
     */
    public void addNewAssociation() {
		try {
			if(logger.isDebugEnabled()){
				logger.debug("Accept and add a new association "+(getAssociation()!=null?getAssociation().toString():"Null"));
			}
			Association newAssociation = new Association();
			getMergeRuleService().mergeAssociation(
			getAssociation(), newAssociation);
			getResultPerson().addAssociation(newAssociation);
	
		} catch (ServiceException e) {
			if(logger.isDebugEnabled()){
				logger.debug("Failed to add an association",e);
			}
	        throw new RuntimeException("Failed to add an association",e);
		}
	}
	
	private Address getAddress() {
		return getAssociation() != null
				? getAssociation().getAddress()
				: null;
	}
	
	/**
	 * Returns a fresh blank Address rather than null when the on-file association or its address
	 * is missing.
	 */
	private Address getPristineAddress() {
		Address pristineAddress = new Address();
		if (getPristineAssociation() != null
		&& getPristineAssociation().getAddress() != null) {
		    pristineAddress = getPristineAssociation().getAddress();
		}
		return pristineAddress;
	}
		
	/**
	 * Null when the rule data is not AssociationInputData; that null is not cached, so the check
	 * repeats on every call.
	 */
	private Association getAssociation() {
		if (association == null) {
			association = getAssociationInputData() != null
			? getAssociationInputData().getIncomingAssociation()
			: null;
		}
		return association;
	}

	/**
	 * Not cached, unlike the on-file lookup, so each call searches the result person's current
	 * associations, including any added by addNewAssociation.
	 */
	public Association getResultAssociation(){
        Association incoming = getAssociation();
        Set result = getResultPerson().getAssociations();
        MatchRuleService mrs =(MatchRuleService)getMergeRuleService().getMatchRuleService();
        return (Association) mrs.findMatchingElement(incoming, result);
	}

	/**
	 * Assumes a pristine person and a merge rule service are available; the match is cached after
	 * the first non-null result.
	 */
	public Association getPristineAssociation(){
		if (associationOnFile == null) {
            Association incoming = getAssociation();
            Set current = getPristinePerson().getAssociations();
            MatchRuleService mrs =(MatchRuleService)getMergeRuleService().getMatchRuleService();
               associationOnFile = (Association) mrs.findMatchingElement(incoming, current);
           }
           return associationOnFile;
	}

	/**
	 * Narrows the generic rule data to association data; any other type yields null rather than an
	 * exception.
	 */
	private AssociationInputData getAssociationInputData() {
		RuleDataAware ruleDataAware = getRuleDataAware();
		if (ruleDataAware instanceof AssociationInputData) {
			return (AssociationInputData) ruleDataAware;
		}
		return null;
	}
}
