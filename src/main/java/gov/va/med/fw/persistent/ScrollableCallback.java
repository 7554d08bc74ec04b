/*
 * Receives each increment of a scrolled query and decides whether scrolling goes on.
 */
package gov.va.med.fw.persistent;

/**
 * Receives the increments of a scrolled query.
 */
public interface ScrollableCallback {

	/**
	 * Called with the tracker holding the latest increment.
	 */
	public void handleScrolledData(QueryIncrementTracker tracker);

	/**
	 * @return false to stop the scroll
	 */
	public boolean continueScrolling(QueryIncrementTracker tracker);
}
