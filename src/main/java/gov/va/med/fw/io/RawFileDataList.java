/*
 * Holds a row's values as list elements, with an optional name per index. Reading replaces the
 * values and drops all names; writing adds named values and reads them back as a map.
 */
package gov.va.med.fw.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.OrderedMap;
import org.apache.commons.collections.map.ListOrderedMap;

import com.infomata.data.DataRow;

/**
 * A file row as a list of values, in field order.
 */
public class RawFileDataList extends ArrayList implements RawFileDataContainer {

	private static final long serialVersionUID = -3361917616453120312L;

	private final Map fieldNames = new HashMap();

	/**
	 * Adds a value under a field name, so the writer's field meta data of that name transforms it.
	 */
	public void addValueToBeTransformed(String fieldName, Object value) {
		// The key is the index the value is about to take, so names stay aligned only while values
		// are appended. Values added with plain add keep their index as the key.
		fieldNames.put(new Integer(size()), fieldName);
		add(value);
	}

	public void setRawFileData(String rawFileData, DataRow parsedRow, ClassMapping classMapping) {
		clear();
		fieldNames.clear();
		addAll(parsedRow.getValues());
	}

	/** @return the values keyed by their field name, else by their index ("0", "1", ...) */
	public OrderedMap getRawFileData() {
		OrderedMap map = new ListOrderedMap();
		for (int i = 0; i < size(); i++) {
			String name = (String) fieldNames.get(new Integer(i));
			// Two values under one name collapse into one entry: the later value replaces the
			// earlier one at the first one's position.
			map.put(name != null ? name : String.valueOf(i), get(i));
		}
		return map;
	}
}
