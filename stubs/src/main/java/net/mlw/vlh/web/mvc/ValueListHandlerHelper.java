// Stands in for ValueList's net.mlw.vlh.web.mvc.ValueListHandlerHelper (not served on Maven Central):
// reads paging and sorting from the request, asks the named adapter and pages its rows when the
// adapter returned all of them.
package net.mlw.vlh.web.mvc;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.mlw.vlh.DefaultListBackedValueList;
import net.mlw.vlh.ValueList;
import net.mlw.vlh.ValueListAdapter;
import net.mlw.vlh.ValueListInfo;

public class ValueListHandlerHelper {

	private Map adapters;

	public void setAdapters(Map adapters) {
		this.adapters = adapters;
	}

	/** Request parameters: pagingPage, pagingNumberPer, sortColumn, sortDirection. */
	public ValueListInfo getValueListInfo(HttpServletRequest request, String tableId) {
		ValueListInfo info = new ValueListInfo();
		// The tableId argument is ignored here, so these unsuffixed parameter names apply to every
		// table on the page, unlike ValueList, which reads each table's parameters under names
		// suffixed with its id.
		String page = request.getParameter("pagingPage"), per = request.getParameter("pagingNumberPer");
		if (page != null)
			info.setPagingPage(Integer.parseInt(page));
		if (per != null)
			info.setPagingNumberPer(Integer.parseInt(per));
		info.setSortingColumn(request.getParameter("sortColumn"));
		if (request.getParameter("sortDirection") != null)
			info.setSortingDirection(request.getParameter("sortDirection"));
		return info;
	}

	public ValueList getValueList(String adapterName, ValueListInfo info) {
		ValueListAdapter adapter = (ValueListAdapter) adapters.get(adapterName);
		if (adapter == null)
			throw new IllegalArgumentException("No value list adapter " + adapterName);
		ValueList valueList = adapter.getValueList(adapterName, info);
		if (valueList == null || (adapter.getAdapterType() & ValueListAdapter.DO_PAGE) == 0)
			return valueList;
		List all = valueList.getList();
		int per = info.getPagingNumberPer();
		info.setTotalNumberOfEntries(all.size());
		info.setPagingPage(Math.max(1, Math.min(info.getPagingPage(), info.getTotalNumberOfPages())));
		int from = (info.getPagingPage() - 1) * per;
		return new DefaultListBackedValueList(all.subList(from, Math.min(all.size(), from + per)), info);
	}

	public void setValueListTo(HttpServletRequest request, ValueList valueList, String key) {
		request.setAttribute(key, valueList);
	}
}
