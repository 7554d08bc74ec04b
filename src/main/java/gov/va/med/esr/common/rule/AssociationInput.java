/*
 * Lists what the association rules read and do. Most values come in pairs: the plain getter reads
 * the incoming association and its Pristine counterpart reads the copy on file, so a rule can
 * compare the two field by field. The void methods change the person on file, and the last two
 * give the whole result and pristine associations.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.rule.RuleException;

import java.util.Date;

/**
 * The accessors and actions the association rules use: the incoming association's values, those
 * of its copy on file (pristine) and the merges into the person on file.
 */
public interface AssociationInput extends BaseInput {

	public EntityKey getEntityKey();
	public String getRelationshipType();
	public Date getVeteranDateOfBirth();
	public Date getDeactivationDate();
	/**
	 * The lowercase "p" is part of the declared name, so implementations must use exactly this
	 * name.
	 */
	public Date getpristineDeactivationDate();
	public String getPristineRelationshipType();
	public String getAssociationType();
	public String getOrganizationName();
	public String getPristineOrganizationName();
	public boolean isNameProvided();
	public Name getName();
	public Name getPristineName();
	public String getAddressLineOne();
	public String getPristineAddressLineOne();
	public String getAddressLineTwo();
	public String getPristineAddressLineTwo();
	public String getAddressLineThree();
	public String getPristineAddressLineThree();
	public String getCity();
	public String getPristineCity();
	public String getCounty();
	public String getPristineCounty();
	public String getAddressStateCode();
	public String getPristineAddressStateCode();
	public String getAddressZipCode();
	public String getPristineAddressZipCode();
	public String getAddressZipPlus4();
	public String getPristineAddressZipPlus4();
	public String getPrimaryPhone();
	public String getPristinePrimaryPhone();
	public String getAssociationFirstName();
	public String getAssociationLastName();
	/**
	 * Together with the next method, this lets a rule compare the incoming association's last
	 * update with that of the association on file.
	 */
	public Date getAssociationDateTimeLastUpdated();
	public Date getAssociationDateTimeLastUpdatedOnFile();
	public boolean isAssociationOnFile();
	public boolean isVAGuardianExist();
	/**
	 * Unlike the other void actions, updating and deactivating can fail with a RuleException.
	 */
	public void updateAssociation(String type) throws RuleException;
	public void deactivateAssociationByType() throws RuleException;
	public void acceptAssociationTypeForTheVeteran();
	public void addNewAssociation();
	public Association getResultAssociation();
	public Association getPristineAssociation();
}
