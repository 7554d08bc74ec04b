package gov.va.med.esr.common.rule.data.accessor;

import gov.va.med.esr.common.model.party.Address;

/**
 * Defines accessor methods to extract parameter data extract from a chain of root objects.
 * Each object supported holds demographic information.
 */
public interface DemographicAccessor extends PropertyAccessor {
    
	/**
	 * 
	 * @return Demographic Address
	 */
	public Address getAddress(DataType dataType);
}
