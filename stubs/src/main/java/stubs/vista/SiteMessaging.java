// Stand-in for the sites' (VistA) HL7 messaging that the MESSAGING trigger events are routed to: keeps
// every event it is given, in the order received (target sites, person and payload as sent).
package stubs.vista;

import gov.va.med.fw.service.trigger.TriggerEvent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SiteMessaging {

	private static final Log logger = LogFactory.getLog(SiteMessaging.class);

	private final List received = new ArrayList();

	/**
	 * @return the events received so far
	 */
	public synchronized List getReceivedEvents() {
		return new ArrayList(received);
	}

	public synchronized void trigger(TriggerEvent event) {
		received.add(event);
		logger.info("Sent to the sites: " + event);
	}
}
