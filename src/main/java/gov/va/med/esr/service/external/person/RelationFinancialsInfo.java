/*
 * Abstract base, with no fields, for the financial data of one relation; DependentFinancialsInfo
 * extends it.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.ExternalComponent;

/**
 * Financial data of a spouse or dependent sent by IVM.
 */
public abstract class RelationFinancialsInfo extends ExternalComponent {

	private static final long serialVersionUID = -399783032201547730L;
}
