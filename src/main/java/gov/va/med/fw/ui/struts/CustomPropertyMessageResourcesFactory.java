/*
 * Message resources factory that makes every bundle a CustomPropertyMessageResources instead of
 * the default property-file resources.
 */
package gov.va.med.fw.ui.struts;

import org.apache.struts.util.MessageResources;
import org.apache.struts.util.PropertyMessageResourcesFactory;

/**
 *  This customized message resources factory overrides the default method
 *  to use the CustomPropertyMessageResources as the resources for applications.
 */
public class CustomPropertyMessageResourcesFactory extends
        PropertyMessageResourcesFactory {

    private static final long serialVersionUID = 3296173693876447347L;
    
    public MessageResources createResources(String config) {
        // Passes the inherited returnNull setting along, so the configured handling of missing
        // keys carries over to each new bundle.
        return new CustomPropertyMessageResources(this, config, this.returnNull);        
    }
}
