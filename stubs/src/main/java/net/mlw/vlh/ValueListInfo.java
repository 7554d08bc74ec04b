// Stands in for ValueList's net.mlw.vlh.ValueListInfo (not served on Maven Central): paging, sorting
// and filters of one request for a value list.
package net.mlw.vlh;

import java.util.HashMap;
import java.util.Map;

public class ValueListInfo {

	public static final String ASCENDING = "asc";

	public static final String DESCENDING = "desc";

	private final Map filters = new HashMap();

	private int pagingPage = 1;

	private int pagingNumberPer = Integer.MAX_VALUE;

	private int totalNumberOfEntries;

	private String sortingColumn;

	private String sortingDirection = ASCENDING;

	public Map getFilters() {
		return filters;
	}

	public int getPagingPage() {
		return pagingPage;
	}

	public void setPagingPage(int pagingPage) {
		this.pagingPage = pagingPage;
	}

	public int getPagingNumberPer() {
		return pagingNumberPer;
	}

	public void setPagingNumberPer(int pagingNumberPer) {
		this.pagingNumberPer = pagingNumberPer;
	}

	public int getTotalNumberOfEntries() {
		return totalNumberOfEntries;
	}

	public void setTotalNumberOfEntries(int totalNumberOfEntries) {
		this.totalNumberOfEntries = totalNumberOfEntries;
	}

	public int getTotalNumberOfPages() {
		return (int) ((totalNumberOfEntries + (long) pagingNumberPer - 1) / pagingNumberPer);
	}

	public String getSortingColumn() {
		return sortingColumn;
	}

	public void setSortingColumn(String sortingColumn) {
		this.sortingColumn = sortingColumn;
	}

	public String getSortingDirection() {
		return sortingDirection;
	}

	public void setSortingDirection(String sortingDirection) {
		this.sortingDirection = sortingDirection;
	}
}
