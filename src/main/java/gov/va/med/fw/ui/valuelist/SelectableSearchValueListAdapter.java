package gov.va.med.fw.ui.valuelist;

import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.mlw.vlh.ValueList;
import net.mlw.vlh.ValueListInfo;

/**
 * SelectableSearchValueListAdapter is a SearchValueListAdapter that also keeps track of
 * which rows the user has selected via a checkbox, page by page. This is useful
 * when searching for an object with the purpose of selecting this object for another
 * purpose. This implementation wraps each result in a <code>SelectableResult</code>
 * object that contains the data and a boolean flag indicating selection. For
 * detailed information about the retrieval and caching of results, see the
 * <code>SearchValueListAdapter</code> super class.
 * 
 * @see gov.va.med.fw.ui.valuelist.SearchValueListAdapter
 */
public class SelectableSearchValueListAdapter extends SearchValueListAdapter {

	private static final long serialVersionUID = -8607848154762326203L;

	/**
	 * The request parameter and attribute name of the selected items.
	 */
	public static final String SELECTED_REQUEST_ATTRIBUTE_KEY = "selected";

	/**
	 * @see net.mlw.vlh.ValueListAdapter#getValueList(java.lang.String,
	 *      net.mlw.vlh.ValueListInfo)
	 * @return The computed ValueList object to be displayed
	 */
	@Override
	public ValueList getValueList(String name, ValueListInfo info) throws ValueListException,
			MaxRecordsExceededValueListException {
		Map filterMap = info.getFilters();

		// Update Previous Selection List
		HttpServletRequest request = (HttpServletRequest) filterMap.get(HTTP_REQUEST_KEY);
		HttpSession session = request.getSession();
		String action = getAction(request);
		String RESULTS_SESSION_KEY = getResultsSessionKey(filterMap);
		// Selections posted for the page being left are applied before super.getValueList, which
		// may search again or reorder the list.
		List searchResults = getResultsFromSession(session, RESULTS_SESSION_KEY);

		// In single page mode the data of the previous page is kept
		// under its own session key.
		if ("singlePage".equals(getSearchOptimizationType())
				&& "actionSelect".equals(action)) {
			// In single-page mode the results key is cleared after each query, so on a select the
			// rows of the last page come from the previous-page key.
			searchResults = getResultsFromSession(session,
					getPrevPageDataSessionKey(filterMap));
		}

		updatePreviousPageSelectedItems(searchResults, action, request,
				getPrevPageSessionKey(filterMap));

		// Stop retrieval when we are only updating
		if ("singlePage".equals(getSearchOptimizationType())
				&& "actionSelect".equals(action)) {
			// A select in single-page mode only records the checkboxes and returns no list.
			return null;
		}

		// Retrieve List Contents Normally
		ValueList valueList = super.getValueList(name, info);

		// Update Current Selection List
		searchResults = getResultsFromSession(session, RESULTS_SESSION_KEY);
		// The results are read again because the superclass may have replaced or cleared them. If
		// nothing is cached, no selection attribute is set.
		updatedCurrentPageSelectedItems(info.getPagingPage(), searchResults, request);

		return valueList;
	}

