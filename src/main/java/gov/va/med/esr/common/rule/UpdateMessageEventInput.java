package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.model.EntityKey;

/**
 * <p>
 *   Follows the established rule pattern as documented by the platform framework by providing the necessary accessors 
 *   for the concrete object, handling repetitive code found within most property setter methods in one place and handling
 *   business rules that are not necessarily tied to a specific logical block of configured rules.
 * </p>
 */
public interface UpdateMessageEventInput
	extends MessageEventInput
{

	/**
	 * Records a list of updated insurance entity keys
	 * @param entityKey - the insurance entity that was updated.
	 */
	public void addUpdatedInsuranceEntityKeys(EntityKey entityKey);
	/**
	 * Records a list of updated insurance entity keys
	 * @param entity - the insurance entity that was updated.
	 */
	public void addUpdatedInsuranceEntityKeys(AbstractEntity entity);

	/**
	 * Records a list of updated EnrollmentEntity keys
	 * @param entityKey - the EnrollmentEntity that was updated.
	 */
	public void addUpdatedAssociationEntityKeys(EntityKey entityKey);	
	/**
	 * Records a list of updated EnrollmentEntity keys
	 * @param entity - the EnrollmentEntity that was updated.
	 */
	public void addUpdatedAssociationEntityKeys(AbstractEntity entity);
	/**
	 * Records a list of updated EnrollmentEntity keys
	 * @param entity - the EnrollmentEntity that was updated.
	 */
	public void addUpdatedAssociationEntityKeys(AbstractEntity entity, VAFacility vaFacility);

	/**
	 * Update the address entity keys
	 * @param entityKey
	 */
	public void addUpdatedAddressEntityKeys(EntityKey entityKey);	
	/**
	 * Update the address entity keys
	 * @param entityKey
	 * @param vaFacility
	 */
	public void addUpdatedAddressEntityKeys(EntityKey entityKey, VAFacility vaFacility);


	/**
	 * Iterates through the updated set of Insurance Entity keys, looking for the MessageEvents that are linked to them.
	 * We need to mark those MessageEvents as being resent.
	 */
	public void updateMessageEvents();

	/**
	 * Triggers an MFN ZEG message.
	 */
	public void triggerMFNZEGMessage();

	/**
	 * Declares no checked exception, unlike many checks in the other inputs.
	 */
	public boolean isMFKZEGRecievedForCurrentEGT();

	/**
	 * Checks the demographics of the Person to determine if they are a Veteran or not. If not a Veteran then no Z11 message is generated.
	 */
	public boolean isSendingZ11();
	/**
	 * Lets callers override the answer that isSendingZ11 would otherwise give.
	 */
	public void setSendingZ11(boolean send);

	/**Create a Z11 message that transmits a veteran's final VOA status to MHV. The message shall be triggered upon 
 	 * completion of the Determination of Veteran Status Task for the initial status. Further the message shall be triggered upon 
 	 * separation of a "Returning Service Member" to account for the status of Appeals and Other Services (MHV).
	 */
	public void sendVOAFinalStatusToMHV();

	public boolean isZ11Sent();

	/**
	 * A separate flag from isSendingZ11; setting one does not set the other through this
	 * interface.
	 */
	public void setZ11Sent(boolean send);


	public boolean isFromAddNewPerson();

	/**
	 * Both deferred-address methods take no arguments, so they can only use keys already held by
	 * the implementation.
	 */
	public void addDeferredAddressEntityKeys();

	/**
	 * Returns primitive boolean, so there is no unknown state.
	 */
	public boolean isTempAddressUpdateRecent();

	public void addDeferredAddressEntityKeysForMessaging();
	
	
	
}
