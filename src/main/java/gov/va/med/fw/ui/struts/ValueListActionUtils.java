package gov.va.med.fw.ui.struts;

import gov.va.med.fw.ui.DelegatingActionUtils;
import gov.va.med.fw.ui.valuelist.SearchValueListAdapter;
import gov.va.med.fw.ui.valuelist.SelectableResult;
import gov.va.med.fw.ui.valuelist.ValueListException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import net.mlw.vlh.ValueList;
import net.mlw.vlh.ValueListInfo;
import net.mlw.vlh.web.mvc.ValueListHandlerHelper;

import org.apache.struts.action.ActionForm;
import org.springframework.web.context.WebApplicationContext;

/**
 * Utility methods for inheritors of the <code>ValueListAction</code>.
 *
 */
public class ValueListActionUtils {

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private ValueListActionUtils(){
    }




    /**
     * Gets a value list.
     *
     * @param tableId Name of the web application table representing this value list.
     * @param valueListAdapterName Name of the value list adapter
     * @return Value List
     */
    public static ValueList getValueList(final ActionForm form, HttpServletRequest request, String tableId, String valueListAdapterName)
        throws ValueListException {
        // A null results list means the adapter finds null under RESULTS_KEY, i.e. no list was
        // gathered beforehand.
        return getValueList(form, request, tableId, valueListAdapterName, null);
    }



    /**
     * Gets a value list.
     *
     * @param form ActionForm
     * @param request Servlet Request
     * @param tableId Name of the web application table representing this value list.
     * @param valueListAdapterName Name of the value list adapter
     * @param results Already acquired results
     * @return Value List
     */
    public static ValueList getValueList(final ActionForm form, HttpServletRequest request, String tableId, String valueListAdapterName, List results)
        throws ValueListException {

        ValueListHandlerHelper valueListHelper = getValueListHandlerHelper(request);

        ValueListInfo valueListInfo = valueListHelper.getValueListInfo(request, tableId);

        // add the form, the tableid, and the already acquired results to the
        // value list filter map.
        Map filterMap = valueListInfo.getFilters();
        // The adapter receives the form, request, table id and results only through this filter
        // map, keyed by the SearchValueListAdapter constants; a key changed here must match what
        // the adapter reads.
        filterMap.put(SearchValueListAdapter.FORM_KEY, form);
        filterMap.put(SearchValueListAdapter.HTTP_REQUEST_KEY, request);
        filterMap.put(SearchValueListAdapter.TABLE_ID_KEY, tableId);
        // Put even when results is null, so any earlier entry under RESULTS_KEY is overwritten
        // rather than reused.
        filterMap.put(SearchValueListAdapter.RESULTS_KEY  , results);

        return valueListHelper.getValueList(valueListAdapterName, valueListInfo);

    }



    /**
     * Gets a value list.
     * It is assumed that this value list is going display a list of selectable objects.
     * It is also assumed that the value list object will need access to the form to
     * make its selections, and will add items to a list that has already been gathered.
     * It is also assumed that the value list object will apply caching of the results
     * list to the session using the SearchValuListAdapter utility methods.
     * This method sets the action in the http request to "actionSelect".
     * The ValueListAdapter should accept a list already acquired and apply its own logic
     * to selecting some or all of those results, or adding more of its own.
     *
     *
     * @param form ActionForm
     * @param request Servlet Request
     * @param tableId Name of the web application table representing this value list.
     * @param valueListAdapterName Name of the value list adapter
     * @param results Already acquired results
     * @return Value List
     */
    public static ValueList getSelectableResultValuleList(final ActionForm form, HttpServletRequest request, String tableId, String valueListAdapterName, List results)
    throws ValueListException {

        // put in the select action for the value list adapter.
        SearchValueListAdapter.setAction(request, "actionSelect");
        // The action is set before the list is built so the adapter already sees "actionSelect"
        // when it runs.
        return getValueList(form, request, tableId, valueListAdapterName, results);
    }



    /** This method makes sure that the cached list is reset to null (for SELECTABLE result value lists),
     * along with its list of previously selected items.
     * Note that this method should be called for all main search list pages, just where you would
     * set the session names for the page return and acquire attributes.
     *
     * @param session
     * @param tableId
     */
    public static void clearCachedResults(HttpSession session, String tableId) {
        // Session keys are the table id followed by a key suffix, e.g. "search" + RESULTS_KEY, so
        // each table keeps its own cache and clearing one leaves others untouched.
        SearchValueListAdapter.setResultsInSession(session, tableId + SearchValueListAdapter.RESULTS_KEY, null);

        // This call clears the cache of previously selected.
        SearchValueListAdapter.setPrevPageInSession(session, tableId + SearchValueListAdapter.PREV_PAGE_KEY, null);
    }



