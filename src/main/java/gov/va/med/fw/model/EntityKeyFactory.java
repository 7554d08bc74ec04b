/*
 * Creates entity keys, always as BaseEntityKey, with or without a version. Key values that parse
 * as numbers are turned into the BigDecimal identifier type of keyed entities.
 */
package gov.va.med.fw.model;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.math.NumberUtils;

/**
 * Builds entity keys. A key given as a numeric string becomes a BigDecimal, the identifier type of
 * keyed entities.
 */
public class EntityKeyFactory {

	public static EntityKey createEntityKey(Serializable keyValue, Class entityClass) {
		// Delegates with a null version, so the returned key carries no version.
		return createEntityKey(keyValue, null, entityClass);
	}

	public static VersionedEntityKey createEntityKey(Serializable keyValue, Integer version, Class entityClass) {
		// Example: "42" becomes BigDecimal 42, while "A7" stays a String. Values that are not
		// Strings are kept as given.
		if (keyValue instanceof String && NumberUtils.isNumber((String) keyValue))
			keyValue = new BigDecimal((String) keyValue);
		return new BaseEntityKey(keyValue, version, entityClass);
	}
}
