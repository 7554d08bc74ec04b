/*
 * Dependent kind of relation financials; it adds no fields to its abstract base.
 */
package gov.va.med.esr.service.external.person;

/**
 * Financial data of one dependent sent by IVM.
 */
public class DependentFinancialsInfo extends RelationFinancialsInfo {

	private static final long serialVersionUID = -5760980879865053772L;
}
