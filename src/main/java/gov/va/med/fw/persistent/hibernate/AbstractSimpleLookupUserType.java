/*
 * Hibernate UserType that keeps an immutable value in a single VARCHAR column. Reads turn non-null
 * column text into a value with fromText, by default the returnedClass constant with that code.
 * Writes turn the value into text with toText, by default the lookup's code. Because values are
 * immutable, copying, caching, merging and dirty checking all pass the same instance through.
 * Subclasses supply returnedClass and may override the two conversions.
 */
package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.model.lookup.SimpleLookupUtils;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.commons.lang.ObjectUtils;
import org.hibernate.usertype.UserType;

/**
 * Stores an immutable value as text in a VARCHAR column: by default a simple lookup (a constant of
 * returnedClass) as its code; subclasses convert other values through fromText and toText.
 */
public abstract class AbstractSimpleLookupUserType implements UserType {

	/**
	 * One VARCHAR column per mapped property, which is why nullSafeGet reads only names[0].
	 */
	private static final int[] SQL_TYPES = { Types.VARCHAR };

	public abstract Class returnedClass();

	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	public Object nullSafeGet(ResultSet rs, String[] names, Object owner) throws SQLException {
		String text = rs.getString(names[0]);
		// A SQL NULL becomes null without calling fromText; an unknown code gives whatever
		// fromText returns, null by default.
		return text == null ? null : fromText(text);
	}

	public void nullSafeSet(PreparedStatement st, Object value, int index) throws SQLException {
		// A null value, or a toText result of null, is written as SQL NULL.
		String text = value == null ? null : toText(value);
		if (text == null)
			st.setNull(index, Types.VARCHAR);
		else
			st.setString(index, text);
	}

	/** @return the value stored as the text; by default the lookup constant with that code */
	protected Object fromText(String text) {
		// Goes through SimpleLookupUtils so the constants exist before the code is resolved.
		return SimpleLookupUtils.getLookup(returnedClass(), text);
	}

	/** @return the text stored for the value; by default the lookup's code */
	protected String toText(Object value) {
		// The default assumes the value is a Lookup; subclasses storing other types must override.
		return ((Lookup) value).getCode();
	}

	public boolean equals(Object x, Object y) {
		return ObjectUtils.equals(x, y);
	}

	public int hashCode(Object x) {
		return x == null ? 0 : x.hashCode();
	}

	public Object deepCopy(Object value) {
		// Returning the same instance is what isMutable false permits; Hibernate then treats the
		// value as never changed in place.
		return value;
	}

	public boolean isMutable() {
		return false;
	}

	public Serializable disassemble(Object value) {
		// The value is cached as is, so returnedClass instances must be Serializable.
		return (Serializable) value;
	}

	public Object assemble(Serializable cached, Object owner) {
		return cached;
	}

	public Object replace(Object original, Object target, Object owner) {
		// Immutable values are shared on merge instead of copied into the target.
		return original;
	}
}
