package gov.va.med.fw.ui.valuelist;

import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.InvalidArgumentException;
import gov.va.med.fw.service.MissingCapabilityException;
import gov.va.med.fw.service.TimeoutServiceException;
import gov.va.med.fw.service.pagination.PaginatedSearchService;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.ui.DelegatingActionUtils;
import gov.va.med.fw.ui.UIConstants;
import gov.va.med.fw.util.InvalidConfigurationException;
import gov.va.med.fw.util.SortElement;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.mlw.vlh.DefaultListBackedValueList;
import net.mlw.vlh.ValueList;
import net.mlw.vlh.ValueListAdapter;
import net.mlw.vlh.ValueListInfo;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.comparators.ComparatorChain;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.logging.Log;
import org.apache.struts.action.ActionForm;
import org.springframework.web.context.WebApplicationContext;

/**
 * SearchValueListAdapter is a ValueListAdapter that retrieves search results
 * through a paginated search service and caches them in the session when all
 * of the results were read. The searchOptimizationType property of this
 * class determines how the data will be retrieved. Results that were not
 * sorted by the search service are sorted in memory.
 * 
 * The adapter type is kept per thread. Session state is stored under keys
 * built from the table id found in the filters of the ValueListInfo.
 * 
 * @see gov.va.med.fw.service.pagination.SearchQueryInfo
 */
public class SearchValueListAdapter extends AbstractEntity implements ValueListAdapter, UIConstants {

	/**
	 * One instance serves every request; per-request state lives in the session, the request and
	 * the per-thread adapter type, while the fields hold only configuration.
	 */
	private static final long serialVersionUID = -942293536461694530L;

	/**
	 * Stores the adapter type.
	 */
	private InheritableThreadLocal adapterTypeThreadLocal = new InheritableThreadLocal();

	/**
	 * Internal use only
	 */
	private static final String CLASS_NAME = SearchValueListAdapter.class.getName();

	/**
	 * This is the key we use to store the current actual ActionForm we are
	 * using in the caller. Its properties are copied with BeanUtils to the
	 * SearchQueryInfo object we use in our query.
	 */
	public static final String FORM_KEY = CLASS_NAME + "formKey";

	/**
	 * This is the key we use to store our HttpServletRequest in the filters.
	 */
	public static final String HTTP_REQUEST_KEY = CLASS_NAME + "httpRequestKey";

	/**
	 * This is the key for the table id in the filters. The table id is
	 * prepended to the session keys so that they are unique per table.
	 */
	public static final String TABLE_ID_KEY = CLASS_NAME + "tableIdKey";

	/**
	 * This is the key we use to store the sort elements contained by the table.
	 * The key must be unique to the table since multiple tables are allowed
	 * within the session (in the situation where the table is in a popup with
	 * other tables for instance).
	 */
	public static final String SORT_ELEMENTS_KEY = CLASS_NAME + "sortElements";

	/**
	 * This is the key we use to store the results of this search method. The key
	 * must be unique to the table since multiple tables are allowed within the
	 * session (in the situation where the table is in a popup with other tables
	 * for instance).
	 */
	public static final String RESULTS_KEY = CLASS_NAME + "results";

	/**
	 * This is the key we use to store the previous page we had while viewing
	 * the search. The key must be unique to the table since multiple tables are
	 * allowed within the session (in the situation where the table is in a popup
	 * with other tables for instance).
	 */
	public static final String PREV_PAGE_KEY = CLASS_NAME + "prevPage";

	/**
	 * This is the key we use to store the previous page results that we had 
	 * while viewing the search. The key must be unique to the table since 
	 * multiple tables are allowed within the session (in the situation 
	 * where the table is in a popup with other tables for instance).
	 */
	public static final String PREV_PAGE_RESULTS_KEY = CLASS_NAME + "prevPageResults";

	/**
	 * This String indicates that data optimization will be performed.
	 */
	public String SEARCH_DATA_OPTIMIZED = "dataOptimized";

	/**
	 * This String indicates that all the results are read. Results read
	 * completely are cached in the session.
	 */
	public String SEARCH_READ_ALL = "readAll";

	/**
	 * This String indicates that only a single page is read. The page data is
	 * kept in the session so that selections on it can be updated.
	 */
	public String SEARCH_SINGLE_PAGE = "singlePage";

	/**
	 * The search optimization type of this SearchValueList.
	 */
	private String searchOptimizationType = SEARCH_DATA_OPTIMIZED;

