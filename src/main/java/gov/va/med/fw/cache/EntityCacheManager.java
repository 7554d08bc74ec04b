/*
 * Stores items per thread, or per transaction when Spring transaction synchronization is active.
 * Reads never create a map, so a miss costs no allocation.
 */
package gov.va.med.fw.cache;

import java.util.HashMap;
import java.util.Map;

import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Keeps entities by their key: e.g. the copy of an entity as it was read, before the caller
 * changed it. Items stored in a transaction are dropped when it completes; outside one they are
 * kept per thread.
 */
public class EntityCacheManager {

	private final ThreadLocal items = new ThreadLocal();

	/**
	 * @return the item stored under the key, or null
	 */
	public Object getItem(Object key) {
		Map map = getItems(false);
		return map == null ? null : map.get(key);
	}

	public void storeItem(Object key, Object item) {
		getItems(true).put(key, item);
	}

	private Map getItems(boolean create) {
		// With no transaction synchronization active, the map lives in the ThreadLocal and is
		// never cleared here.
		if (!TransactionSynchronizationManager.isSynchronizationActive()) {
			if (create && items.get() == null)
				items.set(new HashMap());
			return (Map) items.get();
		}
		Map map = (Map) TransactionSynchronizationManager.getResource(this);
		if (create && map == null) {
			// Binds the map to the current transaction under this manager as key. The registered
			// callback then unbinds it once the transaction completes, whether it commits or rolls
			// back.
			TransactionSynchronizationManager.bindResource(this, map = new HashMap());
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
				public void afterCompletion(int status) {
					// After unbinding, the next store in a new transaction starts with an empty
					// map.
					TransactionSynchronizationManager.unbindResource(EntityCacheManager.this);
				}
			});
		}
		return map;
	}
}
