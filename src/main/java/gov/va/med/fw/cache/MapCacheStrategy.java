/*
 * Caches items in a synchronized HashMap with no eviction.
 */
package gov.va.med.fw.cache;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A cache kept in a synchronized map for the life of the object.
 */
public class MapCacheStrategy implements CacheStrategy, Serializable {

	private static final long serialVersionUID = -1852327386129924367L;

	private final Map items = Collections.synchronizedMap(new HashMap());

	public Object getItem(Object key) {
		return items.get(key);
	}

	public void cacheItem(Object key, Object item) {
		// An item stored under a key already present replaces the older one.
		items.put(key, item);
	}
}
