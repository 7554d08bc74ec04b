package gov.va.med.fw.scheduling;

import org.quartz.StatefulJob;

/**
 * Stateful variant of {@link StatelessScheduledService}; as a {@link StatefulJob} it is not executed concurrently by
 * Quartz.
 */
public class StatefulScheduledService extends StatelessScheduledService implements StatefulJob
{
	/**
	 * Own serialization id, separate from the parent's.
	 */
	private static final long serialVersionUID = 3635639975867448572L;
}
