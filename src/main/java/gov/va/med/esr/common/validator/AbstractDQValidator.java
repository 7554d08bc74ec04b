/*
 * Base class for the data requirement validators, giving subclasses one helper that applies a
 * nested validator to every element of a set.
 */
package gov.va.med.esr.common.validator;

import gov.va.med.fw.util.builder.AbstractValidator;
import gov.va.med.fw.util.builder.Validator;
import gov.va.med.fw.util.builder.ValidatorException;

import java.util.Iterator;
import java.util.Set;

/**
 * An abstract implementation of <code>Validator</code> that will perform data requirement
 * (DQ) validation. 
 *
 */
public abstract class AbstractDQValidator extends AbstractValidator  {
	private static final long serialVersionUID = -1370346746640850300L;

	/**
	 * Calls validator.validate on each element in iteration order, and the first
	 * ValidatorException stops the loop. An empty set makes no calls, and a null set fails with a
	 * NullPointerException.
	 */
	protected final void validateSet(final Validator validator, final Set input) throws ValidatorException  {
		for (final Iterator i = input.iterator(); i.hasNext(); )  {
			final Object nextObject = i.next();
			
			validator.validate(nextObject);			
		}		
	}
	
}
