/*
 * Boots the framework from the command line in one of two modes. In both modes main builds the
 * Spring context and registers it as the singleton context before doing anything else. Without
 * arguments the main thread parks on the class monitor, and a shutdown hook closes the context
 * when the JVM stops. With run, the run method does the work: it finds the job's group, registers
 * a Quartz listener, fires the job and blocks until the listener reports the job executed. It then
 * reads this run's JobResult back and turns the outcome into the exit status.
 */
package gov.va.med.fw.service.config;

import gov.va.med.fw.batchprocess.BatchProcessService;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.scheduling.ScheduledProcessInvocationContext;
import gov.va.med.fw.scheduling.SchedulingService;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.listeners.JobListenerSupport;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.AbstractApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the application: loads the Spring contexts from the classpath, makes them the
 * SingletonApplicationContext and runs until stopped. With <code>run jobName [args...]</code> it
 * fires that registered job now instead, waits for it, prints its JobResult and exits.
 */
public class ApplicationMain {

	/**
	 * ClassPathXmlApplicationContext resolves this resource name against the classpath root.
	 */
	public static final String CONTEXT = "applicationContext.xml";

	public static void main(String[] args) throws Exception {
		// Two forms are accepted: no arguments, or run followed by a job name. For example, "run"
		// alone or "start x" prints the usage text and exits with status 1.
		if (args.length > 0 && !("run".equals(args[0]) && args.length > 1)) {
			System.out.println("Usage: ApplicationMain [run <jobName> [args...]]");
			System.exit(1);
		}
		final AbstractApplicationContext context = new ClassPathXmlApplicationContext(CONTEXT);
		// The context is registered before run is called, so code that reaches it through the
		// singleton already finds it while the job executes.
		SingletonApplicationContext.getInstance().setSingletonContext(context);
		if (args.length > 0) {
			// Everything after the job name becomes the job's arguments: "run nightly a b" gives
			// {a, b}, and "run nightly" gives an empty array.
			int status = run(context, args[1], (String[]) Arrays.asList(args).subList(2, args.length).toArray(new String[0]));
			// The context is closed explicitly because System.exit follows and no shutdown hook
			// has been registered on this path.
			context.close();
			System.exit(status);
		}
		// This hook closes the context when the JVM shuts down, for instance on a signal, since
		// nothing in this class wakes the wait below.
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				context.close();
			}
		});
		System.out.println("Application started");
		// Holds the main thread so the process keeps running after startup.
		synchronized (ApplicationMain.class) {
			ApplicationMain.class.wait();
		}
	}

	/**
	 * Fires the job through the SchedulingService, waits for it and prints its JobResult.
	 * 
	 * @return 0 when the job ran, 1 when it is unknown or failed
	 */
	public static int run(ApplicationContext context, final String jobName, String[] args) throws Exception {
		SchedulingService schedulingService = (SchedulingService) context.getBean("schedulingService");
		String group = null;
		String[] groups = schedulingService.getJobGroupNames();
		// Searches the groups in the order the service returns them and stops at the first group
		// that lists the job name.
		for (int i = 0; i < groups.length && group == null; i++)
			if (Arrays.asList(schedulingService.getJobNames(groups[i])).contains(jobName))
				group = groups[i];
		if (group == null) {
			System.out.println("Unknown job: " + jobName);
			return 1;
		}
		// A one-slot holder that doubles as the lock shared with the listener thread. It stays
		// null until the job has executed, then holds TRUE or the JobExecutionException.
		final Object[] done = new Object[1];
		// The listener is registered before the job is fired, so even a very fast job cannot
		// finish unobserved. Because it is global it sees every job and has to filter by name.
		schedulingService.getScheduler().addGlobalJobListener(new JobListenerSupport() {
			public String getName() {
				return "run." + jobName;
			}

			public void jobWasExecuted(JobExecutionContext ctx, JobExecutionException e) {
				if (ctx.getJobDetail().getName().equals(jobName)) {
					synchronized (done) {
						// A null exception means the job succeeded; the exception is kept so run
						// can print its message.
						done[0] = e == null ? (Object) Boolean.TRUE : e;
						done.notifyAll();
					}
				}
			}
		});
		// Taken just before firing: results started at or after this instant count as this run's,
		// and older results of the same job are ignored.
		Date fired = new Date();
		ScheduledProcessInvocationContext invocation = new ScheduledProcessInvocationContext();
		invocation.setJobName(jobName);
		invocation.setJobGroup(group);
		invocation.setExecutionContext("run");
		// A single argument is passed as a plain String and several as the String array; when
		// there are none, no invocation arguments are set.
		if (args.length > 0)
			invocation.setInvocationArguments(args.length == 1 ? (Object) args[0] : args);
		schedulingService.fireJobWithImmediateTrigger(invocation);
		// The wait is a loop on the slot, so a notify that happened before this point (the slot is
		// already set) or a spurious wakeup is still handled.
		synchronized (done) {
			while (done[0] == null)
				done.wait();
		}
		JobResult result = null;
		BatchProcessService service = (BatchProcessService) context.getBean("BatchProcessService");
		// When several results started after fired, the one that comes last in the list's order is
		// kept.
		for (Iterator i = service.getFinishedJobResults(jobName, group).iterator(); i.hasNext();) {
			JobResult r = (JobResult) i.next();
			if (!r.getStartDate().before(fired))
				result = r;
		}
		if (result != null)
			System.out.println("Job " + jobName + ": " + result.getStatus().getDescription() + "\n" + result.getStatistics());
		// A failure reported by the listener gives status 1 even when a result was printed above.
		if (done[0] instanceof JobExecutionException) {
			System.out.println("Job " + jobName + " failed: " + ((JobExecutionException) done[0]).getMessage());
			return 1;
		}
		// Finding no result for this run also counts as a failure.
		return result == null ? 1 : 0;
	}
}