	/**
	 * Updates the previous page's selected items for this search value list adapter.
	 * 
	 * @param results The list of search results
	 * @param action The current action for this search action.
	 * @param request The HttpServletRequest instance for this request.
	 * @param prevPageSessionKey The session key for the previous page.
	 */
	protected void updatePreviousPageSelectedItems(List results, String action,
			HttpServletRequest request, String prevPageSessionKey) {

		HttpSession session = request.getSession();
		String[] selectedItems = request.getParameterValues(SELECTED_REQUEST_ATTRIBUTE_KEY);
		if (selectedItems != null && results != null && (!StringUtils.isEmpty(action))) {
			if (action.equals("actionSort")
					|| action.equals("actionPage")) {
				// The first "selected" value holds one comma-separated flag per row of the
				// previous page, in row order, and only "true" selects a row. StringTokenizer
				// skips empty entries, so an empty flag shifts the flags that follow it.
				String checkedList = selectedItems[0];
				StringTokenizer strtok = new StringTokenizer(checkedList, ",");

				// On the last page fewer rows than the paging size may be shown.
				int prevPage = getPrevPageFromSession(session, prevPageSessionKey);
				// With 10 per page and 25 results, page 3 covers 25 % 10 = 5 rows, while page 2
				// covers 10 rows starting at index 10.
				int maxLoop = prevPage * getNumberPerPage() > results.size() ? results.size()
						% getNumberPerPage() : getNumberPerPage();

				for (int i = 0; i < maxLoop && strtok.hasMoreTokens(); i++) {
					SelectableResult selectableResult = (SelectableResult) results
							.get(((prevPage - 1) * getNumberPerPage()) + i);
					String isSelected = (String) strtok.nextToken();
					selectableResult.setSelected(isSelected != null && isSelected.equals("true"));
				}
			} else if (action.equals("actionSelect")) {

				// The parameter values are the indexes of the selected rows
				// within the page; all other rows of the page are unselected.
				Map selectedItemMap = new HashMap();
				// Each value is a row index within the page and must parse as an integer.
				// Duplicates collapse in the map.
				for (int i = 0; i < selectedItems.length; i++) {
					String selectedItemIndex = selectedItems[i];
					selectedItemMap.put(new Integer(selectedItemIndex), "true");
				}
				int prevPage = getPrevPageFromSession(session, prevPageSessionKey);

				// If this search reads a single page, we set the prevPage
				// to 1 instead of the actual previous page.
				if ("singlePage".equals(getSearchOptimizationType())
						&& "actionSelect".equals(action)) {
					// Single-page data holds only that page, so indexing starts at 0.
					prevPage = 1;
				}
				
				int maxLoop = prevPage * getNumberPerPage() > results.size() ? results.size()	% getNumberPerPage() : getNumberPerPage();
							
				for (int i = 0; i < maxLoop; i++) {
					SelectableResult selectableResult = (SelectableResult) results
					.get(((prevPage - 1) * getNumberPerPage()) + i);
					selectableResult.setSelected(selectedItemMap.get(new Integer(i)) != null ? true : false);
				}
			}
		}
	}

	/**
	 * Updates <code>SelectableResult</code> objects that are currently selected for this
	 * page within this search value list adapter.
	 * 
	 * @param currentPage The current page for this search action.
	 * @param results The search results for this search value list adapter.
	 * @param request The HttpServletRequest object for this search value list adapter instance.
	 */
	protected void updatedCurrentPageSelectedItems(int currentPage,
			List results, HttpServletRequest request) {

		if (results != null) {
			List newlySelectedItems = new ArrayList();
			int maxLoop = currentPage * getNumberPerPage() > results.size() ? results.size()
					% getNumberPerPage() : getNumberPerPage();
			for (int i = 0; i < maxLoop; i++) {
				SelectableResult selectableResult = (SelectableResult) results.get(((currentPage - 1) * getNumberPerPage()) + i);
				// One entry per row of the current page, either "checked" or empty, is put in the
				// "selected" request attribute for the view.
				newlySelectedItems.add((selectableResult.isSelected() ? "checked" : ""));
			}
			request.setAttribute(SELECTED_REQUEST_ATTRIBUTE_KEY, newlySelectedItems);
		}
	}

	/**
	 * This method takes a list and wraps each object in the list with a new 
	 * <code>SelectableResult</code>.
	 * 
	 * @see gov.va.med.fw.ui.valuelist.SearchValueListAdapter#performPostQueryProcessing(java.util.List, 
	 * gov.va.med.fw.service.pagination.SearchQueryInfo, net.mlw.vlh.ValueListInfo)
	 */
	@Override
	protected List performPostQueryProcessing(List results, SearchQueryInfo searchQueryInfo,
	    ValueListInfo info) throws ValueListException {

		// A new list wraps every row as unselected, leaving the service's list unchanged.
		ArrayList selectableResults = new ArrayList();
		for (Iterator iter = results.iterator(); iter.hasNext();) {
			Object result = iter.next();
			SelectableResult selectableResult = new DefaultSelectableResult();
			selectableResult.setResult(result);
			selectableResult.setSelected(false);
			selectableResults.add(selectableResult);
		}
		return selectableResults;
	}
}
