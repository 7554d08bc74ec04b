package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.util.ObjectUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.logging.Log;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;

/**
 * The PaginatedQueryExecutor executes a paginated query.
 */

public class PaginatedQueryExecutor extends AbstractEntity {

	private static final long serialVersionUID = 5245502870107943655L;

	private Query countQuery;

	private Query dataQuery;

	private Criteria countCriteria;

	private Criteria dataCriteria;
	
	private SearchQueryInfo searchQueryInfo;
	
	private boolean sortPerformed = false;

	/**
	 * Exactly one of the Query pair or the Criteria pair is set; the other stays null. With the
	 * Query form the sort flag is derived from the query string.
	 */
	public PaginatedQueryExecutor(Query countQuery, Query dataQuery, SearchQueryInfo searchQueryInfo) {
		this.countQuery = countQuery;
		this.dataQuery = dataQuery;
		this.searchQueryInfo = searchQueryInfo;
	}
	
	public PaginatedQueryExecutor(Criteria countCriteria, Criteria dataCriteria, SearchQueryInfo searchQueryInfo, boolean sortPerformed) {
		this.countCriteria = countCriteria;
		this.dataCriteria = dataCriteria;
		this.searchQueryInfo = searchQueryInfo;
		this.sortPerformed = sortPerformed;
	}
	
