/*
 * Struts action mapping that also keeps a list of method names, parsed from a comma-separated
 * configuration property.
 */
package gov.va.med.fw.ui.struts;

import java.util.Arrays;
import java.util.List;

import org.apache.struts.action.ActionMapping;

/**
 * Action mapping whose form is validated only for the dispatch methods listed in the
 * "validateOnMethods" property (comma separated; none listed = every method).
 */
public class ServiceBrokerActionMapping extends ActionMapping {

	private static final long serialVersionUID = 8013386522342000541L;

	private List validateOnMethodList;

	public List getValidateOnMethodList() {
		return validateOnMethodList;
	}

	public void setValidateOnMethods(String methods) {
		// The whole string is trimmed, then split on commas together with the spaces around them,
		// so " save , update " gives [save, update]. Arrays.asList makes the list fixed-size.
		validateOnMethodList = Arrays.asList(methods.trim().split("\\s*,\\s*"));
	}
}
