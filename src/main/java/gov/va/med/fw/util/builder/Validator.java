/*
 * Contract for validators: validate returns normally when the input passes.
 */
package gov.va.med.fw.util.builder;

/**
 * Checks an object; a failed check is a ValidatorException.
 */
public interface Validator {

	public void validate(Object input) throws ValidatorException;
}
