/*
 * Exposes an ObjectFactory whose getObject builds, on each call, a new map from each name in
 * targetBeanNames to the bean the factory returns for that name.
 */
package gov.va.med.fw.service.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.config.AbstractFactoryBean;

public class MapFactoryCreatingFactoryBean extends AbstractFactoryBean implements BeanFactoryAware {
    private List targetBeanNames;
    private BeanFactory beanFactory;
    
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }

    public void setTargetBeanNames(List beanNames) {
        targetBeanNames = beanNames;
    }

    public Class getObjectType() {
        return ObjectFactory.class;
    }

    protected Object createInstance() {
        return new ObjectFactory() {
            public Object getObject() {
                // The check runs at call time rather than at creation, so a null or empty name
                // list fails with IllegalArgumentException only when getObject is used. A
                // non-String name fails the same way, and a repeated name leaves a single entry.
                Validate.notEmpty(targetBeanNames, "Target Bean Name List is required");
                Map beans = new HashMap();
                Iterator i = targetBeanNames.iterator();
                
                while (i.hasNext()) {
                    Object value = i.next();
                    Validate.isTrue(value instanceof String, "A bean name must be a string");
                    beans.put((String)value, beanFactory.getBean((String)value));
                }
                return beans;
            }
        };
    }
}
