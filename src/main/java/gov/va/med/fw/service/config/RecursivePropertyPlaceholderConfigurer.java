package gov.va.med.fw.service.config;

import java.util.Properties;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * The <code>RecursivePropertyPlaceholderConfigurer</code> specializes the
 * <code>PropertyPlaceholderConfigurer</code> to recursively search the entire
 * bean factory hierarchy to resolve property values. This is used in order that child
 * bean factories may resolved property values from a parent without each parent factory
 * requiring its own configurer bean.
 * The search of the bean factory hierarchy starts at the factory that should have
 * the property placeholder resolved and will recurse up to the enclosing parent factories.
 */


public class RecursivePropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer
{
	/**
	 * Applies the same properties to this factory and then to each ancestor in turn, so parent
	 * factories get their placeholders resolved without a configurer of their own. The loop ends
	 * when getParentBeanFactory returns null.
	 */
	protected void processProperties(ConfigurableListableBeanFactory beanFactoryToProcess, Properties props) throws BeansException
	{
		ConfigurableListableBeanFactory currentFactory = beanFactoryToProcess;
		 		
		while (currentFactory != null)
		{
			super.processProperties(currentFactory, props);
				
	    	currentFactory = (ConfigurableListableBeanFactory)currentFactory.getParentBeanFactory();
		}
	}
}
