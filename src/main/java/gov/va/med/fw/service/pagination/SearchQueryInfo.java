/*
 * Carries one search's paging request into a PaginatedSearchService and carries its outcome back.
 * Before the call, callers set the page, page size, sort elements and limits. Afterwards they read
 * the total, the search type performed and the sort flags. It is a plain mutable bean with no
 * checks, so any value that is set is passed on unchanged. Subclasses add the search criteria, as
 * JobResultSearchService.QueryInfo adds a job name.
 */
package gov.va.med.fw.service.pagination;

import gov.va.med.fw.service.AbstractComponent;

import java.util.List;

/**
 * The paging request of a search (page, page size, sort, limits) and what the search reports back
 * (total entries, search type performed, whether it sorted).
 */
public class SearchQueryInfo extends AbstractComponent {

	private String searchAction;
	private String searchOptimizationType;
	private String searchTypePerformed;
	/**
	 * Unless changed, the request asks for page 1 with 10 entries per page.
	 */
	private int pagingPage = 1;
	private int numberPerPage = 10;
	private int totalNumberOfEntries;
	/**
	 * Integer.MAX_VALUE is the default, so no lower record limit is in force until a caller sets
	 * one.
	 */
	private int maxAllowedRecords = Integer.MAX_VALUE;
	/**
	 * -1 is the default here, a value no real byte size can take.
	 */
	private int maxInMemoryEstimatedResultsSizeInBytes = -1;
	private boolean sortPerformed;
	private boolean sortColumnNotSupported;
	/**
	 * These flags start false because Java zero-initializes boolean fields.
	 */
	private boolean removeEmptyStrings;
	private boolean caseSensitive;
	private List sortElements;
	private List results;

	public String getSearchAction() { return searchAction; }
	public void setSearchAction(String searchAction) { this.searchAction = searchAction; }
	public String getSearchOptimizationType() { return searchOptimizationType; }
	public void setSearchOptimizationType(String searchOptimizationType) { this.searchOptimizationType = searchOptimizationType; }
	public String getSearchTypePerformed() { return searchTypePerformed; }
	public void setSearchTypePerformed(String searchTypePerformed) { this.searchTypePerformed = searchTypePerformed; }
	public int getPagingPage() { return pagingPage; }
	public void setPagingPage(int pagingPage) { this.pagingPage = pagingPage; }
	public int getNumberPerPage() { return numberPerPage; }
	public void setNumberPerPage(int numberPerPage) { this.numberPerPage = numberPerPage; }
	public int getTotalNumberOfEntries() { return totalNumberOfEntries; }
	public void setTotalNumberOfEntries(int totalNumberOfEntries) { this.totalNumberOfEntries = totalNumberOfEntries; }
	public int getMaxAllowedRecords() { return maxAllowedRecords; }
	public void setMaxAllowedRecords(int maxAllowedRecords) { this.maxAllowedRecords = maxAllowedRecords; }
	public int getMaxInMemoryEstimatedResultsSizeInBytes() { return maxInMemoryEstimatedResultsSizeInBytes; }
	public void setMaxInMemoryEstimatedResultsSizeInBytes(int size) { this.maxInMemoryEstimatedResultsSizeInBytes = size; }
	public boolean getSortPerformed() { return sortPerformed; }
	public void setSortPerformed(boolean sortPerformed) { this.sortPerformed = sortPerformed; }
	public boolean isSortColumnNotSupported() { return sortColumnNotSupported; }
	public void setSortColumnNotSupported(boolean sortColumnNotSupported) { this.sortColumnNotSupported = sortColumnNotSupported; }
	public boolean isRemoveEmptyStrings() { return removeEmptyStrings; }
	public void setRemoveEmptyStrings(boolean removeEmptyStrings) { this.removeEmptyStrings = removeEmptyStrings; }
	public boolean isCaseSensitive() { return caseSensitive; }
	public void setCaseSensitive(boolean caseSensitive) { this.caseSensitive = caseSensitive; }
	public List getSortElements() { return sortElements; }
	public void setSortElements(List sortElements) { this.sortElements = sortElements; }
	public List getResults() { return results; }
	public void setResults(List results) { this.results = results; }
}
