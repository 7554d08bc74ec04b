/*
 * Turns an HL7 time stamp into a Date by first building an ImpreciseDate with its own
 * ImpreciseDateBuilder and then taking that calendar's time. Null text gives null, and an invalid
 * value throws that builder's BuilderException.
 */
package gov.va.med.esr.common.builder.datatype;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.util.builder.AbstractBuilder;
import gov.va.med.fw.util.builder.BuilderException;

import java.util.Date;

/**
 * Builds a Date from an HL7 time stamp; the parts it lacks default to the start of the period.
 */
public class DateBuilder extends AbstractBuilder {
	private static final long serialVersionUID = 3394906498599632817L;

	private final ImpreciseDateBuilder impreciseDateBuilder = new ImpreciseDateBuilder();

	public Date build(String value) throws BuilderException {
		ImpreciseDate date = impreciseDateBuilder.build(value);
		return date == null ? null : date.getCalendar().getTime();
	}
}
