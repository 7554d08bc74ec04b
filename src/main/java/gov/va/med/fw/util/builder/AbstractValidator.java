/*
 * Template base for validators. The public validate passes the input unchanged to processValidate,
 * which each subclass implements and which signals a failure by throwing ValidatorException.
 */
package gov.va.med.fw.util.builder;

import gov.va.med.fw.service.AbstractComponent;

import java.io.Serializable;

/**
 * Base of validators: validate hands the input to the subclass's processValidate.
 */
public abstract class AbstractValidator extends AbstractComponent implements Validator, Serializable {

	private static final long serialVersionUID = 4981120646722071364L;

	public void validate(Object input) throws ValidatorException {
		processValidate(input);
	}

	protected abstract void processValidate(Object input) throws ValidatorException;
}
