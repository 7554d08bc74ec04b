/*
 * IVM result with Lombok-generated accessors: the person's VPID as a string and an array of income
 * years.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;
import lombok.Getter;
import lombok.Setter;

/**
 * Result of an IVM request returned to external callers.
 */
@Getter
@Setter
public class IVMSummary extends ExternalComponent {

	private static final long serialVersionUID = 6476183042664835525L;

	private String vpid;
	private Integer[] incomeYears;
}
