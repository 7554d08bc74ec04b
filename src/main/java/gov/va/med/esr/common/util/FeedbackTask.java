/*
 * Each run pushes the mark through the JSP writer and then through the servlet response buffer, so
 * the bytes leave the server at once. The three fields are fixed at construction and shared by
 * every run of the task.
 */
package gov.va.med.esr.common.util;

import java.io.IOException;
import java.util.TimerTask;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writes a mark to a page and flushes it each time it runs, so the browser sees progress while a
 * long call blocks.
 */
public class FeedbackTask extends TimerTask {

	private static final Log logger = LogFactory.getLog(FeedbackTask.class);

	/**
	 * writer and response must belong to the same request; the task flushes them but never closes
	 * them.
	 */
	private final JspWriter writer;
	private final HttpServletResponse response;
	private final String mark;

	public FeedbackTask(JspWriter writer, HttpServletResponse response, String mark) {
		this.writer = writer;
		this.response = response;
		this.mark = mark;
	}

	/**
	 * A failed write (the client went away) cancels the task.
	 */
	public void run() {
		try {
			writer.print(mark);
			writer.flush();
			// Flushing the writer alone can leave bytes in the response buffer; flushBuffer sends
			// them to the client.
			response.flushBuffer();
		} catch (IOException e) {
			logger.debug("Feedback stopped", e);
			// cancel stops later runs of this task only, so the timer itself must still be
			// cancelled.
			cancel();
		}
	}
}
