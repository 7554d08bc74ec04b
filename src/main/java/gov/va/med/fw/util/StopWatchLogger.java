/*
 * Spring StopWatch that times one task named by its description and logs the total at info level
 * when stopAndLog is called.
 */
package gov.va.med.fw.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StopWatch;

/**
 * A stop watch that logs what it timed when stopped.
 */
public class StopWatchLogger extends StopWatch {

	private static final Log logger = LogFactory.getLog(StopWatchLogger.class);

	private final String description;

	public StopWatchLogger(String description) {
		this.description = description;
	}

	public void start() {
		// The task takes the description as its name. start must come before stopAndLog, which
		// calls stop.
		start(description);
	}

	public void stopAndLog() {
		stopAndLog("");
	}

	public void stopAndLog(String message) {
		stop();
		if (logger.isInfoEnabled())
			logger.info(description + ": " + message + "took " + getTotalTimeMillis() + " ms");
	}
}
