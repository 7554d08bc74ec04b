/*
 * Hibernate custom type for ImpreciseDate columns: toText writes the value's standard format and
 * fromText parses it back through the constructor, so the two must stay inverse.
 */
package gov.va.med.esr.common.persistent.hibernate;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.persistent.hibernate.AbstractSimpleLookupUserType;

/**
 * Stores an ImpreciseDate as its standard format text (yyyy[MM[dd[HH[mm[ss]]]]]).
 */
public class ImpreciseDateUserType extends AbstractSimpleLookupUserType {

	public Class returnedClass() {
		return ImpreciseDate.class;
	}

	protected Object fromText(String text) {
		return new ImpreciseDate(text);
	}

	/**
	 * The cast is unchecked, so a value of any other type throws ClassCastException here.
	 */
	protected String toText(Object value) {
		return ((ImpreciseDate) value).toStandardFormat();
	}
}
