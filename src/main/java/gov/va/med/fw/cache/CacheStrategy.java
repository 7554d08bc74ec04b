/*
 * Cache contract for storing and reading items by key.
 */
package gov.va.med.fw.cache;

/**
 * A cache of items by key.
 */
public interface CacheStrategy {

	/**
	 * @return the item cached under the key, or null
	 */
	public Object getItem(Object key);

	public void cacheItem(Object key, Object item);
}
