package gov.va.med.fw.validation;

/**
 * Marks an object whose input is validated.
 */
public interface Validatable {
}
