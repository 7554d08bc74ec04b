/*
 * A DAO-backed search for the example page. search reads the job name from its QueryInfo and
 * builds a count query and a row query with the same LIKE prefix. PaginatedQueryExecutor then runs
 * both against the paging settings, and the Hibernate session is released in finally whatever the
 * outcome.
 */
package gov.va.med.fw.ui.example;

import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.PaginatedSearchService;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.List;

import org.hibernate.Session;

/**
 * The example's search: job results whose names start with the given text, read through
 * PaginatedQueryExecutor.
 */
public class JobResultSearchService extends AbstractDAOImpl implements PaginatedSearchService {

	private static final long serialVersionUID = 5650853063225424470L;

	public List search(SearchQueryInfo searchQueryInfo) throws MaxRecordsExceededException {
		// The argument must be a QueryInfo, since a plain SearchQueryInfo fails the cast. With job
		// name abc the pattern is abc%, so abc and abcd both match. A null name becomes the
		// literal pattern null%.
		String name = ((QueryInfo) searchQueryInfo).getJobName() + "%";
		Session session = getSession();
		try {
			// Both queries use the same filter, so the count covers exactly the rows that are
			// paged.
			return new PaginatedQueryExecutor(session.createQuery("select count(*) from JobResult where jobName like :name").setString("name", name),
					session.createQuery("from JobResult where jobName like :name").setString("name", name), searchQueryInfo).executeQuery();
		} finally {
			releaseSession(session);
		}
	}

	/**
	 * The search criteria; the form's properties are copied onto it.
	 */
	public static class QueryInfo extends SearchQueryInfo {

		private String jobName;

		public String getJobName() {
			return jobName;
		}

		public void setJobName(String jobName) {
			this.jobName = jobName;
		}
	}
}
