/*
 * Checks that trigger events reach the message-driven services through the broker, by watching
 * what those services leave behind. customSetUp points the report persister at a fresh temporary
 * directory and maps four exception class names to one recorder, so any exception those services
 * pass to the exception handler factory ends up in handled. Teardown clears that mapping. Each
 * test sends work through a different bean, then calls waitFor, which polls the shared list and
 * the report file before the assertions read them.
 */
package gov.va.med.fw.service.jms;

import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.hl7.InvalidMessageException;
import gov.va.med.fw.report.FileSystemReportPersister;
import gov.va.med.fw.report.ReportConfiguration;
import gov.va.med.fw.report.ReportExportedType;
import gov.va.med.fw.report.ReportService;
import gov.va.med.fw.report.ReportTest;
import gov.va.med.fw.service.trigger.TriggerEvent;
import gov.va.med.fw.service.trigger.TriggerIdentity;
import gov.va.med.fw.service.trigger.TriggerRouter;
import gov.va.med.fw.util.ExceptionHandler;
import gov.va.med.fw.util.ExceptionHandlerFactory;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;

/**
 * Trigger events through the broker to the message-driven services.
 */
public class TriggerRouteTest extends AppTestCase {

	private File dir;
	/**
	 * Filled by the recorder, possibly from consumer threads, so every add is synchronized on the
	 * list itself.
	 */
	private final List handled = new ArrayList();
	private HashMap handlers = new HashMap();

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dir = Files.createTempDirectory("reports").toFile();
		((FileSystemReportPersister) applicationContext.getBean("reportPersister")).setDirectory(dir.getPath());
		ExceptionHandler recorder = new ExceptionHandler() {
			public Throwable handleException(Throwable exception, String message, Object originator) {
				synchronized (handled) {
					handled.add(exception);
				}
				return exception;
			}
		};
		// Keys are fully qualified exception class names. An exception of any other class gets
		// whatever handler the factory falls back to.
		handlers.put("org.springframework.beans.factory.NoSuchBeanDefinitionException", recorder);
		handlers.put("gov.va.med.fw.report.ReportException", recorder);
		handlers.put("gov.va.med.fw.hl7.InvalidMessageException", recorder);
		handlers.put("gov.va.med.fw.util.builder.BuilderException", recorder);
		((ExceptionHandlerFactory) applicationContext.getBean(ExceptionHandlerFactory.class.getName())).setHandlers(handlers);
	}

	public void onTearDownInTransaction() {
		((ExceptionHandlerFactory) applicationContext.getBean(ExceptionHandlerFactory.class.getName())).setHandlers(null);
		super.onTearDownInTransaction();
	}

	/**
	 * Polls every 100 ms, at most 100 times (about 10 s), until handledCount exceptions are in or
	 * the file exists; a null file waits on the count alone. The extra 500 ms lets late exceptions
	 * still be counted, so a test can show that none came: the first test waits for its file but
	 * expects 0.
	 */
	private int waitFor(int handledCount, File file) throws InterruptedException {
		for (int i = 0; i < 100 && handled.size() < handledCount && (file == null || !file.exists()); i++)
			Thread.sleep(100);
		Thread.sleep(500);
		return handled.size();
	}

	public void testAsynchronousReportIsWrittenThroughBrokerAndService() throws Exception {
		ReportConfiguration config = new ReportConfiguration("RecordList", "a", ReportExportedType.CSV);
		((ReportService) applicationContext.getBean("reportService")).generateReport(config, ReportTest.data());
		File file = new File(dir, config.getReportOutputName());
		assertEquals(0, waitFor(1, file));
		assertTrue(file.length() > 0);
	}

	public void testUnknownOrInvalidMessageIsReportedNotProcessed() throws Exception {
		ReportConfiguration config = new ReportConfiguration("RecordList", "u", ReportExportedType.CSV);
		((TriggerRouter) applicationContext.getBean("triggerRouter")).processTriggerEvent(new TriggerEvent("NoSuchType", new Object[] {
				config, ReportTest.data() }, TriggerEvent.createTriggerIdentity(TriggerIdentity.DestinationType.REPORT)));
		// This message names the service in its type but carries an empty map as its body; it must
		// be rejected as invalid, not processed.
		Properties properties = new Properties();
		properties.setProperty(TriggerRouter.MESSAGE_TYPE, "AsynchronousReportService.ServiceDescriptor");
		properties.setProperty(TriggerRouter.MESSAGE_INITIATER, getName());
		((QueueMessageProducer) applicationContext.getBean("triggerQueueProducer")).send(new HashMap(), properties);
		assertEquals(2, waitFor(2, null));
		// The unknown trigger type is sent first, so its exception is expected first, and no
		// report file may appear.
		assertEquals(NoSuchBeanDefinitionException.class, handled.get(0).getClass());
		assertEquals(InvalidMessageException.class, handled.get(1).getClass());
		assertEquals(0, dir.list().length);
	}

	public void testRecoverableServiceFailsConsumptionForRedelivery() throws Exception {
		Properties properties = new Properties();
		properties.setProperty(TriggerRouter.MESSAGE_TYPE, "AsynchronousReportService.ServiceDescriptor");
		properties.setProperty(TriggerRouter.MESSAGE_INITIATER, getName());
		((TopicMessageProducer) applicationContext.getBean("eventTopicProducer")).publish(new TriggerEvent("e", new Object[] {
				new ReportConfiguration("NoSuchReport", "r"), ReportTest.data() }), properties);
		// A report named NoSuchReport fails every delivery, so each delivery adds one recorded
		// exception.
		assertEquals("delivered, then redelivered twice", 3, waitFor(3, null));
	}
}
