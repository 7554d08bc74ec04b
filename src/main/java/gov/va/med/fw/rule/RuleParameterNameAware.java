/*
 * Supplies the name a parameter is bound under; it is read only.
 */
package gov.va.med.fw.rule;

import java.io.Serializable;

/**
 * Knows the name a rule parameter is bound under in the rule flow.
 */
public interface RuleParameterNameAware extends Serializable {

	public String getInputName();
}
