/*
 * Contract for builders that turn one input, or an Object[] of several, into an output.
 */
package gov.va.med.fw.util.builder;

/**
 * Builds an object from an input; an Object[] input carries several arguments.
 */
public interface Builder {

	public Object build(Object input) throws BuilderException;
}
