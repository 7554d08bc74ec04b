/*
 * Struts property-file message resources that add no behaviour of their own. The constructor
 * passes the factory, the configuration name and the returnNull flag unchanged to
 * PropertyMessageResources.
 */
package gov.va.med.fw.ui.struts;

import org.apache.struts.util.MessageResourcesFactory;
import org.apache.struts.util.PropertyMessageResources;

/**
 * The application's message resources: property files named by the configuration.
 */
public class CustomPropertyMessageResources extends PropertyMessageResources {

	private static final long serialVersionUID = -4452370409812745135L;

	public CustomPropertyMessageResources(MessageResourcesFactory factory, String config, boolean returnNull) {
		super(factory, config, returnNull);
	}
}
