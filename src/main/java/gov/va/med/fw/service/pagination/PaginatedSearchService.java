/*
 * The contract between paging callers and searches: a single SearchQueryInfo goes in as the
 * request and comes back filled in. An implementation may also refuse with
 * MaxRecordsExceededException.
 */
package gov.va.med.fw.service.pagination;

import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * A search that returns the page (or all the rows) the SearchQueryInfo asks for and reports back in
 * it the total, the search type performed and whether it sorted.
 */
public interface PaginatedSearchService {

	public List search(SearchQueryInfo searchQueryInfo) throws ServiceException, MaxRecordsExceededException;
}
