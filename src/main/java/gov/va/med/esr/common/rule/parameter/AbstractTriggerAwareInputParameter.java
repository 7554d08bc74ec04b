package gov.va.med.esr.common.rule.parameter;

import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.trigger.PersonTrigger;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.service.trigger.TriggerEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * Implemented for the management of PersonTriggerEvent ramifications
 * of rule execution 
 */
public class AbstractTriggerAwareInputParameter
	extends BaseParameter
	implements PersonTrigger {

	private static final long serialVersionUID = 899492107812831282L;

	private Set triggerEvents = new HashSet();
	
	/**
	 * Get the set of TriggerEvent instances
	 * @return the set
	 */
	public Set getTriggerEvents() {
		// Returns the live set, not a copy. Changes a caller makes to it change this parameter's
		// trigger events.
		return triggerEvents;
	}
    
	/**
	 * The PersonEntityKey for which the PersonTrigger pertains.
	 * @return the PersonEntityKey
	 */
    public PersonEntityKey getPersonId() {
        // Null when there is no result Person, so trigger events added then carry a null person
        // id.
        return getResultPerson() != null 
             ? (PersonEntityKey) getResultPerson().getEntityKey()
             : null;
    }
    
	/**
	 * The PersonIdentityTraits for which the PersonTrigger pertains.
	 * @return the PersonIdentityTraits
	 */
    public PersonIdentityTraits getPersonIdentityTraits() {
        return getResultPerson() != null 
		? getResultPerson().getIdentityTraits()
		: null;
    }
	
	/**
	 * Add a PersonTriggerEvent to the instance.  
	 * @param triggerEvent the PersonTriggerEvent to add
	 */
	public void addTriggerEvent(TriggerEvent triggerEvent) {
        // The type check runs before any stamping, so a rejected event is never changed.
        if (! (triggerEvent instanceof PersonTriggerEvent)) {
            throw new IllegalArgumentException(
                "Only Person TriggerEvent's are supported");
        }
        ((PersonTriggerEvent) triggerEvent).setPersonId(getPersonId());
        ((PersonTriggerEvent) triggerEvent).setIdentityTraits(getPersonIdentityTraits());
        // The person id and identity traits are set before the add. The set's duplicate check
        // therefore compares stamped events, and a second equal event is logged and dropped.
        boolean firstTimeAdded = triggerEvents.add(triggerEvent);
        if (! firstTimeAdded) {
            if (logger.isWarnEnabled()) {
                logger.warn("Ignoring duplicate of TriggerEvent: " 
                        + triggerEvent);
            }
        }
	}
    
	/**
	 * Remove all TriggerEvent instances
	 */
	public void clearTriggerEvents() {
		triggerEvents.clear();
	} 
}
