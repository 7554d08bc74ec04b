/*
 * Implemented by row beans. A reader passes each line with its parsed row and mapping, and a
 * writer asks for the values in output order.
 */
package gov.va.med.fw.io;

import org.apache.commons.collections.OrderedMap;

import com.infomata.data.DataRow;

/**
 * An object that reads itself from a file row and gives its fields for writing.
 */
public interface RawFileDataContainer {

	public void setRawFileData(String rawFileData, DataRow parsedRow, ClassMapping classMapping) throws Exception;

	/** @return field name to value, in the order the fields are written */
	public OrderedMap getRawFileData() throws Exception;
}
