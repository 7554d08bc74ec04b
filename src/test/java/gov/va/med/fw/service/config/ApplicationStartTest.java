/*
 * Checks that the started contexts are wired together: the scheduler runs and knows the
 * application context, BatchProcessService stores and reads job results, and jobs can be scheduled
 * and removed. It also checks the exit code ApplicationMain.run returns for jobs that do not
 * succeed.
 */
package gov.va.med.fw.service.config;

import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.BatchProcessService;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.batchprocess.model.JobStatus;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.scheduling.SchedulingService;
import gov.va.med.fw.scheduling.StatelessScheduledService;
import gov.va.med.fw.scheduling.TriggerStatus;

import java.util.Arrays;
import java.util.Date;

import org.quartz.JobDetail;
import org.quartz.SimpleTrigger;

public class ApplicationStartTest extends AppTestCase {

	public void testContextsAreWired() throws Exception {
		SchedulingService scheduling = (SchedulingService) applicationContext.getBean("schedulingService");
		assertTrue(scheduling.getScheduler().isStarted());
		assertSame(applicationContext, scheduling.getScheduler().getContext().get("applicationContext"));

		BatchProcessService service = (BatchProcessService) applicationContext.getBean("BatchProcessService");
		JobResult result = new JobResult();
		result.setJobName("a1");
		result.setJobGroup("g");
		result.setStartDate(new Date());
		result.setEndDate(new Date());
		result.setStatus(JobStatus.COMPLETE);
		service.saveJobResult(result);
		DAOOperations dao = (DAOOperations) applicationContext.getBean("dao");
		// flush writes the row and evict detaches the saved object, so getJobResult must build a
		// new instance from the database and the status truly makes the round trip.
		dao.flush();
		dao.evict(result);
		JobResult read = service.getJobResult(result.getEntityKey());
		assertNotSame(result, read);
		assertSame(JobStatus.COMPLETE, read.getStatus());
		// The read result must be the only finished result for job a1 in group g.
		assertEquals(Arrays.asList(new Object[] { read }), service.getFinishedJobResults("a1", "g"));

		assertNotNull("registered by a schedulerConfigurator", scheduling.getJobDetail("testJob", "test"));
		// The trigger is due an hour ahead (3600000 ms), so it does not fire during the test.
		scheduling.schedule(new JobDetail("a1job", "test", StatelessScheduledService.class), new SimpleTrigger("a1trigger", "test", new Date(
				System.currentTimeMillis() + 3600000)));
		assertSame(TriggerStatus.NORMAL, scheduling.getTriggerStatus("a1trigger", "test"));
		// Unscheduling removes the job and its trigger, so the trigger status falls back to NONE.
		assertTrue(scheduling.unschedule("a1job", "test"));
		assertNull(scheduling.getJobDetail("a1job", "test"));
		assertSame(TriggerStatus.NONE, scheduling.getTriggerStatus("a1trigger", "test"));
	}

	public void testRunFailsOnUnknownOrFailingJob() throws Exception {
		// The exit code is 1 both for a job name that is not configured and for testJob, which
		// fails when run here.
		assertEquals(1, ApplicationMain.run(applicationContext, "nosuchjob", new String[0]));
		assertEquals(1, ApplicationMain.run(applicationContext, "testJob", new String[0]));
	}
}
