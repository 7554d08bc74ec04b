/*
 * Wraps a fixed-size ExecutorService whose threads are named after the pool. Tasks go in through
 * invokeLater, and stop shuts the executor down.
 */
package gov.va.med.fw.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A fixed number of named worker threads running submitted tasks in turn.
 */
public class ThreadPool {

	private final ExecutorService executor;

	public ThreadPool(final String name, int size) {
		// The factory shares this counter, so threads are named name-1, name-2 and so on. It is
		// atomic because threads may be created from different calling threads.
		final AtomicInteger count = new AtomicInteger();
		executor = Executors.newFixedThreadPool(size, new ThreadFactory() {
			public Thread newThread(Runnable r) {
				// A new thread takes its daemon status from the thread that creates it.
				return new Thread(r, name + "-" + count.incrementAndGet());
			}
		});
	}

	/**
	 * Queues the task for the next free thread.
	 */
	public void invokeLater(Runnable task) {
		// After stop, the executor rejects new tasks with RejectedExecutionException.
		executor.execute(task);
	}

	/**
	 * Takes no new tasks; queued tasks still run, then the threads end.
	 */
	public void stop() {
		executor.shutdown();
	}
}
