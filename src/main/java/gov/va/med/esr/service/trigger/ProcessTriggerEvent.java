package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.person.id.PersonEntityKey;

/**
 * Trigger event class to implement a process trigger.
 */
public class ProcessTriggerEvent extends PersonTriggerEvent {

    private static final long serialVersionUID = -7313050218694650906L;
    
    
    public static final String CREATE_HEC_RECORD = "triggerEvent.createHecRecord";
    public static final String UPDATE_MVI_DOD = "triggerEvent.updateMVIofDod";
    
    /**
     * Constructor
     * @param processName  Name of the trigger event to process.
     * @param personId  Identifier of the person to process.
     */
    public ProcessTriggerEvent (String processName, PersonEntityKey personId) {
        // The identity carries only the COMMON destination, with no target, dispatch or data
        // types. The event is told apart by the name set next, such as CREATE_HEC_RECORD.
        super(new CommonTriggerIdentity(CommonTrigger.DestinationType.COMMON));
        this.setName(processName);
        super.setPersonId(personId);
        return;
    }

}
