/*
 * Exercises the two conversion tools without any Spring context. CopyServiceImpl is configured by
 * hand with a list of properties excluded for all classes, a per-class list of properties to copy
 * deeply and a class-name alias. It is then asked to copy a user that holds one role.
 * BeanConverter copies values between two beans by pairing the same key in a source map and a
 * target map.
 */
package gov.va.med.fw.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.model.RolePrincipalImpl;
import gov.va.med.fw.model.UserPrincipalImpl;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ConversionTest {

	@Test
	public void copyServiceCopiesConfiguredPropertiesDeep() throws Exception {
		UserPrincipalImpl user = new UserPrincipalImpl("ann", "pw");
		user.setIdentifier(BigDecimal.ONE);
		RolePrincipalImpl role = new RolePrincipalImpl("clerk");
		user.addUserRole(role);
		CopyServiceImpl service = new CopyServiceImpl();
		// identifier is excluded for every class, so the copy's identifier stays null although the
		// source's is ONE.
		service.setCommonExcludePropertyList(Arrays.asList(new Object[] { "identifier" }));
		// Naming userRoles as complex makes each role copied as a new object rather than shared,
		// which assertNotSame on the role checks.
		service.setComplexPropertyMap(Collections.singletonMap(UserPrincipalImpl.class.getName(), Arrays.asList(new Object[] { "userRoles" })));
		service.setClassNameAliasMap(Collections.singletonMap(RolePrincipalImpl.class.getName(), "UserRole"));
		UserPrincipalImpl copy = (UserPrincipalImpl) service.getCopy(user);
		assertNotSame(user, copy);
		assertEquals("ann", copy.getName());
		assertEquals("pw", copy.getPassword());
		assertNull(copy.getIdentifier());
		RolePrincipalImpl copiedRole = (RolePrincipalImpl) copy.getUserRoles().iterator().next();
		assertNotSame(role, copiedRole);
		assertEquals("clerk", copiedRole.getName());
	}

	@Test
	public void beanConverterConvertsMappedProperties() throws Exception {
		JobConfig source = new JobConfig();
		source.setJobName("2024-01-31");
		source.setEmailDistributionList("x@y");
		// The key "date" pairs jobName with startDate, so the string 2024-01-31 must come out as a
		// Date; GregorianCalendar month 0 is January, giving 31 January 2024, while "mail" copies
		// a string into a string.
		Map from = new HashMap();
		from.put("date", "jobName");
		from.put("mail", "emailDistributionList");
		Map to = new HashMap();
		to.put("date", "startDate");
		to.put("mail", "jobGroup");
		JobResult target = new JobResult();
		BeanConverter.convertBean(new ConversionRequest(source, target, from, to));
		assertEquals(new GregorianCalendar(2024, 0, 31).getTime(), target.getStartDate());
		assertEquals("x@y", target.getJobGroup());
	}
}
