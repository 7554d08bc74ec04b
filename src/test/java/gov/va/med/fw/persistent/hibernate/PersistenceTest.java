/*
 * Runs the DAO layer against the shared context's H2 database. It covers the audit stamps set on
 * save, a paginated query, scrolling in increments and a lookup user type at the JDBC level. Every
 * test starts with the seven JobConfig rows of group d12 saved in customSetUp. The counts and
 * names asserted below depend on those rows being job1 to job7 and the only rows in that group.
 */
package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.model.lookup.TransactionType;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.QueryIncrementTracker;
import gov.va.med.fw.persistent.QueryInfo;
import gov.va.med.fw.persistent.ScrollableCallback;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

public class PersistenceTest extends AppTestCase {

	private DAOOperations dao;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (DAOOperations) applicationContext.getBean("dao");
		for (int i = 1; i <= 7; i++) {
			JobConfig config = new JobConfig();
			config.setJobName("job" + i);
			config.setJobGroup("d12");
			dao.saveObject(config);
		}
	}

	/**
	 * Rows are saved by the user AppTestCase logged in, so both audit names equal the test name,
	 * and on the first save the created and modified times are the same.
	 */
	public void testInterceptorStampsCreatedAndModifiedOnSave() throws Exception {
		JobConfig config = (JobConfig) dao.find("from JobConfig c where c.jobName = ?", null, new Object[] { "job1" }, 0, 0, 0).get(0);
		assertNotNull(config.getCreatedOn());
		assertEquals(config.getCreatedOn(), config.getModifiedOn());
		assertEquals(getName(), config.getCreatedBy().getName());
		assertEquals(getName(), config.getModifiedBy().getName());
	}

	/**
	 * With 3 per page, the pages hold job1-3, job4-6 and job7; page 2 starting at job4 shows the
	 * paging page is 1-based, and the count query fills the total of 7.
	 */
	public void testPaginatedQueryPagesAndCounts() throws Exception {
		final SearchQueryInfo info = new SearchQueryInfo();
		info.setSearchAction("actionPage");
		info.setNumberPerPage(3);
		info.setPagingPage(2);
		List page = (List) dao.execute(new AbstractDAOAction() {
			protected Object execute(Session session) throws DAOException {
				return new PaginatedQueryExecutor(session.createQuery("select count(*) from JobConfig c where c.jobGroup = :g").setString("g", "d12"),
						session.createQuery("from JobConfig c where c.jobGroup = :g ORDER BY c.jobName").setString("g", "d12"), info).executeQuery();
			}
		});
		assertEquals(7, info.getTotalNumberOfEntries());
		assertEquals(3, page.size());
		assertEquals("job4", ((JobConfig) page.get(0)).getJobName());
	}

	/**
	 * The callback gets increments of at most five entities, not the fetch size of 1: the seven
	 * rows arrive as 5 then 2, starting at job1 and job6, and continueScrolling always returns
	 * true, so every increment is delivered.
	 */
	public void testScrollHandsOverEntitiesInIncrements() throws Exception {
		QueryInfo query = new QueryInfo("from JobConfig c where c.jobGroup = :g order by c.jobName");
		query.setNamedQuery(false);
		query.setParamNames(new String[] { "g" });
		query.setParamValues(new Object[] { "d12" });
		query.setFetchSize(1);
		final List sizes = new ArrayList();
		final List names = new ArrayList();
		dao.scroll(new ScrollableCallback() {
			public void handleScrolledData(QueryIncrementTracker tracker) {
				sizes.add(new Integer(tracker.getIncrementalData().size()));
				names.add(((JobConfig) tracker.getIncrementalData().get(0)).getJobName());
			}

			public boolean continueScrolling(QueryIncrementTracker tracker) {
				return true;
			}
		}, query, null);
		assertEquals("[5, 2]", sizes.toString());
		assertEquals("[job1, job6]", names.toString());
	}

	public void testLookupUserTypesStoreAndLoadCodes() throws Exception {
		// The connection is taken straight from the data source, so it is closed in finally.
		Connection connection = jdbcTemplate.getDataSource().getConnection();
		try {
			// cast gives each parameter a type, so the select can run without a table.
			PreparedStatement statement = connection.prepareStatement("select cast(? as varchar) t, cast(? as varchar) n");
			TransactionUserType type = new TransactionUserType();
			// DELETE is stored as its code in parameter 1 and null in parameter 2; reading back
			// must give the same TransactionType constant, and null for the null column.
			type.nullSafeSet(statement, TransactionType.DELETE, 1);
			type.nullSafeSet(statement, null, 2);
			ResultSet rs = statement.executeQuery();
			rs.next();
			assertSame(TransactionType.DELETE, type.nullSafeGet(rs, new String[] { "t" }, null));
			assertNull(type.nullSafeGet(rs, new String[] { "n" }, null));
		} finally {
			connection.close();
		}
	}
}
