package gov.va.med.fw.scheduling;

import gov.va.med.fw.batchprocess.BatchProcessDetail;
import gov.va.med.fw.batchprocess.BatchProcessInvoker;
import gov.va.med.fw.batchprocess.BatchProcessService;
import gov.va.med.fw.security.LoginManager;
import gov.va.med.fw.util.ReflectionException;
import gov.va.med.fw.util.Reflector;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;
import org.quartz.InterruptableJob;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.UnableToInterruptJobException;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * Base class for a scheduled service job. Instead of scheduling service methods directly, a bean of this type is
 * configured with a reference to the service and the method to run, which keeps the job logic separate from the service.
 * <p>
 * The {@link #serviceName} and {@link #methodName} properties identify the service method to run.
 * <p>
 * The {@link #methodArguments} property holds the configured service method arguments.
 * <p>
 * Optionally, another service method may be invoked with {@link #serviceName} and {@link #interruptMethod} when the job
 * is interrupted.
 * <p>
 * 
 * @see QuartzJobBean Parent class
 */
public class StatelessScheduledService
		extends QuartzJobBean
		implements Serializable, InterruptableJob {

	/**
	 * Optional scheduled job data key to hold arguments in a List or array to be passed to the service method.
	 */
	public static final String ARGUMENTS_METHOD = "methodArguments";

	/** Default method name to invoke if {@link #methodName} is not specified. */
	private static final String INVOKE_METHOD = "invoke";
	/** Default method name to invoke if {@link #interruptMethod} is not specified. */
	private static final String INTERRUPT_METHOD = "interrupt";

	/** Serialization id. */
	private static final long serialVersionUID = -5611593072858343064L;
	/** The beanName of the service to invoke. */
	private String serviceName = null;
	/** The method name to invoke on the service. Default to {@link #INVOKE_METHOD}. */
	private String methodName = INVOKE_METHOD;
	/** The application context, injected by the scheduler factory. */
	private ApplicationContext applicationContext = null;
	/**
	 * The configured method arguments. Arguments found in the job data map are appended to these when they differ.
	 */
	private Object[] methodArguments = null;

	/** The method name to invoke on the service on interruption. Default to {@link #INTERRUPT_METHOD}. */
	private String interruptMethod = INTERRUPT_METHOD;

	/**
	 * Collaborators lazily loaded from the application context.
	 */
	private BatchProcessInvoker batchProcessInvoker;
	/**
	 * Filled on first lookup and cached afterwards.
	 */
	private BatchProcessService batchProcessService;
	private LoginManager loginManager;

	/**
	 * Mutator for the bean's application context.
	 * 
	 * @param applicationContext the bean's application context
	 */
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}

	/**
	 * Access for the bean's application context.
	 * 
	 * @return applicationContext the bean's application context
	 */
	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	/**
	 * Mutator for the name of the service method to invoke.
	 * 
	 * @param methodName name of the service method to invoke
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	/**
	 * Mutator for the array of method arguments.
	 * 
	 * @param methodArguments array of method arguments
	 */
	public void setMethodArguments(Object[] methodArguments) {
		this.methodArguments = methodArguments;
	}

	/**
	 * Mutator for the beanName of the service to invoke.
	 * 
	 * @param serviceName beanName of the service to invoke
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	/**
	 * Access for the beanName of the service to invoke.
	 * 
	 * @return beanName of the service to invoke
	 */
	public String getServiceName() {
		return serviceName;
	}

	/**
	 * Access for the name of the service method to invoke on interruption.
	 * 
	 * @return interruptMethod name of the service method to invoke on interruption
	 */
	public String getInterruptMethod() {
		return interruptMethod;
	}

	/**
	 * Mutator for the name of the service method to invoke on interruption.
	 * 
	 * @param interruptMethod name of the service method to invoke on interruption
	 */
	public void setInterruptMethod(String interruptMethod) {
		this.interruptMethod = interruptMethod;
	}

	/**
	 * Invokes the {@link #interruptMethod} on the service when the job is interrupted.
	 * <p>
	 * This method must be a defined as a method that accepts no arguments.
	 * <p>
	 * 
	 * @see InterruptableJob
	 */
	public void interrupt()
			throws UnableToInterruptJobException {
		try {
			// The service bean is looked up on every interrupt. The interrupt method is called
			// with no arguments.
			Object service = getApplicationContext().getBean(getServiceName());

			Reflector.invoke(service, interruptMethod, null);
		} catch (NoSuchMethodException e) {
			// Every failure below becomes an UnableToInterruptJobException with the original as
			// its cause.
			UnableToInterruptJobException ex = new UnableToInterruptJobException("A interrupt method to run is missing");
			ex.initCause(e);
			throw ex;
		} catch (ReflectionException e) {
			UnableToInterruptJobException ex =
					new UnableToInterruptJobException("A interrupt method to run is in accessible");
			ex.initCause(e);
			throw ex;
		} catch (InvocationTargetException e) {
			UnableToInterruptJobException ex =
					new UnableToInterruptJobException("Exception thrown in a interrupt method " + interruptMethod);
			ex.initCause(e);
			throw ex;
		} catch (Exception e) {
			UnableToInterruptJobException ex =
					new UnableToInterruptJobException("Exception thrown in a interrupt method " + interruptMethod);
			ex.initCause(e);
			throw ex;
		} catch (Error e) {
			UnableToInterruptJobException ex =
					new UnableToInterruptJobException("Exception thrown in a interrupt method " + interruptMethod);
			ex.initCause(e);
			throw ex;
		}
	}

	/**
	 * Builds the invocation context for the configured service method and executes the job.
	 * 
	 * @see QuartzJobBean#executeInternal(JobExecutionContext)
	 */
	protected void executeInternal(JobExecutionContext context)
			throws JobExecutionException {
		// Check that the required properties are present
		if (applicationContext != null && methodName != null && serviceName != null) {
			Object[] currentMethodArguments = methodArguments;
			Object[] contextMethodArguments = null;
			// Job data arguments may be a List or an Object[]. Any other type fails the cast
			// before the try block, so that error is not wrapped in a JobExecutionException.
			if (context.getMergedJobDataMap().containsKey(ARGUMENTS_METHOD)) {
				if (context.getMergedJobDataMap().get(ARGUMENTS_METHOD) instanceof List) {
					contextMethodArguments = ((List)context.getMergedJobDataMap().get(ARGUMENTS_METHOD)).toArray();
				}
				else {
					contextMethodArguments = (Object[])context.getMergedJobDataMap().get(ARGUMENTS_METHOD);
				}

				// With no configured arguments, the job data arguments are used exactly as given.
				if (methodArguments == null) {
					currentMethodArguments = contextMethodArguments;
				} else {
					// Configured [a, b] with job data [a, b] stays [a, b]; configured [a, b] with
					// job data [c] becomes [a, b, c].
					if (isNotJobData(contextMethodArguments)) {
						// append the job data arguments to the configured arguments
						currentMethodArguments = ArrayUtils.addAll(methodArguments, contextMethodArguments);
					}
				}
			}

			try {
				ScheduledProcessInvocationContext invContext = new ScheduledProcessInvocationContext();
				if (currentMethodArguments != null) {
					// a single argument is passed unwrapped
					invContext.setInvocationArguments((currentMethodArguments.length == 1 ? currentMethodArguments[0] : currentMethodArguments));
				}
				// The value stored under "executionContext" must be a String, or this cast throws.
				String executionContext = (String)context.getMergedJobDataMap().get("executionContext");
				if (StringUtils.isNotBlank(executionContext)) {
					invContext.setExecutionContext(executionContext);
				}
				invContext.setServiceName(serviceName);
				invContext.setMethodName(methodName);
				invContext.setJobName(context.getJobDetail().getName());
				invContext.setJobGroup(context.getJobDetail().getGroup());
				doExecuteJob(invContext);
			} catch (NoSuchMethodException e) {
				// The false flag tells Quartz not to refire the job immediately after a failure.
				throw new JobExecutionException("A service method to run is missing", e, false);
			} catch (ReflectionException e) {
				throw new JobExecutionException("A service method to run is in accessible", e, false);
			} catch (InvocationTargetException e) {
				throw new JobExecutionException("Failed to run a job in: " + methodName, e, false);
			} catch (Exception e) {
				throw new JobExecutionException("Failed to run a job in: " + methodName, e, false);
			} catch (Error e) {
				// An Error cannot be passed as the Exception cause, so it is attached with
				// initCause.
				JobExecutionException je = new JobExecutionException("Failed to run a job in: " + methodName, null, false);
				je.initCause(e);
				throw je;
			}
		} else {
			throw new JobExecutionException("Missing required properties to run a job");
		}
	}

	/**
	 * Helper method to execute the job using the {@link BatchProcessInvoker} when available, otherwise falling back to the
	 * {@link BatchProcessService}.
	 * 
	 * @param invContext invocation context
	 * @throws Exception when an error occurs
	 */
	protected void doExecuteJob(ScheduledProcessInvocationContext invContext)
			throws Exception {
		// The invoker is preferred. The service is used only when the invoker lookup fails.
		if (!containsBatchProcessInvoker()) {
			if (!containsBatchProcessService()) {
				throw new IllegalStateException("Missing BatchProcessService to execute job");
			}
			// use the batch process service directly
			getBatchProcessService().executeJob(invContext);
		} else {
			String jobName = invContext.getJobName();

			// retrieve the batch process detail (or create one if not found)
			BatchProcessDetail batchJob = getBatchProcessInvoker().getBatchProcessDetail(jobName);
			// When no stored detail exists, a new one is built from the job's name and group.
			if (batchJob == null) {
				batchJob = new BatchProcessDetail();
				batchJob.setJobName(invContext.getJobName());
				batchJob.setGroupName(invContext.getJobGroup());
			}

			// log in anonymously for the duration of the job
			try {
				// The anonymous login is named after the current thread. Logout runs in finally,
				// so a failing job still logs out.
				getLoginManager().loginAnonymous(Thread.currentThread().getName());
				getBatchProcessInvoker().invokeBatchProcessWithEvent(batchJob, invContext);
			} finally {
				getLoginManager().logout();
			}
		}
	}

	// returns whether the job data arguments differ from the configured arguments
	private boolean isNotJobData(Object[] contextMethodArguments) {
		// Called only when methodArguments is not null. A different length counts as different.
		if (methodArguments.length != contextMethodArguments.length) {
			return true;
		}
		else {
			for (int i = 0; i < contextMethodArguments.length; i++) {
				if (!contextMethodArguments[i].equals(methodArguments[i])) {
					return true;
				}
			}
		}
		// arguments are the same, so use the configured arguments
		return false;
	}

	private boolean containsBatchProcessInvoker() {
		boolean result;
		try {
			// As a side effect, the lookup caches the bean, so later calls reuse it.
			getBatchProcessInvoker();
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	private boolean containsBatchProcessService() {
		boolean result;
		try {
			getBatchProcessService();
			result = true;
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Access/lazy load reference to the {@link BatchProcessInvoker}.
	 * 
	 * @return the reference to the {@link BatchProcessInvoker}.
	 */
	private BatchProcessInvoker getBatchProcessInvoker() {
		if (batchProcessInvoker == null) {
			try {
				// The bean name is the short class name, for example "BatchProcessInvoker".
				batchProcessInvoker =
						(BatchProcessInvoker)getApplicationContext().getBean(ClassUtils.getShortClassName(BatchProcessInvoker.class),
								BatchProcessInvoker.class);
			} catch (IllegalStateException e) {
				// If the context is not active, a configurable context is refreshed and the lookup
				// is retried once. Any other context rethrows.
				if (getApplicationContext() instanceof ConfigurableApplicationContext) {
					((ConfigurableApplicationContext)getApplicationContext()).refresh();
					batchProcessInvoker =
							(BatchProcessInvoker)getApplicationContext().getBean(ClassUtils.getShortClassName(BatchProcessInvoker.class),
									BatchProcessInvoker.class);
				} else {
					throw e;
				}
			}
		}
		return batchProcessInvoker;
	}

	/**
	 * Access/lazy load reference to the {@link BatchProcessService}.
	 * 
	 * @return the reference to the {@link BatchProcessService}.
	 */
	private BatchProcessService getBatchProcessService() {
		if (batchProcessService == null) {
			try {
				batchProcessService =
						(BatchProcessService)getApplicationContext().getBean(ClassUtils.getShortClassName(BatchProcessService.class),
								BatchProcessService.class);
			} catch (IllegalStateException e) {
				if (getApplicationContext() instanceof ConfigurableApplicationContext) {
					((ConfigurableApplicationContext)getApplicationContext()).refresh();
					batchProcessService =
							(BatchProcessService)getApplicationContext().getBean(ClassUtils.getShortClassName(BatchProcessService.class),
									BatchProcessService.class);
				} else {
					throw e;
				}
			}
		}
		return batchProcessService;
	}

	/**
	 * Same lookup and refresh-and-retry rule as the batch process beans.
	 */
	private LoginManager getLoginManager() {
		if (loginManager == null) {
			try {
				loginManager =
						(LoginManager)getApplicationContext().getBean(ClassUtils.getShortClassName(LoginManager.class), LoginManager.class);
			} catch (IllegalStateException e) {
				if (getApplicationContext() instanceof ConfigurableApplicationContext) {
					((ConfigurableApplicationContext)getApplicationContext()).refresh();
					loginManager =
							(LoginManager)getApplicationContext()
									.getBean(ClassUtils.getShortClassName(LoginManager.class), LoginManager.class);
				} else {
					throw e;
				}
			}
		}
		return loginManager;
	}

}
