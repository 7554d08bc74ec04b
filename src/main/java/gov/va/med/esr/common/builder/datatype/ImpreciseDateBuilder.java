/*
 * Turns time stamp text into an ImpreciseDate, giving null for null text and rewrapping an
 * IllegalArgumentException from ImpreciseDate as a BuilderException.
 */
package gov.va.med.esr.common.builder.datatype;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.util.builder.AbstractBuilder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * Builds an ImpreciseDate from an HL7 time stamp (yyyy[MM[dd[HH[mm[ss]]]]], a time zone offset
 * is dropped); an invalid date is a BuilderException.
 */
public class ImpreciseDateBuilder extends AbstractBuilder {
	private static final long serialVersionUID = -1262209768391425914L;

	public ImpreciseDate build(String value) throws BuilderException {
		if (value == null)
			return null;
		try {
			// Splitting at the first + or - keeps only the date part, e.g. 20050314103000-0500
			// gives 20050314103000.
			return new ImpreciseDate(value.split("[+-]")[0]);
		} catch (IllegalArgumentException e) {
			throw new BuilderException("Invalid date: " + value, e);
		}
	}
}
