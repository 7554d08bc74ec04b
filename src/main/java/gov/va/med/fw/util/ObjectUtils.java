/*
 * commons-lang ObjectUtils with one added static method that estimates an object's size by
 * serializing it.
 */
package gov.va.med.fw.util;

import java.io.Serializable;

import org.apache.commons.lang.SerializationUtils;

/**
 * commons-lang ObjectUtils plus a size estimate of objects.
 */
public class ObjectUtils extends org.apache.commons.lang.ObjectUtils {

	/**
	 * @return the size in bytes of the serialized object, 0 for null or one that does not serialize
	 */
	public static int getObjectSize(Object o) {
		try {
			// The whole object graph is serialized just to count its bytes, so the cost grows with
			// the graph. If a Serializable object holds a field that cannot be serialized,
			// serialize throws and the result is 0.
			return o instanceof Serializable ? SerializationUtils.serialize((Serializable) o).length : 0;
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
