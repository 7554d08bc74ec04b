/*
 * Builds no report itself: each generateReport call wraps its arguments in a TriggerEvent tagged
 * with a REPORT destination identity and hands that event to the TriggerableService. Whoever
 * handles the event does the work. Both overloads use the same event name. The payload array holds
 * either the configuration alone or the configuration followed by the data, so the two overloads
 * differ only in array length.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.report.data.ReportData;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceDescriptor;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerEvent;
import gov.va.med.fw.service.trigger.TriggerIdentity;
import gov.va.med.fw.service.trigger.TriggerableService;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.Validate;

/**
 * A report service that generates a report asynchronously by firing a trigger event.
 */
public class AsynchronousReportService extends AbstractComponent implements ReportService
{
	private static final long serialVersionUID = 1L;

	private TriggerableService triggerService = null;
	private String triggerEventName = null;

	public void afterPropertiesSet() throws Exception
	{
		super.afterPropertiesSet();
		Validate.notNull(this.triggerService, "A trigger service is required");

		// The default name is the runtime short class name and "ServiceDescriptor", joined by a
		// dot. A plain instance gets "AsynchronousReportService.ServiceDescriptor", while a
		// subclass gets its own short name because getClass() is used.
		if (this.triggerEventName == null)
		{
			StringBuffer tmp = new StringBuffer(ClassUtils.getShortClassName(this.getClass().getName()));
			tmp.append(".").append(ClassUtils.getShortClassName(ServiceDescriptor.class.getName()));
			this.triggerEventName = tmp.toString();
		}

	}

	public void generateReport(ReportConfiguration configuration) throws ServiceException
	{
		this.triggerService.trigger(new TriggerEvent(this.triggerEventName, new Object[]
		{ configuration }, TriggerEvent.createTriggerIdentity(TriggerIdentity.DestinationType.REPORT)));
	}

	public void generateReport(ReportConfiguration configuration, ReportData data) throws ServiceException
	{
		this.triggerService.trigger(new TriggerEvent(this.triggerEventName, new Object[]
		{ configuration, data }, TriggerEvent.createTriggerIdentity(TriggerIdentity.DestinationType.REPORT)));
	}

	public void setTriggerEventName(String triggerEventName)
	{
		this.triggerEventName = triggerEventName;
	}

	public void setTriggerService(TriggerableService triggerService)
	{
		this.triggerService = triggerService;
	}
}
