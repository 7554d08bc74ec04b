package gov.va.med.esr.common.rule.service;

import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.insurance.InsurancePolicy;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;
import java.util.Set;

/**
 * Defines service methods for processing contact related (e.g., address, email, phone, manual contact)
 * information.
 */
public interface ContactInfoRuleService extends Serializable {

    /**
     * Processes a set of addresses associated with the person. This involves finding any changes in
     * the current set of addresses vs those in the provided set. Changes include ADDs, MODs, and 
     * inactivations. Changes 
     * are recorded in history and saved to the database.
     * 
     * @param incomingAddresses the set of incoming addresses
     * @param person the subject of the addresses
     * @param origin the facility from which the changes originated
     * @throws ServiceException if an error occurs
     */
    public void processAddresses(Set incomingAddresses, Person person, VAFacility origin) 
        throws ServiceException;
        
    /**
     * Processes a set of addresses associated with the person. This involves finding any changes in
     * the current set of addresses vs those in the provided set. Changes include ADDs, MODs, and 
     * inactivations. Changes 
     * are recorded in history and saved to the database. Verification info is used in determining how 
     * the address should be updated, however, only the individual entities or entity hierarchy have their
     * verification info set within this method (The person verification info should be done external to 
     * this method).
     * 
     * @param incomingAddresses the set of incoming addresses
     * @param person the subject of the addresses
     * @param origin the facility from which the changes originated
     * @param verificationInfo (Default if null) analysis for verification treatment
     * @throws ServiceException if an error occurs
     */
    public void processAddresses(Set incomingAddresses, Person person, VAFacility origin,
    		VerificationInfo verificationInfo) 
        throws ServiceException;        

    /**
     * Processes a set of electronic addresses for a person. This involves finding any changes in
     * the current set of electronic addresses vs those in the provided set. Changes include ADDs, MODs, and 
     * inactivations. Changes 
     * are recorded in history and saved to the database.
     * 
     * @param incomingElectronicAddresses the set of incoming electronic addresses
     * @param person the subject of the electronic addresses
     * @param origin the facility from which the changes originated
     * @throws ServiceException if an error occurs
     */
    public void processElectronicAddresses(Set incomingElectronicAddresses, Person person, VAFacility origin)
        throws ServiceException;

    /**
     * Manages electronic addresses by examining them and setting default entries.
     * 
     * @param electronicAddresses the set of electronic addresses to be managed
     * @param person the person that possesses this set of electronic addresses
     * @throws ServiceException if an error occurs
     */
    public void manageElectronicAddresses(Set electronicAddresses, Person person) throws ServiceException;

    /**
     * Processes the phones associated with the person. This involves finding any changes in
     * the current set of phones vs those of the incoming person. Changes include ADDs, MODs, and 
     * deletions. Changes are recorded in history and saved to the database.
     * 
     * @param incomingPhones the person with the incoming phones
     * @param person the subject of the phones
     * @param origin the facility from which the changes originated
     * @throws ServiceException if an error occurs
     */
    public void processPhones(Person incomingPhones, Person person, VAFacility origin) 
        throws ServiceException;
        
    /**
     * Manages a set of phones associated with the person. Simply examines each phone in
     * the set and updates it accordingly (add association to person, default, etc).
     * @param phones the set of phones
     * @param person the subject of the phones
     * @throws ServiceException if an error occurs
     */
    public void managePhones(Set phones, Person person) throws ServiceException;
    
    /**
     * Manages a set of addresses associated with the person. Simply examines each address in
     * the set and updates it accordingly (add association to person, default, etc). This method also 
     * manages the relationship of an addresses BACK to its owner (person, association, policy) .
     * 
     * @param addresses the set of addresses
     * @param person the subject of the addresses
     * @throws ServiceException if an error occurs
     */
    public void manageAddresses(Set addresses, Person person) throws ServiceException;

    /**
     * Manages an address associated with the person. This method also correctly manages the address'
     * OWNERS relationship BACK to the address. This is not done for HEC 'phantom' users.
     * 
     * @param address the address to manage
     * @param person the entity that has this address
     * @throws ServiceException if an error occurs
     */
    public void manageAddress(Address address, Person person) throws ServiceException;

    /**
     * Takes a set of associations associated with a person and manages each of their contained
     * address objects. This method also manages the relationship of an association's addresses BACK 
     * to its owner (this person if the associated person is an HEC 'phantom' user).
     * 
     * @param associations the set of associations
     * @param person the subject of the associations (for !HEC users / also the owner of the associated person) 
     * @throws ServiceException if an error occurs
     */
    public void manageAssociationAddresses(Set associations, Person person) throws ServiceException;

    /**
     * Manages the address associated with an association. This involves examining the address object
     * within it and managing that with the person object. It also manages the relationship of the 
     * association's address BACK to its owner (this person if the associated person is an HEC 
     * 'phantom' user).
     * 
     * @param association the association
     * @param person the subject of the association (for !HEC users / also the owner of the associated person) 
     * @throws ServiceException if an error occurs
     */
    public void manageAssociationAddress(Association association, Person person) throws ServiceException;


    /**
     * Takes a set of policies associated with a person and manages each of their contained address 
     * objects. This method also manages the relationship of a policys addresses BACK to its owner
     * (the person).
     * 
     * @param insurancePolicies the set of insurance policies
     * @param person the subject of the policies 
     * @throws ServiceException if an error occurs
     */
    public void manageInsuranceAddresses(Set insurancePolicies, Person person) throws ServiceException;
    
    /**
     * Manages the address associated with an insurancePolicy. This involves examining the address object
     * within it and managing that with the person object. It also manages the relationship of the 
     * policie's address BACK to its owner (this person).
     * 
     * @param insurancePolicy the policy
     * @param person the subject of the policy 
     * @throws ServiceException if an error occurs
     */
    public void manageInsuranceAddress(InsurancePolicy insurancePolicy, Person person) throws ServiceException;

    /**
     * Takes a set of addresses associated with a person and manages each of them for their address
     * text fields containing bad entries. If it is determined that a potentially bad 
     * entry exists, it will call to build a handbook entry for this person. The handbook entry will
     * not be built if this person is already scheduled for a handbook update.
     * 
     * @param addresses the set of addresses
     * @param person the subject of the addresses
     * @throws ServiceException if an error occurs
     */
    public void manageHandBookForBadAddressText(Set addresses, Person person) throws ServiceException;
    
    /**
     * Manages the address for bad text fields containing bad entries. If it is determined that a 
     * potentially bad entry exists, it will call to build a handbook entry for this person. The 
     * handbook entry will not be built if this person is already scheduled for a handbook update.
     * 
     * @param address the address to process
     * @param person the subject of the address
     * @throws ServiceException if an error occurs
     */
    public void manageHandBookForBadAddressText(Address address, Person person) throws ServiceException;

	/**
	 * Overload of managePhones(Set, Person) with one extra boolean. Like that method, it takes the
	 * phone set and owning person and reports failures as ServiceException.
	 */
	public void managePhones(Set phones, Person person, boolean b) throws ServiceException; 
	
	/**
	 * Overload of manageAddresses(Set, Person) with an extra notifyOnBadAddress flag. It takes the
	 * same address set and owning person and throws ServiceException on failure.
	 */
	public void manageAddresses(Set addresses, Person person, boolean notifyOnBadAddress) throws ServiceException;    
    
}
