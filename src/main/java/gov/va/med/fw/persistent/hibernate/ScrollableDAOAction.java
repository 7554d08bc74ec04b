package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.persistent.QueryIncrementTracker;
import gov.va.med.fw.persistent.QueryInfo;
import gov.va.med.fw.persistent.QueryResults;
import gov.va.med.fw.persistent.ScrollableCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.Validate;
import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;

public class ScrollableDAOAction extends AbstractDAOAction {
	
	// Data members.
	private ScrollableCallback handler;
	private QueryInfo query;
	private QueryIncrementTracker tracker;


	/**
	 * Constructs the ScrollableDAOAction.
	 * 
	 * @param handler
	 *            the callback.
	 * @param query
	 *            the query to execute.
	 * @param tracker
	 *            the query increment tracker.
	 */
	protected ScrollableDAOAction(ScrollableCallback handler,
			QueryInfo query, QueryIncrementTracker tracker) {
		super();
		this.handler = handler;
		this.query = query;
		// A null tracker is replaced by a new QueryResults, so callbacks always receive a tracker.
		if (tracker != null) {
			this.tracker = tracker;
		} else {
			this.tracker = new QueryResults();
		}
	}

	/**
	 * Constructs the ScrollableDAOAction.
	 * 
	 * @param handler
	 *            the callback.
	 * @param query
	 *            the query to execute.
	 */
	protected ScrollableDAOAction(ScrollableCallback handler,
			QueryInfo query) {
		this(handler, query, null);
	}
	

	/*
	 * Executes the scrollable dao action.
	 */
	@Override
	protected Object execute(final Session session) {

		// Prepare the query.
		Query queryImpl;
		if (query.isNamedQuery()) {
			queryImpl = session.getNamedQuery(query.getQuery());
		} else {
			queryImpl = session.createQuery(query.getQuery());
		}

		// Set the fetch size.
		queryImpl.setFetchSize(query.getFetchSize());

		// Set the parameters.
		String[] paramNames = query.getParamNames();
		Object[] paramValues = query.getParamValues();
		// Parameters are bound only when both arrays are present. If either is null, no parameters
		// are set.
		if (paramNames != null && paramValues != null) {
			Validate.isTrue(paramNames.length == paramValues.length,
					"ParamNames and paramValues array must be of same size.");
			for (int i = 0; i < paramNames.length; i++) {
				queryImpl.setParameter(paramNames[i], paramValues[i]);
			}
		}

		// Scroll through the data.
		ScrollableResults results = queryImpl.scroll(ScrollMode.FORWARD_ONLY);
		List data = new ArrayList();
		int total = 0;
		// The caller is consulted every five fetch-size batches. For example, a fetch size of 100
		// means every 500 rows. With a fetch size of 0 the size never matches, so all rows are
		// held until the end.
		int scrollCheckSize = 5 * query.getFetchSize();
		while (results.next()) {

			total++;
			Object[] row = results.get();
			data.add(row.length == 1 ? row[0] : row);

			// Periodically
			// check with the caller if they would like to continue scrolling
			// or not.
			if (data.size() == scrollCheckSize) {
				// When the caller declines, the loop stops. The batch already read is still
				// delivered by the final callback below.
				if (handler.continueScrolling(tracker)) {
					callback(data, total);
					data.clear();
					continue;
				} else {
					// The caller asked to stop scrolling.
					break;
				}
			}

		}

		// Callback if necessary.
		if (!data.isEmpty()) {
			callback(data, total);
		}

		// The total counts every row read, including those in the last delivered batch.
		return new Integer(total);

	}

	/*
	 * Performs the callback.
	 */
	private void callback(List data, int count) {
		tracker.setIncrementalData(data);
		tracker.setCurrentRecord(count);
		handler.handleScrolledData(tracker);
	}

	/**
	 * @return return the handler.
	 */
	public ScrollableCallback getHandler() {
		return handler;
	}

	/**
	 * @param handler
	 *            set the handler.
	 */
	public void setHandler(ScrollableCallback handler) {
		this.handler = handler;
	}

	
	/**
	 * @return return the query.
	 */
	public QueryInfo getQuery() {
		return query;
	}

	/**
	 * @param query
	 *            set the query.
	 */
	public void setQuery(QueryInfo query) {
		this.query = query;
	}

}
