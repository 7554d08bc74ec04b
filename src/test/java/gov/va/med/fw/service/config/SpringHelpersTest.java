/*
 * Checks the Spring helpers the configuration relies on. These are list and map beans that inherit
 * from an abstract parent, a factory that maps bean names to beans, domain-value matching on
 * entities, and a configurer that resolves placeholders inside placeholder values. The first three
 * read beans from the test context. The last builds its own parent and child bean factories.
 */
package gov.va.med.fw.service.config;

import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.security.UserCredentials;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.core.io.ClassPathResource;

public class SpringHelpersTest extends AppTestCase {

	public void testInheritedListAppendsTheAbstractParentsResolvedElements() {
		// The child's own element b comes first, then the parent's a, with the parent's bean
		// reference resolved to the LoginManager bean itself.
		List expected = Arrays.asList(new Object[] { "b", "a", applicationContext.getBean("LoginManager") });
		assertEquals(expected, applicationContext.getBean("childList"));
	}

	public void testInheritedMapTakesTheParentsValueOfASharedKey() {
		// TreeMap sorts the keys so the string is stable whatever order the map keeps.
		assertEquals("{a=1, b=2, c=4}", new TreeMap((Map) applicationContext.getBean("childMap")).toString());
	}

	public void testMapFactoryCreatingFactoryBeanMapsNamesToBeans() {
		Map beans = (Map) ((ObjectFactory) applicationContext.getBean("beanMap")).getObject();
		assertEquals(2, beans.size());
		assertSame(applicationContext.getBean("schedulingService"), beans.get("schedulingService"));
	}

	public void testEntitiesMatchDomainValuesOnTheConfiguredProperties() {
		JobConfig a = new JobConfig();
		a.setJobName("n");
		a.setEmailDistributionList("x@y");
		JobConfig b = new JobConfig();
		b.setJobName("n");
		// Only the configured properties count: an equal jobName matches although only one entity
		// has an email list, and a different jobName does not.
		assertTrue(a.matchesDomainValues(b));
		b.setJobName("m");
		assertFalse(a.matchesDomainValues(b));
	}

	public void testSettingsResolveNestedPlaceholdersInTheFactoryAndItsParents() {
		DefaultListableBeanFactory parent = new DefaultListableBeanFactory();
		DefaultListableBeanFactory child = new DefaultListableBeanFactory(parent);
		// The configurer runs on the child alone but must also resolve the parent's definition.
		define(parent, "p", "${data.dir}");
		define(child, "c", "${db.url}");
		RecursivePropertyPlaceholderConfigurer configurer = new RecursivePropertyPlaceholderConfigurer();
		configurer.setLocation(new ClassPathResource("application.properties"));
		configurer.postProcessBeanFactory(child);
		// The values come from application.properties rather than the system properties
		// AppTestCase set, and the data.dir reference inside db.url resolves to ./data.
		assertEquals("./data", ((UserCredentials) child.getBean("p")).getUserID());
		assertEquals("jdbc:h2:file:./data/db/enrollment", ((UserCredentials) child.getBean("c")).getUserID());
	}

	/**
	 * UserCredentials serves only as a bean with one string property that carries the raw
	 * placeholder text.
	 */
	private void define(DefaultListableBeanFactory factory, String name, String userID) {
		MutablePropertyValues values = new MutablePropertyValues();
		values.addPropertyValue("userID", userID);
		factory.registerBeanDefinition(name, new RootBeanDefinition(UserCredentials.class, values));
	}
}