	/**
	 * The number of rows per page for this SearchValueList.
	 */
	private int numberPerPage = Integer.MAX_VALUE;

	/**
	 * The maximum allowed records for this SearchValueList before the search operation will be 
	 * aborted.
	 */
	private int maxAllowedRecords = Integer.MAX_VALUE;

	/**
	 * The default list of SortElements for this SearchValueList.
	 */
	private List defaultSortElements = null;

	/**
	 * Indicates whether the search is case sensitive for this SearchValueList.
	 */
	private boolean caseSensitive = false;

	/**
	 * Indicates whether the search action is the default action for this SearchValueList.
	 */
	private boolean defaultActionSearch = true;

	/**
	 * This flag indicates whether to remove empty strings from a form bean or not.
	 */
	private boolean removeEmptyStrings = false;

	/**
	 * This is the maximum estimated size in bytes that we can get from cached data into 
	 * in memory data for sort and other data operations on the 
	 * query result data found in memory.<br>
	 * Note: If this is set to -1, the check will be completely skipped.
	 */
	private int maxInMemoryEstimatedResultsSizeInBytes = -1;

	/**
	 * This is the maximum number of sort columns allowed at once.  The default 
	 * is 1.
	 */
	private int maxSortColumns = 1;

	/**
	 * This is the paginated search service associated with this value list adapter.
	 */
	private PaginatedSearchService paginatedSearchService;

	/**
	 * This is the spring bean name of the SearchQueryInfo object that will be used
	 * by the list adapter to determine the type of query to be made.
	 */
	private String searchQueryInfoBeanName = null;

