/*
 * A new daemon Timer per call gives each task its own thread, and a forgotten timer does not keep
 * the JVM alive.
 */
package gov.va.med.esr.common.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Starts each task on its own daemon timer, which the caller cancels when done.
 */
public class TimerFactory {

	public Timer scheduleTimerTask(TimerTask task, long delay, long period) {
		Timer timer = new Timer(true);
		// delay and period are in milliseconds; a negative delay or a non-positive period makes
		// schedule throw.
		timer.schedule(task, delay, period);
		return timer;
	}
}
