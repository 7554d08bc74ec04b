package gov.va.med.esr.common.rule.parameter;

import gov.va.med.esr.common.rule.UpdateMessageEventInput;
import gov.va.med.esr.service.trigger.PersonTrigger;
import gov.va.med.esr.service.trigger.PersonTriggerIdentity;
import gov.va.med.fw.cache.TriggerEventCacheManager;
import gov.va.med.fw.rule.RuleParameters;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceConfigurationException;
import gov.va.med.fw.service.trigger.TriggerAware;
import gov.va.med.fw.service.trigger.TriggerEvent;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.springframework.aop.AfterReturningAdvice;

/**
 * Retrieves and removes from trigger aware rule-set parameters any trigger events contained therein
 * and stores them in the trigger event cache.
 * <p>
 * @see gov.va.med.fw.service.trigger.TriggerAware
 */
public class TriggerAwareParameterAdvice extends AbstractComponent implements AfterReturningAdvice 
{
    
    /* (non-Javadoc)
     * @see org.springframework.aop.AfterReturningAdvice#afterReturning(java.lang.Object, java.lang.reflect.Method, java.lang.Object[], java.lang.Object)
     */
    @SuppressWarnings("unchecked")
	@Override
    public void afterReturning(Object returnVal, Method method, Object[] args, Object target) throws Throwable {
        // Reassigned for each trigger-aware parameter value found; it carries nothing from one
        // value to the next.
        TriggerAware triggerAware = null;
        // With no arguments there is nothing to scan, and no events are cached.
        if (args != null)
        {
            for (int index = 0; index < args.length; index++)
            {
                // Only RuleParameters arguments are scanned. Every other argument type is ignored.
                if (args[index] instanceof RuleParameters)
                {
                    RuleParameters ruleParams = (RuleParameters) args[index];
                    // Every value in the parameter map is checked, and only the TriggerAware ones
                    // are processed.
                    Collection params = ruleParams.getRuleParameters().values(); 
                    Iterator i = params.iterator();
                    while (i.hasNext())
                    {
                    	Object trigger = i.next();
                        if (trigger instanceof TriggerAware)
                        {
                            triggerAware = (TriggerAware) trigger;
                            //In case of concurrent access
                            synchronized (triggerAware) {
                            	// Message events are updated before the events are read, so any
                            	// change this makes is cached in the same pass.
                            	if (triggerAware instanceof UpdateMessageEventInput) {
                            		((UpdateMessageEventInput)triggerAware).updateMessageEvents();
                            	}
                            	// Caching must come before clearing. Reversed, the events would be
                            	// lost before reaching the cache.
                            	cacheTriggerEvents(triggerAware.getTriggerEvents());
                            	// Clearing after caching keeps a later call from caching the same
                            	// events again. Reading and clearing happen under the same lock.
                            	triggerAware.clearTriggerEvents();
							}
                        }
                    }
                }
            }
        }
    }

    /**
     * cacheManager is required, because cacheTriggerEvents dereferences it without a null check.
     * Startup fails here rather than at the first advised call.
     */
    public void afterPropertiesSet() throws Exception {
        super.afterPropertiesSet();
        if (cacheManager == null) {
            throw new ServiceConfigurationException ("Missing required components");
        }
    }

    public TriggerEventCacheManager getCacheManager() {
        return cacheManager;
    }

    public void setCacheManager(TriggerEventCacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @SuppressWarnings("unchecked")
    private void cacheTriggerEvents(Set triggerEvents) {
        // An event whose identity is already cached is cached again only in two cases: it is a
        // PersonTriggerIdentity that covers INSURANCE, or it has a non-person identity named
        // "triggerEvent.createHecRecord". An event with a new identity is always cached. Example:
        // if identity A is cached, an incoming insurance event for A is kept, a non-insurance
        // event for A is dropped, and an event for new identity B is kept.
        Set triggerIdentities = new HashSet();
        Set cacheableTriggerEvents = new HashSet();
        
        //Short-circuit if there are no triggerEvents
        
        if ((triggerEvents == null) || triggerEvents.isEmpty())  {
        	// A null or empty set caches nothing, and storeTriggerEvents is never called.
        	return;
        }
        
        //Get the trigger identities for all currently cached events from the cacheManager
        
        if (cacheManager.getTriggerEvents() != null) {
        // If the cache manager returns null, nothing counts as already cached.
        Iterator iter = cacheManager.getTriggerEvents().iterator();
        while (iter.hasNext()) {
            TriggerEvent triggerEvent = (TriggerEvent)iter.next();
            triggerIdentities.add(triggerEvent.getTriggerIdentity());
        }
        }
        
        //Loop through the triggerEvents and for any previously cached event, check it 
        //to see if it is an insurance trigger event.  Otherwise, check to see if it is an HEC Refresh Trigger. 
        //If it is, add it to the set of triggerEvents to be cached. Events not yet cached are always added.
        
        if (triggerEvents != null) {
        	Iterator iter = triggerEvents.iterator();
        	while (iter.hasNext()) {
        		TriggerEvent triggerEvent = (TriggerEvent) iter.next();
        		if (triggerIdentities.contains(triggerEvent.getTriggerIdentity())) {
        			if (triggerEvent.getTriggerIdentity() instanceof PersonTriggerIdentity) {
        				PersonTriggerIdentity triggerIdentity = (PersonTriggerIdentity)triggerEvent.getTriggerIdentity();
        				if (triggerIdentity.getApplicableDataTypes().contains(PersonTrigger.DataType.INSURANCE)) {
        					cacheableTriggerEvents.add(triggerEvent);
        				}
        			} else if ("triggerEvent.createHecRecord".equals(triggerEvent.getName())) {    				
        				cacheableTriggerEvents.add(triggerEvent);
        			}
        		} else {
        			// The identity is recorded here, so a second event with the same identity in
        			// this batch goes through the duplicate filter above. Which of the two is kept
        			// unconditionally depends on the set's iteration order.
        			triggerIdentities.add(triggerEvent.getTriggerIdentity());
        			cacheableTriggerEvents.add(triggerEvent);
        		}
        	}
        }
          
        // storeTriggerEvents is called only when at least one event survived filtering.
        if (!cacheableTriggerEvents.isEmpty()) {
            cacheManager.storeTriggerEvents(cacheableTriggerEvents);
        }
    }
    /**
     * Required. afterPropertiesSet rejects a null value.
     */
    private TriggerEventCacheManager cacheManager;
}