	/**
	 * @see net.mlw.vlh.ValueListAdapter#getValueList(java.lang.String,
	 *      net.mlw.vlh.ValueListInfo)
	 * @return The computed ValueList object to be displayed
	 */
	public ValueList getValueList(String name, ValueListInfo info) throws ValueListException,
			MaxRecordsExceededValueListException,
			MissingCapabilityValueListException,
			TimeoutValueListException,
			InvalidArgumentValueListException {

		try {
			Log logger = getLogger();
			if (logger.isDebugEnabled()) {
				logger.debug("Getting value list for adapter \"" + name + "\".");
			}

			// A paging size of Integer.MAX_VALUE, or of zero or less, is treated as unset and
			// replaced by the configured numberPerPage.
			if (info.getPagingNumberPer() == Integer.MAX_VALUE || info.getPagingNumberPer() <= 0) {
				info.setPagingNumberPer(numberPerPage);
			}
			Map filterMap = info.getFilters();

			// Retrieve session keys
			String SORT_ELEMENTS_SESSION_KEY = getSortElementsSessionKey(filterMap);
			// Each key is the table id from the filters followed by a class-wide suffix, for
			// example "orders" + RESULTS_KEY. If no table id is given, the prefix is the text
			// "null", so all tables without an id share the same session entries.
			String RESULTS_SESSION_KEY = getResultsSessionKey(filterMap);
			String PREV_PAGE_SESSION_KEY = getPrevPageSessionKey(filterMap);
			String PREV_PAGE_DATA_SESSION_KEY = getPrevPageDataSessionKey(filterMap);

			// The caller must put the request in the filters under HTTP_REQUEST_KEY. getSession()
			// creates a session if there is none.
			HttpServletRequest request = (HttpServletRequest) filterMap.get(HTTP_REQUEST_KEY);
			HttpSession session = request.getSession();

			// Retrieve Search Action
			String action = defaultActionSearch ? "actionSearch" : "actionNone";
			// An action from the "callerKey" request attribute or parameter overrides the default.
			// With defaultActionSearch false and no action, a new query runs only when nothing is
			// cached.
			if (getAction(request) != null) {
				action = getAction(request);
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Performing action: \"" + action + "\".");
			}

			// Restore the previously shown page unless a new search or
			// paging was requested.
			Integer prevPage = getPrevPageFromSession(session, PREV_PAGE_SESSION_KEY);
			// Any action other than a search or a page change, such as a sort, goes back to the
			// page last shown. A search or a page change keeps the page requested in the
			// ValueListInfo.
			if (prevPage != null && !action.equals("actionSearch")
					&& !action.equals("actionPage")) {
				info.setPagingPage(prevPage.intValue());
			}

			// Retrieve Previous List Search Attributes
			boolean resultsCached = false;
			// Results are cached only after a "readAll" search. Their size is the total until a
			// new search replaces them.
			List searchResults = getResultsFromSession(session, RESULTS_SESSION_KEY);
			if (searchResults != null) {
				resultsCached = true;

				// Try to set total number of entries (if available)
				info.setTotalNumberOfEntries(searchResults.size());
			}

			if (logger.isDebugEnabled()) {
				logger.debug("Previous results found in cache flag: \"" + resultsCached + "\".");
			}

			boolean inMemorySortRequired = false;

			// New data is retrieved for a search or when nothing is cached;
			// otherwise the cached results are shown, sorted again on a sort action.
			List sortElements = getSortElements(info, session, SORT_ELEMENTS_SESSION_KEY);
			// A search action always queries again, even when results are cached. Any other action
			// queries only when nothing is cached.
			if (action.equals("actionSearch") || resultsCached == false) {
				// Search Performed or Previous Data was not cached
				if (logger.isDebugEnabled()) {
					logger.debug("We need to retrieve new data.");
				}

				ActionForm form = (ActionForm) filterMap.get(FORM_KEY);
				// The form is optional. When present, its properties are copied onto the query
				// bean.
				SearchQueryInfo searchQueryInfo = getSearchQueryInfo(request, info, 
						form, action, sortElements);

				// Perform Search
				searchResults = paginatedSearchService.search(searchQueryInfo);

				// Perform Post Query Processing
				searchResults = performPostQueryProcessing(searchResults, searchQueryInfo, info);

				// The service reports whether it sorted the results. If it did not, the sort
				// elements are applied in memory below.
				if (!searchQueryInfo.getSortPerformed()) {
					inMemorySortRequired = true;
				}

				info.setTotalNumberOfEntries(searchQueryInfo.getTotalNumberOfEntries());

				// A null search type aborts the request. The final catch for Exception wraps this
				// ValueListException in a new one.
				if (searchQueryInfo.getSearchTypePerformed() == null) {
					throw new ValueListException("Paginated Search Service did not " +
						"specify what type of search was performed.");
				}

				// Only a complete read is cached, so later sort and select actions can reuse it
				// without querying again.
				if (searchQueryInfo.getSearchTypePerformed().equals("readAll")) {
					if (logger.isDebugEnabled()) {
						logger.debug("All the results were retrieved so the data will be cached.");
					}

					// Store complete results if we retrieved all of them.
					setResultsInSession(session, RESULTS_SESSION_KEY, searchResults);

					// Set that this is a cached set of results.
					resultsCached = true;
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("All the results were not retrieved so the data will NOT be cached.");
					}

					// If this search reads a single page, set the data in 
					// session that will be used if a request is made to update 
					// the selections for the previous page.
					if ("singlePage".equals(getSearchOptimizationType())) {
						// The rows are kept under their own key because the results key is cleared
						// next. This lets the select handling in SelectableSearchValueListAdapter
						// still reach the rows of the page just shown.
						setResultsInSession(session, PREV_PAGE_DATA_SESSION_KEY, searchResults);
					}

					// Clearing the cache makes the next request query again instead of reusing
					// results from an earlier complete search.
					setResultsInSession(session, RESULTS_SESSION_KEY, null);

					// Set that this is a clean retrieved copy of the results.
					resultsCached = false;
				}
			} else if (action.equals("actionSort")) {
				// With cached results, a sort action needs no new query. The cached list is
				// reordered with the updated sort elements.
				inMemorySortRequired = true;
			}

			// If we need to perform an in memory sort, do so.
			if (inMemorySortRequired) {
				// performSort reorders searchResults in place. It does nothing when the list or
				// the sort elements are empty.
				performSort(searchResults, sortElements);
			}

			// Display Standard List
			setAdapterType(0);
			// The type is 2 only when the shown results are cached, and 0 otherwise. It is held
			// per thread, so concurrent requests on this shared instance do not see each other's
			// value.
			if (resultsCached) {
				setAdapterType(2);
			}

			ValueList returnValueList = getListBackedValueList(info, searchResults);

			// Update Last Search Attributes
			if (SORT_ELEMENTS_SESSION_KEY != null) {
				// The order is stored after any new sort column was merged in, so the next request
				// starts from this order.
				setSortElementsInSession(session, SORT_ELEMENTS_SESSION_KEY, sortElements);
			}

