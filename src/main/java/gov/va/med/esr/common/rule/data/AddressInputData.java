package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.insurance.InsurancePolicy;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.data.accessor.DemographicAccessor;
import gov.va.med.esr.common.rule.data.accessor.PropertyAccessor;

import java.util.Set;

/**
 * Rule input for a single address. It exposes the incoming, pristine and result addresses through
 * getAddress, and which of them are filled depends on the constructor used.
 */
public class AddressInputData extends BaseData implements DemographicAccessor{
	private static final long serialVersionUID = -8430111235679047716L;
	private Set updatedVeteranAddresses  = null;
	private Address  pristineAddress = null;
	private Address resultAddress = null;
	private Address incomingAddress = null;
	private Association onFileAssociation = null;
	private VerificationInfo verificationInfo = null;
	
  /**
   * Only the incoming address and the incoming person are set. Result and pristine are null.
   */
  public AddressInputData(Address incoming) {
    super(incoming.getPerson());
    setIncomingAddress(incoming);
    setResultAddress(null);
    setPristineAddress(null);
}
	
	/**
	 * incoming must be non-null. When its type is set, onFile and pristine must be non-null too.
	 * If incoming has no type, none of the address fields are set, so all three accessors return
	 * null.
	 */
	public AddressInputData(Address incoming, Person onFile, Person pristine) {
		super(incoming.getPerson(), onFile, pristine);
		if (incoming.getType()!=null){
			// Finds the pristine person's address with the same type code. found is null when
			// there is none.
			Address found = Address.getAddressOfType(pristine.getAddresses(),
				incoming.getType().getCode());
			setIncomingAddress(incoming);
			setPristineAddress(found);
			setResultAddress(null);
			setUpdatedVeteranAddresses(onFile.getAddresses());
		}
	}
	
	/**
	 * Construct a AddressInputData object.
	 * 
	 * @param incoming
	 * @param onFilePolicy
	 */
	public AddressInputData(Address incoming, InsurancePolicy onFilePolicy) {
	  super(onFilePolicy.getPerson());
		setIncomingAddress(incoming);
	}
	

	/**
	 * Instantiates a new address input data.
	 * 
	 * @param incoming the incoming
	 * @param onFileAssociation the on file association
	 */
	public AddressInputData(Address incoming, Association onFileAssociation) {
		// incoming must belong to an association. Result and pristine start as the same on-file
		// association address object.
		super(incoming.getAssociation().getPerson(), onFileAssociation.getPerson());
		setIncomingAddress(incoming);
		setResultAddress(onFileAssociation.getAddress());
		setPristineAddress(onFileAssociation.getAddress());
		setOnFileAssociation(onFileAssociation);
	}	
	
	
	public AddressInputData(Address incoming, Person onFile, Person pristine,
			VAFacility sendingFacility) {
		this(incoming, onFile, pristine);
		// Set even when the incoming address has no type and the address fields were skipped.
		setSendingFacility(sendingFacility);
	}
	
	
	public AddressInputData(Address incoming, Person onFile, Person pristine,
			VAFacility sendingFacility, VerificationInfo veriInfo) {
		this(incoming, onFile, pristine);
		setSendingFacility(sendingFacility);
		setVerificationInfo(veriInfo);
	}

	/**
	 * Gets the incoming address.
	 * 
	 * @return the incoming address
	 */
	public Address getIncomingAddress() {
		return incomingAddress;
	}
	
	/**
	 * Sets the incoming address.
	 * 
	 * @param incomingAddress the new incoming address
	 */
	public void setIncomingAddress(Address incomingAddress) {
		this.incomingAddress = incomingAddress;
	}
	
	/**
	 * Gets the pristine address.
	 * 
	 * @return the pristine address
	 */
	public Address getPristineAddress() {
		return pristineAddress;
	}
	
	/**
	 * Sets the pristine address.
	 * 
	 * @param pristineAddress the new pristine address
	 */
	public void setPristineAddress(Address pristineAddress) {
		this.pristineAddress = pristineAddress;
	}
	
	/**
	 * Gets the result address.
	 * 
	 * @return the result address
	 */
	public Address getResultAddress() {
		return resultAddress;
	}
	
	/**
	 * Sets the result address.
	 * 
	 * @param resultAddress the new result address
	 */
	public void setResultAddress(Address resultAddress) {
		this.resultAddress = resultAddress;
	}
	/**
	 * Gets the updatedVeteranAddresses set.
	 * 
	 * @return the Set of updatedVeteranAddresses
	 */
	public Set getUpdatedVeteranAddresses() {
		return updatedVeteranAddresses;
	}
	
	/**
	 * Sets the Set of updatedVeteranAddresses.
	 * 
	 * @param updatedVeteranAddresses the Set of updatedVeteranAddresses
	 */
	public void setUpdatedVeteranAddresses(Set updatedVeteranAddresses) {
		this.updatedVeteranAddresses = updatedVeteranAddresses;
	}
	/**
	 * @return the onFileAssociation
	 */
	public Association getOnFileAssociation() {
		return onFileAssociation;
	}

	/**
	 * @param onFileAssociation
	 *            the onFileAssociation to set
	 */
	public void setOnFileAssociation(Association onFileAssociation) {
		this.onFileAssociation = onFileAssociation;
	}
	
	@Override
	public Address getAddress(
			PropertyAccessor.DataType dataType) {
		if (dataType == null)
			return null;

		Address address = null;

		// Checked in this order, so a data type reporting more than one role resolves to incoming
		// first. A type matching none of the three gives null.
		if (dataType.isIncoming()) {
			address = getIncomingAddress();
		} else if (dataType.isPristine()) {
			address = getPristineAddress();
		} else if (dataType.isResult()) {
			address = getResultAddress();
		}

		return address;
	}

	public VerificationInfo getVerificationInfo() {
		return verificationInfo;
	}

	public void setVerificationInfo(VerificationInfo verificationInfo) {
		this.verificationInfo = verificationInfo;
	}
}
