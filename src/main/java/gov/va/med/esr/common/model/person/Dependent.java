/*
 * Subclass of Relation that adds no state or behavior of its own.
 */
package gov.va.med.esr.common.model.person;

/**
 * A dependent (child) of a person.
 */
public class Dependent extends Relation {

	private static final long serialVersionUID = 2649011736338409120L;
}
