package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.ee.IncomingMessageInfo;

import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Class for carrying targeted person trigger event data.
 */
public class TargetedPersonTriggerEvent extends PersonTriggerEvent {

    private static final long serialVersionUID = -401439884772549081L;

    /**
     * The setters store site sets by reference, so later changes to a passed set show up in this
     * event.
     */
    private Set filterSites;
    private Set targetSites;
    private IncomingMessageInfo incomingMessageInfo = null;
    
    /**
     * Constructor for some but not all fields.
     * @param destinationType  Destination type.
     * @param targetType  Target type.
     * @param dispatchType  Dispatch type.
     * @param dataType  Data type for the trigger.
     */
    public TargetedPersonTriggerEvent(CommonTrigger.DestinationType destinationType,
            CommonTrigger.TargetType targetType, CommonTrigger.DispatchType dispatchType,
            PersonTrigger.DataType dataType) {
        // Only the trigger identity is set here. Filter sites, target sites and incoming message
        // info stay null until their setters are called.
        super(destinationType, targetType, dispatchType, dataType);        
    }

    
    public Set getFilterSites() {
        return filterSites;
    }


    public void setFilterSites(Set filterSites) {
        this.filterSites = filterSites;
    }


    public Set getTargetSites() {
        return targetSites;
    }

    
    public void setTargetSites(Set targetSites) {
        this.targetSites = targetSites;
    }    
    
    
    public IncomingMessageInfo getIncomingMessageInfo() {
        return incomingMessageInfo;
    }

    public void setIncomingMessageInfo(IncomingMessageInfo incomingMessageInfo) {
        this.incomingMessageInfo = incomingMessageInfo;
    }


    /**
     * Build string for toString string.
     * @param builder  Builder for this set.
     */
    @Override
    protected void buildToString(ToStringBuilder builder) {
        // Inherited fields are appended first, then these three. A field that is null is still
        // appended, and ToStringBuilder prints it as <null>.
        super.buildToString(builder);
        builder.append("targetSites", targetSites);
        builder.append("filterSites", filterSites);
        builder.append("incomingMessageInfo", incomingMessageInfo);
        return;
    }
    }