	/**
	 * Executes the paginated query by querying the total number of records 
	 * then retrieving the desired data.  An in memory size check is performed
	 * on the estimated total data in order to determine if all the data should
	 * be fetched into memory.  If the size of the data is greater than the size
	 * allowed in memory, then only the single page is fetched into memory.
	 * Otherwise, all of the data is fetched into memory.
	 * 
	 * @return list of data query results.
	 * @throws HibernateException for errors retrieving data.
	 * @throws MaxRecordsExceededException indicates too many records were found for this search.
	 */
	public List executeQuery() throws HibernateException,
			MaxRecordsExceededException {

		// Initialize the results.
		List results = new ArrayList();
		Log logger = getLogger();

		// Retrieve the total number of entries in the search.
		int numResults = executeCountQuery();
		// The total is stored before any early return or exception, so callers see it even when
		// zero or over the maximum.
		searchQueryInfo.setTotalNumberOfEntries(numResults);
		
		// Return if the number of results is zero.
		if (numResults == 0) {
			searchQueryInfo.setSearchTypePerformed("readAll");
			return results;
		}
		
		// The limit is checked after the zero case and before any data query runs. A count equal
		// to the maximum is allowed.
		checkMaxRecordsExceeded(numResults);
		
		// The action must be non-null because it is compared with equals.
		String action = searchQueryInfo.getSearchAction();
		if (logger.isDebugEnabled()) {
			logger.debug("Action is \"" + action + "\".");
		}
		
		// Determine if a sort was performed in the data query.
		boolean sortPerformed = this.getSortPerformed();
		if (logger.isDebugEnabled()) {
			logger.debug("Data query is performing sort flag: \"" + sortPerformed + "\".");
		}
		
		searchQueryInfo.setSortPerformed(sortPerformed);
		
		String searchType = null;
		
		// If a sort column was requested by the GUI and it was not
		// run through the database it is not supported. Need to retrieve
		// all the data.
		if (
				(searchQueryInfo.getSortElements() != null) && 
				(searchQueryInfo.getSortElements().size() > 0) &&
				(sortPerformed == false)
		){
			
			if (logger.isDebugEnabled()) {
				logger.debug("A requested GUI sort column is not supported within the database.  SortColumnMap: " + searchQueryInfo.getSortElements());
			}
			
			// If a requested sort could not run in the database, the whole result set is read.
			// This happens regardless of page action, optimization type or memory estimate.
			searchQueryInfo.setSortColumnNotSupported(true);
			return performFullSearch();
		}
		
		
		if (
				action.equals("actionPage")
				||
				action.equals("actionSort")
		) {
			results = performSinglePageSearch();
			return results;
		} 
		
		// The optimization type must be non-null. Any value other than singlePage or readAll falls
		// through to the size estimate below.
		String searchOptimizationType = searchQueryInfo.getSearchOptimizationType();
		if (logger.isDebugEnabled()) {
			logger.debug("Search Optimization Type is \"" + searchOptimizationType + "\".");
		}
		if (searchOptimizationType.equals("singlePage")) {
			results = performSinglePageSearch();
			return results;
		}

		if (searchOptimizationType.equals("readAll")) {
			results = performFullSearch();
			return results;
		}
		
		// If the total number of entries is less than the number per page
		// retrieve all the data.
		// If the total number of entries is greater than the number per page,
		// retrieve the first pages worth of data to determine the size of a page.
		// From that an estimate of the memory load of the entire query can be calculated.
		if (logger.isDebugEnabled()) {
			logger.debug("Retrieving the first pages worth of data.");
		}
		// Page 1 is always fetched first, both to size a page and to be reused when page 1 was
		// requested.
		results = executeSinglePageQuery(1);
		// A short first page on a page-1 request means every row is already in hand, so no second
		// query is needed.
		if (
			(results.size() < searchQueryInfo.getNumberPerPage())
			&& (searchQueryInfo.getPagingPage() == 1)
		) {
			// All the data has already been retrieved.
			if (logger.isDebugEnabled()) {
				logger.debug("All " + searchQueryInfo.getTotalNumberOfEntries() + " records have been retrieved.");
			}
			searchType = "readAll";
			searchQueryInfo.setSearchTypePerformed(searchType);
			return results;
		}
		
		// Estimate the size of the entire query.
		int firstPageSize = 0;
		int totalEstimatedSize = 0;
		firstPageSize = ObjectUtils.getObjectSize(results);
		// The estimate is the per-row size times the total count, using integer division. For
		// example, 20 rows per page in a 10,500-byte first page give 525 bytes per row. For 1,000
		// results that is 525,000 bytes.
		totalEstimatedSize = ((firstPageSize / searchQueryInfo.getNumberPerPage()) * numResults);

		if (logger.isDebugEnabled())
		{
			logger.debug("The size of the first page is " + firstPageSize
					+ " bytes" + " and the total number of " + "records is "
					+ numResults + " so the total estimated size is "
					+ totalEstimatedSize + " bytes.");
		}

		// If the total estimated size is greater than the maximum
		// allowed to fetch into memory, fetch only a single page;
		// otherwise fetch all the data.
		if (totalEstimatedSize > (searchQueryInfo.getMaxInMemoryEstimatedResultsSizeInBytes())) {

			if (logger.isDebugEnabled()) {
				logger.debug("Since the estimated size of "
						+ totalEstimatedSize + " bytes" + " is > "
						+ "the maximum allowed of "
						+ searchQueryInfo.getMaxInMemoryEstimatedResultsSizeInBytes() + ", we will "
						+ "fetch only " + 1 + " pages worth of data.");
			}

			// If the paging page requested is not the first page which was already retrieved
			// fetch the requested page.
			if (searchQueryInfo.getPagingPage() != 1) {
				results = executeSinglePageQuery(searchQueryInfo.getPagingPage());
			}
			searchType = "singlePage";
			searchQueryInfo.setSearchTypePerformed(searchType);
			return results;
		} else {

			if (logger.isDebugEnabled()) {
				logger.debug("Since the estimated size of "
						+ totalEstimatedSize + " bytes" + " is <= "
						+ "the maximum allowed of "
						+ searchQueryInfo.getMaxInMemoryEstimatedResultsSizeInBytes() + ", we will "
						+ "perform a full search.");
			}

			results = performFullSearch();
			return results;
		}

	}
	
	/**
	 * Determines if a sort was performed in the data query.
	 * Supports both query and criteria objects.
	 * If the word ORDER BY appears in a query string, then a sort was performed.
	 *
	 * @return True if a sort was performed. False otherwise.
	 */
	private boolean getSortPerformed() {
		
		// If a query object.
		if (dataQuery != null) {	
			// The check is a case-sensitive substring match, so "order by" in lower case counts as
			// no sort.
			return (dataQuery.getQueryString().indexOf("ORDER BY") != -1);
		}
		
		return sortPerformed;
	}

	/**
	 * Executes a single page query.
	 * 
	 * @return List list of results.
	 * @throws HibernateException
	 *             for errors retrieving data.
	 */
	protected List performSinglePageSearch() throws HibernateException {

		List results = null;
		String searchType = null;

		if (getLogger().isDebugEnabled()) {
			getLogger().debug("Performing a single page search of page "
					+ searchQueryInfo.getPagingPage() + ".");
		}

		results = executeSinglePageQuery(searchQueryInfo.getPagingPage());
		searchType = "singlePage";
		searchQueryInfo.setSearchTypePerformed(searchType);
		return results;

	}

