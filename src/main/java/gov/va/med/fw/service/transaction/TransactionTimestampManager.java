/*
 * Keeps a timestamp shared by a whole transaction in Spring's thread-bound transaction resources
 * and removes it again when the transaction completes.
 */
package gov.va.med.fw.service.transaction;

import java.sql.Timestamp;

import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Hands out one timestamp per transaction, so everything saved in a transaction carries the same
 * time. Outside a transaction each call gives the current time.
 */
public class TransactionTimestampManager {

	public Timestamp getTransactionTimestamp() {
		if (!TransactionSynchronizationManager.isSynchronizationActive())
			return new Timestamp(System.currentTimeMillis());
		// The resource is keyed by this manager object, so each instance keeps its own timestamp
		// per transaction.
		Timestamp ts = (Timestamp) TransactionSynchronizationManager.getResource(this);
		if (ts == null) {
			ts = new Timestamp(System.currentTimeMillis());
			// The first call in a transaction binds the time. Later calls in the same transaction
			// find and return it, so two saves made a second apart get identical timestamps.
			TransactionSynchronizationManager.bindResource(this, ts);
			// Unbinding after commit or rollback gives the thread's next transaction a fresh time;
			// without it, the old timestamp would stay bound and be reused.
			TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
				public void afterCompletion(int status) {
					TransactionSynchronizationManager.unbindResource(TransactionTimestampManager.this);
				}
			});
		}
		return ts;
	}
}
