/*
 * Serializable value for one income test status, with no fields of its own.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * One status of an income test sent by IVM.
 */
public class IncomeTestStatusInfo extends ExternalComponent {

	private static final long serialVersionUID = 2727852426614197796L;
}