	/**
	 * Executes a full search.
	 * 
	 * @return List list of results.
	 * @throws HibernateException
	 *             for errors retrieving data.
	 */
	protected List performFullSearch() throws HibernateException {

		List results = null;
		String searchType = null;

		if (getLogger().isDebugEnabled()) {
			getLogger().debug("Performing a full search.");
		}

		results = executeFullQuery();
		searchType = "readAll";
		searchQueryInfo.setSearchTypePerformed(searchType);
		return results;

	}

	/**
	 * Executes the count query.
	 * 
	 * @return integer total number of entries in the search.
	 * @throws HibernateException
	 *             for errors retrieving data.
	 */
	protected int executeCountQuery() throws HibernateException {

		if (getLogger().isDebugEnabled()) {
			getLogger().debug(
					"Retrieving the total number of records in the search.");
		}

		// Retrieve the total number of entries in the search.
		List results = null;
		if (countQuery != null) {
			results = countQuery.list();
		} else {
			results = countCriteria.list();
		}
		
		int count = 0;
		// An empty count result yields 0. Any numeric count (BigDecimal, Integer, Long) is narrowed
		// with intValue.
		if (results.size() > 0) {
			Object resultCount = results.get(0);
			if (BigDecimal.class.isAssignableFrom(resultCount.getClass())) {
				count = ((BigDecimal) resultCount).intValue();
			} else {
				count = ((Number) resultCount).intValue();
			}
		}

		if (getLogger().isDebugEnabled()) {
			getLogger().debug(
					"Total number of entries in search: " + count + ".");
		}

		return count;

	}

	/**
	 * Executes the single page query.
	 * 
	 * @param pageNumber
	 *            the page to retrieve, starting at 1.
	 * @return list containing the single page's data.
	 * @throws HibernateException
	 *             for errors retrieving data.
	 */
	protected List executeSinglePageQuery(int pageNumber)
			throws HibernateException {

		List results = null;

		int numberPerPage = searchQueryInfo.getNumberPerPage();
		// Pages start at 1. For example, page 3 with 20 per page starts at row 40.
		int firstRowNum = (pageNumber - 1) * numberPerPage;

		// Retrieve the data for the requested page.
		if (dataQuery != null) {
			dataQuery.setFirstResult(firstRowNum);
			dataQuery.setMaxResults(numberPerPage);
			results = dataQuery.list();
		} else {
			dataCriteria.setFirstResult(firstRowNum);
			dataCriteria.setMaxResults(numberPerPage);
			results = dataCriteria.list();
		}

		return results;

	}
	
	/**
	 * Executes the full data query.
	 * 
	 * @return list containing the data.
	 * @throws HibernateException
	 *             for errors retrieving data.
	 */
	protected List executeFullQuery() throws HibernateException {

		List results = null;

		// Retrieve the data.
		if (dataQuery != null) {
			// The offset and limit are reset because executeSinglePageQuery may already have set
			// them on this same query object during this call.
			dataQuery.setFirstResult(0);
			dataQuery.setMaxResults(Integer.MAX_VALUE);
			results = dataQuery.list();
		} else {
			dataCriteria.setFirstResult(0);
			dataCriteria.setMaxResults(Integer.MAX_VALUE);
			results = dataCriteria.list();
		}

		return results;

	}

	/**
	 * Checks if max records has been exceeded by the given totalResults. If so,
	 * a MaxRecordsExceededException is thrown.
	 * 
	 * @throws MaxRecordsExceededException
	 *             indicates max records has been exceeded.
	 */
	protected void checkMaxRecordsExceeded(int totalResults)
			throws MaxRecordsExceededException {
		if (totalResults > searchQueryInfo.getMaxAllowedRecords()) {
			throw new MaxRecordsExceededException(totalResults, searchQueryInfo.getMaxAllowedRecords(),
					totalResults
							+ " records match the search criteria which "
							+ "exceeds the configured maximum of "
							+ searchQueryInfo.getMaxAllowedRecords() + ".");
		}
	}

	/**
	 * Builds the string representation of this object.
	 * 
	 * @param val
	 *            ToStringBuilder to build onto.
	 */
	@Override
	protected void buildToString(ToStringBuilder val) {
		val.append("countQuery", countQuery);
		val.append("dataQuery", dataQuery);
		val.append("searchQueryInfo", searchQueryInfo);
		val.append("countCriteria", countCriteria);
		val.append("dataCriteria", dataCriteria);
	}

}
