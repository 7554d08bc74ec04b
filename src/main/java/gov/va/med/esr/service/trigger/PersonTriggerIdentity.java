package gov.va.med.esr.service.trigger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Trigger identity for person triggers, adding the applicable data types.
 */
public class PersonTriggerIdentity extends CommonTriggerIdentity {

    private static final long serialVersionUID = 566526298204871099L;

    /**
     * Set of applicable data types (as PersonTrigger.DataType). Note that target types are found on the super class.
     */
    
    private Set      applicableDataTypes    = null;
    /**
     * This flag is not part of buildName, buildToString or matchTriggerCriteria.
     */
    private boolean isIdMAddressPhoneUpdate = false;
    
    
    /**
     * Empty constructor.
     */
    public PersonTriggerIdentity() {
        super();
    }
    
    /**
     * Copy constructor.
     */
    public PersonTriggerIdentity(PersonTriggerIdentity triggerIdentity) {
        super ((CommonTrigger.DestinationType)triggerIdentity.getDestinationType(),
                (CommonTrigger.TargetType)triggerIdentity.getTargetType(),
                (CommonTrigger.DispatchType)triggerIdentity.getDispatchType());
        // The set instance is shared with the source identity, so adding to or removing from
        // either one changes both. The IdM address/phone flag is not taken from the source; the
        // new instance starts with it false.
        this.applicableDataTypes = triggerIdentity.getApplicableDataTypes();
        return;
    }

    /**
     * Parameterized convenience constructor.
     * @param destinationType  The destination type.
     * @param targetType  The target type.
     * @param dispatchType  The dispatch type.
     * @param dataType  The data type.
     */
    public PersonTriggerIdentity(CommonTrigger.DestinationType destinationType,
            CommonTrigger.TargetType targetType,
            CommonTrigger.DispatchType dispatchType,
            PersonTrigger.DataType dataType) {
        super(destinationType, targetType, dispatchType);
        // This is a one-element set holding just dataType; later adds to the set still work.
        this.applicableDataTypes = new HashSet(1);
        this.applicableDataTypes.add(dataType);
        return;
    }

    /**
     * Parameterized constructor.
     * @param destinationType  The destination type.
     * @param targetType  The target type.
     * @param dispatchType  The dispatch type.
     * @param applicableDataTypes  The set of applicable data types(as PersonTrigger.DataType) for the trigger. 
     */
    public PersonTriggerIdentity(CommonTrigger.DestinationType destinationType,
            CommonTrigger.TargetType targetType,
            CommonTrigger.DispatchType dispatchType,
            Set applicableDataTypes) {
        super(destinationType, targetType, dispatchType);

        // The set is stored as given. A null set names as NO_DATATYPE but makes
        // matchTriggerCriteria throw NullPointerException.
        this.applicableDataTypes = applicableDataTypes;
        return;
    }

    /**
     * Build string for toString object.
     * @param builder  Builder for common object.
     */
    @Override
    protected void buildToString(ToStringBuilder builder) {
        super.buildToString(builder);
        builder.append("applicableDataTypes", this.applicableDataTypes);
        return;
    }

    /**
     * Build string for name object. Overridden from the super class for this because we need 
     * to add the application data types that are set on the trigger. 
     * @return  String name for a person trigger identity.
     */
    @Override
    protected String buildName() {
        return super.buildName() + "-" + buildApplicationDataTypesString();
    }
    
    /**
     * Data type names are joined with no separator, in the set's iteration order, which a HashSet
     * does not fix. For example, types named A and B give "AB" or "BA". An empty set gives "", so
     * the name ends in "-". A null set gives "NO_DATATYPE".
     */
    private String buildApplicationDataTypesString() {
        StringBuffer buf = new StringBuffer();
        if (this.applicableDataTypes != null) {
            Iterator itr = this.applicableDataTypes.iterator();
            while (itr.hasNext()) {
                PersonTrigger.DataType dType = (PersonTrigger.DataType)itr.next();
                buf.append(dType.getName());
            }
        } else {
            buf.append("NO_DATATYPE");
        }
        return buf.toString();
    }


    /**
     * Get set of applicable data types.
     * @return  Set of the applicable data types (as PersonTrigger.DataType).
     */
     public Set getApplicableDataTypes() {
         return applicableDataTypes;
     }

     /**
      * Sets the applicable data types for the trigger.
      * @param applicableDataTypes  Set of applicable data types (as PersonTrigger.DataType).
      */
    public void setApplicableDataTypes(Set applicableDataTypes) {
         this.applicableDataTypes = applicableDataTypes;
         return;
     }

        /**
         * Returns true if this instance matches the target's trigger criteria.
         * Triggers match if their target types and dispatch types are equal and the 
         * list of this trigger's applicable data types is a superset of the target's applicable data 
         * types.
         * @param data  A trigger identity with which this instance will be compared.
         * @return boolean  True upon a match.
         */
        public boolean matchTriggerCriteria(PersonTriggerIdentity data) {
            boolean matchTriggerCriteria = false;

            
            // Destination type is not compared. Both data type sets must be non-null, or this
            // throws NullPointerException. An empty set on the argument matches whenever target
            // and dispatch types are equal.
            if ((this.getTargetType().equals(data.getTargetType())) &&
                (this.getDispatchType().equals(data.getDispatchType())) &&
                    this.applicableDataTypes.containsAll(data.getApplicableDataTypes())) {
                matchTriggerCriteria = true;
            }               
            
            return matchTriggerCriteria;
        }

    public boolean isIdMAddressPhoneUpdate() {
        return isIdMAddressPhoneUpdate;
    }

    public void setIdMAddressPhoneUpdate(boolean isIdMAddressPhoneUpdate) {
        this.isIdMAddressPhoneUpdate = isIdMAddressPhoneUpdate;
    }



}
