/*
 * Finds constant-based lookups by code through commons-lang EnumUtils. It first forces the lookup
 * class, and the class declaring it, to initialize. It also maps a code back to the name of the
 * public static field that holds it. A set records lookup classes registered through
 * addLookupClass.
 */
package gov.va.med.fw.model.lookup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.enums.Enum;
import org.apache.commons.lang.enums.EnumUtils;

/**
 * Helpers for lookups held in constants (simple lookups and codes).
 */
public class SimpleLookupUtils {

	/**
	 * Wrapped in a synchronized set so concurrent calls to addLookupClass do not interleave.
	 */
	private static final Set lookupClasses = Collections.synchronizedSet(new HashSet());

	public static void addLookupClass(Class lookupClass) {
		lookupClasses.add(lookupClass);
	}

	/**
	 * @return the constant of the class with that code, loading the class first so its constants exist
	 */
	public static Enum getLookup(Class lookupClass, String code) {
		try {
			// Initializing the class runs its static initializers, which create and register the
			// constants. Without this, EnumUtils.getEnum could find nothing for a class not yet
			// used.
			Class.forName(lookupClass.getName(), true, lookupClass.getClassLoader());
			// a lookup's code constants live in its outer class
			if (lookupClass.getDeclaringClass() != null)
				Class.forName(lookupClass.getDeclaringClass().getName(), true, lookupClass.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Unknown lookup class " + lookupClass.getName());
		}
		// Returns null when no constant of that class has the code.
		return EnumUtils.getEnum(lookupClass, code);
	}

	/**
	 * @return the name of the public static field holding the constant with that code, or null
	 */
	public static String getConstantName(Class lookupClass, String code) {
		// getFields returns only public fields, inherited ones included, so constants must be
		// public to be found.
		Field[] fields = lookupClass.getFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				// Only static fields typed as the lookup class or a subclass are read, which skips
				// unrelated public constants.
				if (Modifier.isStatic(fields[i].getModifiers()) && lookupClass.isAssignableFrom(fields[i].getType())) {
					// A null target is allowed because the field is static.
					Object constant = fields[i].get(null);
					if (constant instanceof Enum && ((Enum) constant).getName().equals(code))
						return fields[i].getName();
				}
			}
		} catch (IllegalAccessException e) {
			// Only the message is carried over; the original exception is not kept as the cause.
			throw new IllegalStateException(e.getMessage());
		}
		return null;
	}
}