			// Keep Track of the Page Number of the last query
			setPrevPageInSession(session, PREV_PAGE_SESSION_KEY, new Integer(info.getPagingPage()));

			if (logger.isDebugEnabled()) {
				logger.debug("Current Sort Order: " + sortElements);
				logger.debug("Finished getting value list for adapter \"" + name + "\".");
			}

			return returnValueList;
		} 
		catch (MaxRecordsExceededException ex) {
			// Service exceptions are translated into their value-list counterparts. Anything not
			// matched here falls to the last catch and becomes a plain ValueListException,
			// including one thrown inside the try block.
			throw new MaxRecordsExceededValueListException(ex.getTotalRecords(),
				ex.getRecordLimit(), ex.getMessage(), ex);
		}
		catch (MissingCapabilityException ex) {
			throw new MissingCapabilityValueListException(ex.getMessage(),
				ex.getMissingCapability(), ex);
		}
		catch (TimeoutServiceException ex) {
			throw new TimeoutValueListException(ex.getMessage(), ex);
		}
		catch (InvalidArgumentException ex) {
			throw new InvalidArgumentValueListException(ex.getMessage(), ex);
		}
		catch (Exception ex) {
			throw new ValueListException("An error occurred while attempting to get ValueList data.", ex);
		}
	}

	/**
	 * This method returns the SearchQueryInfo bean configured by name, populated
	 * for this request.
	 * 
	 * @param request The HttpServletRequest object for this request.
	 * @param valueListInfo The ValueListInfo object for this request.
	 * @param form The ActionForm object for this request.
	 * @param searchAction The search action for this request.
	 * @param sortElements The list of SortElement objects for this request.
	 * @return A SearchQueryInfo for this request.
	 * @throws ValueListException Thrown if any error occurs.
	 */
	protected SearchQueryInfo getSearchQueryInfo(HttpServletRequest request, 
			ValueListInfo valueListInfo, ActionForm form, String searchAction, List sortElements) 
			throws ValueListException {

		// The query bean is looked up by name on every call. Each search therefore gets whatever
		// instance the application context returns for searchQueryInfoBeanName.
		WebApplicationContext ac = DelegatingActionUtils.findRequiredWebApplicationContext(
				request.getSession().getServletContext());
		Object beanComponent = ac.getBean(searchQueryInfoBeanName);
		// This check guards the cast below. A bean of another type stops the request with a
		// message naming both types.
		if (!(beanComponent instanceof SearchQueryInfo)) {
			throw new ValueListException("The bean with name '" + searchQueryInfoBeanName + "' " +
				"is of type '" + beanComponent.getClass().getName() + "' and must be " +
				"of type '" + SearchQueryInfo.class.getName() + "'.");
		}

		SearchQueryInfo searchQueryInfo = (SearchQueryInfo)beanComponent;

		// These values come from the adapter's configuration. The paging page, action and sort
		// order come from the current request.
		searchQueryInfo.setSearchOptimizationType(searchOptimizationType);
		searchQueryInfo.setNumberPerPage(numberPerPage);
		searchQueryInfo.setRemoveEmptyStrings(removeEmptyStrings);
		searchQueryInfo.setCaseSensitive(caseSensitive);

		searchQueryInfo.setPagingPage(valueListInfo.getPagingPage());
		searchQueryInfo.setSearchAction(searchAction);
		searchQueryInfo.setMaxInMemoryEstimatedResultsSizeInBytes(
			maxInMemoryEstimatedResultsSizeInBytes);
		searchQueryInfo.setMaxAllowedRecords(maxAllowedRecords);

		searchQueryInfo.setSortElements(sortElements);

		Map filterMap = valueListInfo.getFilters();
		// Results are read from the filters under RESULTS_KEY itself, not under the per-table
		// session key. A missing entry passes null.
		searchQueryInfo.setResults((List)filterMap.get(RESULTS_KEY));

		// This runs last, so a form property whose name matches a writable property of the query
		// bean overwrites the value set above.
		populateFormAttributes(form, searchQueryInfo);

		if (getLogger().isDebugEnabled()) {
			getLogger().debug("SearchQueryInfo details: " + searchQueryInfo);
		}

		return searchQueryInfo;
	}

	/**
	 * This method copies the attributes from the form bean to the SearchQueryInfo bean. 
	 * The SearchQueryInfo class is a bean that has all the attributes necessary for making
	 * a search query. The form bean has the attributes from the GUI and therefore when a new
	 * search is made, all of those attributes get populated in the form bean.
	 * 
	 * @param form The form bean to copy properties from.
	 * @param searchQueryInfo The bean to copy properties to.
	 * @throws ValueListException Thrown if an error occurs while copying the properties.
	 */
	protected void populateFormAttributes(ActionForm form, SearchQueryInfo searchQueryInfo) 
			throws ValueListException {
		
		try {
			// A null form copies nothing.
			if (form != null) {
				BeanUtils.copyProperties(searchQueryInfo, form);
			}
		} catch (Exception ex) {
			// Any failure of the copy, such as a conversion error, is reported as a
			// ValueListException.
			throw new ValueListException("Unable to copy properties from " +
				"FormBean to SearchQueryInfo.", ex);
		}
	}

	/**
	 * This method performs any post query processing of the search results. By default,
	 * this method does nothing, subclasses can add functionality if they choose.
	 * 
	 * @param results The results to modify.
	 * @param searchQueryInfo The query criteria associated with these results.
	 * @param info The value list info object.
	 * @return the modified search results.
	 * @throws ValueListException Thrown if any error occurs.
	 */
	protected List performPostQueryProcessing(List results, 
			SearchQueryInfo searchQueryInfo, ValueListInfo info) throws ValueListException {

		return results;
	}

	/**
	 * Gets the sort elements to use for this SearchValueListAdapter object.
	 * 
	 * @param valueListInfo The ValueListInfo object of this ValueListAdapter.
	 * @param session The current HttpSession for this user.
	 * @param sessionKey The SessionKey for the sort elements to store 
	 * for subsequent searches.
	 * @return The list of SortElements for performing the sort.
	 */
	protected List getSortElements(ValueListInfo valueListInfo, 
			HttpSession session, String sessionKey) {
		
		// Use the sort elements stored in the session if there are any,
		// otherwise the default sort elements
		List sortElements = getDefaultSortElements();
		// Sort elements saved in the session for this table take precedence over the defaults. The
		// chosen list is used as is, not copied.
		if ((sessionKey != null) && (getSortElementsFromSession(session, sessionKey) != null)) {
			sortElements = getSortElementsFromSession(session, sessionKey);
		}

		// If new sort column specified by user, put it at the 
		// front of the list and preserve order of the other columns.
		// Any previous element for the same column is dropped.
		if ((valueListInfo.getSortingColumn() != null)
			&& (valueListInfo.getSortingColumn().length() > 0)) {

			// Any direction other than ValueListInfo.DESCENDING maps to "asc". For example, [name
			// asc, date desc] followed by a click on date ascending gives [date asc, name asc].
			sortElements = updateSortElement(sortElements,
				new SortElement(valueListInfo.getSortingColumn(),
				valueListInfo.getSortingDirection().equals(
				ValueListInfo.DESCENDING) ? "desc" : "asc"));
		}
		
		// If sort elements are too many, strip some
		// out based on maxSortColumns.  Remove last elements
		// from the list.
		if (sortElements.size() > maxSortColumns) {
			// Elements are trimmed from the end. When no new column was given, this removes
			// elements from the session or default list itself. For example, four elements with
			// maxSortColumns 1 removes indexes 3, 2 and 1, leaving only the primary column.
			for (int i=sortElements.size(); i > maxSortColumns; i--) {
				sortElements.remove(i-1);
			}
		}

		return sortElements;
	}

	/**
	 * Builds a new list with the given sort element first, followed by the
	 * existing sort elements that do not sort on the same column.
	 * 
	 * @param sortElements List of existing sort elements. Will NOT be
	 * changed by this method.
	 * @param sortElement Sort element to insert into list.
	 * @return New list of sort elements based on the given
	 * objects. Sort element will be placed in first position of the list.
	 */
	protected List updateSortElement(List sortElements, SortElement sortElement) {
		// The new element goes first and becomes the primary sort key. The other elements keep
		// their relative order, and the input list is only read.
		ArrayList updatedList = new ArrayList();
		updatedList.add(sortElement);
		Iterator iterator = sortElements.iterator();
		while (iterator.hasNext()) {
			SortElement holdSortElement = (SortElement)iterator.next();
			if (!sortElement.hasSameSortColumn(holdSortElement)) {
				updatedList.add(holdSortElement);
			}
		}

		return updatedList;
	}

	/**
	 * Performs a sort of the search results given the sort elements specified.
	 * Will do nothing if results are null/empty or sort elements are null/empty.
	 * 
	 * @param results List of objects to sort
	 * @param sortElements Sort elements to use to sort list.
	 */
	protected void performSort(List results, List sortElements) {
		// Apply a comparator chain built from the sort elements
		// to sort the results in memory before display.
		if ((sortElements != null)
			&& (sortElements.size() > 0)
			&& (results != null)
			&& (results.size() > 0)) {

			// The first sort element is the primary key. Each later element only breaks ties left
			// by the ones before it.
			ComparatorChain chain = new ComparatorChain();
			Iterator iterator = sortElements.iterator();
			while (iterator.hasNext()) {
				SortElement sortElement = (SortElement)iterator.next();
				// The sort column is a bean property name read by BeanComparator. NullComparator
				// with no arguments orders nulls after non-null values. For "desc" the whole
				// comparator is reversed, so nulls then come first.
				chain.addComparator(new BeanComparator(
					sortElement.getSortColumn(), new NullComparator()),
					sortElement.getSortDirection().equals("desc"));
			}

			// Collections.sort is stable, so rows equal on every sort column keep their previous
			// order.
			Collections.sort(results, chain);
		}
	}

	/**
	 * Validates that the paginated search service and the search query info
	 * bean name are set.
	 */
	public void afterPropertiesSet() throws InvalidConfigurationException {
		// A missing service or bean name fails here when this method is called, rather than on the
		// first search.
		if (paginatedSearchService == null) {
			throw new InvalidConfigurationException("The paginated search " +
				"service must be set.");
		}

		if (searchQueryInfoBeanName == null) {
			throw new InvalidConfigurationException("The search query info bean " +
				"name must be set.");
		}
	}

	/**
	 * @return sort elements key for session HashMap containing unique parameters
	 *         to this SearchValueListAdapter instance.
	 */
	protected String getSortElementsSessionKey(Map filterMap) {
		return (String) filterMap.get(TABLE_ID_KEY) + SORT_ELEMENTS_KEY;
	}

	/**
	 * @return results key for session HashMap containing unique parameters
	 *         to this SearchValueListAdapter instance.
	 */
	protected String getResultsSessionKey(Map filterMap) {
		return (String) filterMap.get(TABLE_ID_KEY) + RESULTS_KEY;
	}

	/**
	 * @return previous page key for session HashMap containing unique parameters
	 *         to this SearchValueListAdapter instance.
	 */
	protected String getPrevPageSessionKey(Map filterMap) {
		return (String) filterMap.get(TABLE_ID_KEY) + PREV_PAGE_KEY;
	}

	/**
	 * @return previous page results key for session HashMap containing unique parameters
	 *         to this SearchValueListAdapter instance.
	 */
	protected String getPrevPageDataSessionKey(Map filterMap) {
		return (String) filterMap.get(TABLE_ID_KEY) + PREV_PAGE_RESULTS_KEY;
	}

	/**
	 * This sets the last search attributes in the output parameter session hash map variable.
	 * 
	 * @param session The session to set the search attributes in.
	 * @param sortElementsSessionKey The session key for the sort elements portion of the search.
	 * @param sortElements The list of sort elements to store
	 */
	public static void setSortElementsInSession(HttpSession session,
		String sortElementsSessionKey, List sortElements) {

		// Storing null removes the entry, as with any session attribute.
		session.setAttribute(sortElementsSessionKey, sortElements);
	}

	/**
	 * This sets the search results for this adapter in the output parameter session 
	 * map variable.
	 * 
	 * @param session The session to set the search results in.
	 * @param resultsSessionKey The session key for the search results.
	 * @param results The list of results to store (search results).
	 */
	public static void setResultsInSession(HttpSession session,
		String resultsSessionKey, List results) {

		// Clear results contained previously
		session.setAttribute(resultsSessionKey, null);

		// Set results so that session will know that there are new results
		session.setAttribute(resultsSessionKey, results);
	}

	/**
	 * This sets the previous page for this adapter in the output parameter session 
	 * map variable.
	 * 
	 * @param session The session to set the previous page in.
	 * @param prevPageSessionKey The session key for the previous page.
	 * @param prevPage The previous page.
	 */
	public static void setPrevPageInSession(HttpSession session,
		String prevPageSessionKey, Integer prevPage) {

		session.setAttribute(prevPageSessionKey, prevPage);
	}

	/**
	 * This gets the sort elements of this adapter.
	 * 
	 * @param session The session to retrieve the sort elements from.
	 * @param sortElementsSessionKey The session key for the sort elements portion
	 * of the search.
	 * @return The sort elements for this adapter.
	 */
	public static List getSortElementsFromSession(HttpSession session, 
			String sortElementsSessionKey) {

		return (List)session.getAttribute(sortElementsSessionKey);
	}

	/**
	 * Gets the search results for this adapter.
	 * 
	 * @param session The sesssion to retrieve the search results from.
	 * @param resultsSessionKey The session key for the search results portion this adapter.
	 * @return The results for this adapter.
	 */
	public static List getResultsFromSession(HttpSession session, 
			String resultsSessionKey) {

		return (List)session.getAttribute(resultsSessionKey);
	}

	/**
	 * Gets the previous page for this adapter.
	 * 
	 * @param session The session to retrieve the previous page from.
	 * @param prevPageSessionKey The session key for the previous page for this adapter.
	 * @return The previous page.
	 */
	public static Integer getPrevPageFromSession(HttpSession session, 
			String prevPageSessionKey) {

		return (Integer)session.getAttribute(prevPageSessionKey);
	}

	/**
	 * Gets the current search action that was requested for this search.
	 * 
	 * @param request The HttpServletRequest object for this search.
	 * @return The current search action for this search.
	 */
	public static String getAction(HttpServletRequest request) {
		// The request attribute set by setAction wins over the "callerKey" parameter. An empty
		// attribute falls back to the parameter, which may itself be null.
		String action = (String) request.getAttribute("callerKey");
		if (StringUtils.isEmpty(action)) {
			action = request.getParameter("callerKey");
		}
		return action;
	}

	/**
	 * This sets the current search action as a request attribute.
	 * 
	 * @param request The HttpServletRequest object for this search.
	 * @param action The current search action.
	 */
	public static void setAction(HttpServletRequest request, String action) {
		request.setAttribute("callerKey", action);
	}

	/**
	 * @param info
	 * @param list
	 * @return ValueList result containing data set
	 */
	public static ValueList getListBackedValueList(ValueListInfo info, List list) {
		return new DefaultListBackedValueList(list, info);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.mlw.vlh.ValueListAdapter#getAdapterType()
	 */
	public int getAdapterType() {
		// A thread that never set a type reports 0.
		Integer adapterTypeInteger = (Integer) adapterTypeThreadLocal.get();
		return adapterTypeInteger == null ? 0 : adapterTypeInteger.intValue();
	}

	/**
	 * Sets the adapter type for the current thread.
	 * 
	 * @param adapterType The adapter type to set.
	 */
	public void setAdapterType(int adapterType) {
		adapterTypeThreadLocal.set(new Integer(adapterType));
	}

	/**
	 * Sets the numberPerPage for this SearchValueListAdapter object.
	 * 
	 * @param numberPerPage
	 */
	public void setNumberPerPage(int numberPerPage) {
		this.numberPerPage = numberPerPage;
	}

	/**
	 * Gets the numberPerPage for this SearchValueListAdapter object.
	 * 
	 * @return int The numberPerPage for this SearchValueListAdapter.
	 */
	public int getNumberPerPage() {
		return numberPerPage;
	}

	/**
	 * @param defaultSortElements The defaultSortElements to set.
	 */
	public void setDefaultSortElements(List defaultSortElements) {
		this.defaultSortElements = defaultSortElements;
	}

	/**
	 * Gets the current list of default sort elements for this SearchValueListAdapter.
	 * 
	 * @return The default sort elements for this SearchValueListAdapter.
	 */
	public List getDefaultSortElements() {
		// The list is created lazily and returned live, so changes made by callers alter the
		// defaults.
		if (defaultSortElements == null) {
			defaultSortElements = new ArrayList();
		}
		return defaultSortElements;
	}

	/**
	 * @return The removeEmptyStrings
	 */
	public boolean getRemoveEmptyStrings() {
		return removeEmptyStrings;
	}

	/**
	 * @param removeEmptyStrings The removeEmptyStrings to set.
	 */
	public void setRemoveEmptyStrings(boolean removeEmptyStrings) {
		this.removeEmptyStrings = removeEmptyStrings;
	}

	/**
	 * @param caseSensitive The caseSensitive to set.
	 */
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	/**
	 * @return The caseSensitive
	 */
	public boolean getCaseSensitive() {
		return caseSensitive;
	}

	/**
	 * @return Returns the defaultActionSearch.
	 */
	public boolean isDefaultActionSearch() {
		return defaultActionSearch;
	}

	/**
	 * @param defaultActionSearch The defaultActionSearch to set.
	 */
	public void setDefaultActionSearch(boolean defaultActionSearch) {
		this.defaultActionSearch = defaultActionSearch;
	}
	

	/**
	 * Sets the searchOptimizationType property for this SearchValueListAdapter. 
	 * 
	 * @param searchOptimizationType the searchOptimizationType to set
	 * for this SearchValueListAdapter object.
	 */
	public void setSearchOptimizationType(String searchOptimizationType) {
		this.searchOptimizationType = searchOptimizationType;
	}

	/**
	 * Gets the searchOptimizationType property for this SearchValueListAdapter. 
	 * 
	 * @return The searchOptimizationType for this SearchValueListAdapter object.
	 */
	public String getSearchOptimizationType() {
		return searchOptimizationType;
	}

	/**
	 * @param bytes the size to set
	 * for this SearchValueListAdapter object.
	 */
	public void setMaxInMemoryEstimatedResultsSizeInBytes(int bytes) {
		maxInMemoryEstimatedResultsSizeInBytes = bytes;
	}

	/**
	 * @return The maxInMemoryEstimatedResultsSizeInBytes for this SearchValueListAdapter object.
	 */
	public int getMaxInMemoryEstimatedResultsSizeInBytes() {
		return maxInMemoryEstimatedResultsSizeInBytes;
	}

	/**
	 * @param paginatedSearchService the paginatedSearchService to set
	 */
	public void setPaginatedSearchService(PaginatedSearchService paginatedSearchService){
		this.paginatedSearchService = paginatedSearchService;
	}

	/**
	 * @return the paginatedSearchService
	 */
	public PaginatedSearchService getPaginatedSearchService() {
		return paginatedSearchService;
	}

	/**
	 * @param searchQueryInfoBeanName the searchQueryInfoBeanName to set for
	 * this SearchValueListAdapter object.
	 */
	public void setSearchQueryInfoBeanName(String searchQueryInfoBeanName){
		this.searchQueryInfoBeanName = searchQueryInfoBeanName;
	}

	/**
	 * @return The searchQueryInfoBeanName for this SearchValueListAdapter object.
	 */
	public String getSearchQueryInfoBeanName() {
		return searchQueryInfoBeanName;
	}

	/**
	 * @return the maxAllowedRecords
	 */
	public int getMaxAllowedRecords() {
		return maxAllowedRecords;
	}

	/**
	 * @param maxAllowedRecords the maxAllowedRecords to set
	 */
	public void setMaxAllowedRecords(int maxAllowedRecords) {
		this.maxAllowedRecords = maxAllowedRecords;
	}

	/**
	 * @return the maxSortColumns
	 */
	public int getMaxSortColumns() {
		return maxSortColumns;
	}

	/**
	 * @param maxSortColumns the maxSortColumns to set
	 */
	public void setMaxSortColumns(int maxSortColumns) {
		this.maxSortColumns = maxSortColumns;
	}   

	/**
	 * (non-Javadoc)
	 * 
	 * @see gov.va.med.fw.model.AbstractEntity#buildToString(org.apache.commons.lang.builder.ToStringBuilder)
	 */
	@Override
	protected void buildToString(ToStringBuilder builder) {
		builder.append("adapterType", getAdapterType());
		builder.append("numberPerPage", getNumberPerPage());
		builder.append("defaultSortElements", getDefaultSortElements());
		builder.append("removeEmptyStrings", getRemoveEmptyStrings());
		builder.append("caseSensitive", getCaseSensitive());
		builder.append("searchOptimizationType", getSearchOptimizationType());
		builder.append("maxInMemoryEstimatedResultsSizeInBytes", 
			getMaxInMemoryEstimatedResultsSizeInBytes());
		builder.append("paginatedSearchService", getPaginatedSearchService());
		builder.append("searchQueryInfoBeanName", getSearchQueryInfoBeanName());
		builder.append("maxAllowedRecords", getMaxAllowedRecords());
		builder.append("maxSortColumns", getMaxSortColumns());
	}
}
