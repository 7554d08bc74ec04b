/*
 * Gives the metadata adapters null-tolerant helpers that turn parsed HL7 types and dates into the
 * raw strings the entity builders read. Each helper returns null as soon as its input is null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.PN;
import gov.va.med.esr.common.builder.datatype.metadata.SimpleTypeMetaData;
import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.infra.ImpreciseDateUtils;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * Base of the metadata adapters: helpers that turn data types and dates into the raw strings the
 * entity builders read.
 */
public abstract class AbstractMetaData {

	/**
	 * The value of a simple data type, null for no data type.
	 */
	protected String getValue(SimpleTypeMetaData value) {
		return value == null ? null : value.getValue();
	}

	/**
	 * The day of a date in the standard format yyyyMMdd, null for no date.
	 */
	protected String getStandardDate(Date date) {
		// Drops the time of day before formatting. For example, a date at 14:30 becomes only its
		// yyyyMMdd day.
		return date == null ? null : ImpreciseDateUtils.createImpreciseDateWithoutTime(date).getStandardFormat();
	}

	/**
	 * The first repetition of a name field, null for an empty field.
	 */
	protected NameMetaData getNameMetaData(String field, String repeatDelimiter, String componentDelimiter) {
		// Splits on the repeat delimiter as a literal, with limit -1, and parses only the first
		// repetition. For example, Smith^John~Doe^Jane yields the name Smith^John. Quoting matters
		// because HL7 delimiters such as ^ and | are regex metacharacters.
		return field == null ? null : new NameMetaDataFromPN(PN.create(field.split(Pattern.quote(repeatDelimiter), -1)[0], componentDelimiter));
	}
}
