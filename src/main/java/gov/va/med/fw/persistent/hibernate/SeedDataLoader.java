/*
 * Runs once Spring has set the session factory, seed file and login manager, and reads the file
 * line by line in one session and one transaction. Each section header picks the entity for the
 * rows that follow and uses a count query to decide whether to load or skip them. Each data row
 * becomes a new instance, filled through Hibernate's class metadata and saved. The anonymous login
 * comes first and the logout comes last, so every save runs on a logged-in thread and the whole
 * file commits or rolls back together.
 */
package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.security.LoginManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.EntityMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.Resource;

/**
 * Loads the lookup rows of a seed file at start, into each lookup table that has no rows yet, so a
 * new database gets them and a filled one is left unchanged. The file: "#" lines are comments,
 * "[Entity]" (a mapped class, short name allowed) starts an entity's rows, and each row is
 * "code|name" followed by "|property=code" for each lookup the row refers to ("|property=value"
 * for other properties, a date as yyyy-MM-dd). A row's description
 * is its name; "active", where mapped, is true. The rows are saved logged in anonymously, as a batch job is.
 */
public class SeedDataLoader implements InitializingBean {

	protected final Log logger = LogFactory.getLog(getClass());

	private SessionFactory sessionFactory;

	private Resource seedFile;

	private LoginManager loginManager;

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public void setSeedFile(Resource seedFile) {
		this.seedFile = seedFile;
	}

	public void setLoginManager(LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	public void afterPropertiesSet() throws Exception {
		// The cast gives access to getImportedClassName, which turns a short entity name from a
		// header into its mapped name.
		SessionFactoryImplementor factory = (SessionFactoryImplementor) sessionFactory;
		BufferedReader in = new BufferedReader(new InputStreamReader(seedFile.getInputStream(), "UTF-8"));
		loginManager.loginAnonymous(Thread.currentThread().getName());
		Session session = sessionFactory.openSession();
		Transaction tx = session.beginTransaction();
		try {
			// The current section: meta is null before the first header and for a skipped entity,
			// and the rows under it are ignored.
			String entity = null;
			ClassMetadata meta = null;
			int count = 0;
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				if (line.startsWith("[")) {
					// The brackets are cut off, so "[Status]" looks up "Status".
					entity = factory.getImportedClassName(line.substring(1, line.length() - 1));
					meta = sessionFactory.getClassMetadata(entity);
					if (meta == null)
						throw new IllegalStateException("Seed entity not mapped: " + line);
					// an entity that has rows keeps them
					if (((Number) session.createQuery("select count(*) from " + entity).uniqueResult()).intValue() > 0)
						meta = null;
					continue;
				}
				if (meta == null)
					continue;
				// Empty fields are kept in place, so "A||x=1" gives the three fields "A", "" and
				// "x=1" and does not shift the columns.
				String[] fields = StringUtils.splitPreserveAllTokens(line, '|');
				Object row = meta.instantiate(null, EntityMode.POJO);
				List names = Arrays.asList(meta.getPropertyNames());
				// Every seeded entity needs code, name and description properties. A row with no
				// "|" has only fields[0], so fields[1] throws and the whole file is rolled back.
				meta.setPropertyValue(row, "code", fields[0], EntityMode.POJO);
				meta.setPropertyValue(row, "name", fields[1], EntityMode.POJO);
				meta.setPropertyValue(row, "description", fields[1], EntityMode.POJO);
				if (names.contains("active"))
					meta.setPropertyValue(row, "active", Boolean.TRUE, EntityMode.POJO);
				for (int i = 2; i < fields.length; i++) {
					// Only the first "=" splits the field, so "ref=a=b" sets property "ref" to
					// "a=b".
					String property = StringUtils.substringBefore(fields[i], "=");
					String value = StringUtils.substringAfter(fields[i], "=");
					Type type = meta.getPropertyType(property);
					// An association is found by its code in the same session, so the referenced
					// row must come from an earlier section or already be in the database; if no
					// row has the code, null is set. Other values go through Spring's type
					// conversion, for example "5" to an Integer.
					meta.setPropertyValue(row, property, type.isEntityType() ? session.createQuery(
							"from " + ((EntityType) type).getAssociatedEntityName() + " where code = ?").setString(0, value)
							.uniqueResult() : type.getReturnedClass() == java.util.Date.class ? java.sql.Date.valueOf(value)
							: new BeanWrapperImpl().doTypeConversionIfNecessary(value, type.getReturnedClass()), EntityMode.POJO);
				}
				session.save(entity, row);
				count++;
			}
			// Nothing is committed until the last line has been read and saved.
			tx.commit();
			logger.info("Seeded " + count + " rows from " + seedFile);
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		} finally {
			// The cleanup runs even when loading fails, so the thread never stays logged in
			// anonymously.
			session.close();
			in.close();
			loginManager.logout();
		}
	}
}