    /** Checks to see if a cached list exists in the session.  This can be used to tell
     * if the value list adapter for that list has already been selected or not.
     * @param session
     * @param tableId
     * @return
     */
    public static boolean isCachedResults(HttpSession session, String tableId) {
        // A cache stored as null counts as absent, so this is false right after
        // clearCachedResults.
        return SearchValueListAdapter.getResultsFromSession(session, tableId + SearchValueListAdapter.RESULTS_KEY) != null;
    }



    /**
     * Gets the cached results from the session.  This is used for selectable lists.
     * @param session HttpSession containing the list
     * @param tableId Table Id used to create the list  in the session.
     * @return List of results
     */
    public static List getCachedResults(HttpSession session, String tableId) {
        return SearchValueListAdapter.getResultsFromSession(session, tableId + SearchValueListAdapter.RESULTS_KEY);
    }




    /**
     * @param valueList
     * @param selected
     * @return
     */
    public static List getSelectableResults(ValueList valueList, Boolean selected) {
        // valueList must not be null, and its list must hold SelectableResult items.
        return getSelectableResults(valueList.getList(), selected);
    }


    /**
     * Gets SelectableResults as a subset of whole List, based on whether they are selected or not.
     * Note that the whole List passed in should be a List of SelectableResult objects.
     * @param selected True for selected, False for not selected, null for any
     * @return List of selected or unselected items.
     */
    public static List getSelectableResults(List results, Boolean selected) {

        // With null the caller gets back the very list passed in, not a copy, so changing it
        // changes the cached list too.
        if (selected != null) {
            List updatedList = new ArrayList();
            Iterator iterator = results.iterator();
            while (iterator.hasNext()) {
                // When filtering, results must not be null and every element must be a
                // SelectableResult, or the cast fails.
                SelectableResult selectableResult = (SelectableResult)iterator.next();
                // Order is kept; e.g. with TRUE, items 1 and 3 of [selected, unselected, selected]
                // are returned.
                if (selectableResult.isSelected() == selected.booleanValue()) {
                    updatedList.add(selectableResult);
                }
            }

            results = updatedList;
        }

        return results;
    }




    /** This method is used by value list adapters utilizing SELECTABLE paging to get
     * the result set which they should display as selectable results.
     * @param request
     * @param tableId
     * @param selected True for selected, False for not selected, null for any
     * @return
     */
    public static List getSelectableResultsFromSession(HttpServletRequest request, String tableId, Boolean selected) {
        // Without a cached list this is null; that is returned as-is for a null selection, but a
        // true or false selection needs a cached list.
        List wholeResults = SearchValueListAdapter.getResultsFromSession(request.getSession(), tableId + SearchValueListAdapter.RESULTS_KEY);

        return getSelectableResults(wholeResults, selected);
    }





    /** This method is used by value list adapters utilizing SELECTABLE paging to get
     * the results of the previous page, filtered by their selection.
     * @param request
     * @param tableId
     * @param selected True for selected, False for not selected, null for any
     * @return
     */
    public static List getSelectedResultsFromPreviousPage(HttpServletRequest request, String tableId, Boolean selected) {
        // Same null rule as above applies to the previous-page list.
        List prevPageResults = SearchValueListAdapter.getResultsFromSession(request.getSession(), tableId + SearchValueListAdapter.PREV_PAGE_RESULTS_KEY);

        return getSelectableResults(prevPageResults, selected);
    }




    /**
     * Sets the valuelist for a given request
     * @param request servlet request
     * @param key value list key
     */
    public static void setValueList(HttpServletRequest request,
                                    ValueList valueList,
                                    String key){

        getValueListHandlerHelper(request).setValueListTo(request, valueList, key);
    }




    /**
     * Gets a value list handler helper from the application context
     * @param request
     * @return
     */
    public static ValueListHandlerHelper getValueListHandlerHelper(HttpServletRequest request) {
        WebApplicationContext appContext = getApplicationContext(request);
        // The helper bean must be registered under its fully qualified class name.
        return (ValueListHandlerHelper)appContext.getBean(ValueListHandlerHelper.class.getName(), ValueListHandlerHelper.class);
    }



    /**
     * Gets the web application context from the servlet context
     * @return
     */
    public static WebApplicationContext getApplicationContext(HttpServletRequest request){
        // getSession() creates a session when the request has none, so this lookup can start one.
        WebApplicationContext context =
            DelegatingActionUtils.findRequiredWebApplicationContext(request.getSession().getServletContext());
        return context;
    }
}
