/*
 * Writes a list of objects to a delimited or fixed-width text file through the infomata DataFile
 * API, one or more rows per list element. afterPropertiesSet must run first, since it chooses
 * dataFormat and fills classMappingsMap, which the write path reads. Each public write or append
 * method opens a DataFile and hands it to the private writeData. That method turns
 * RawFileDataContainer entries, mapped objects read through bean properties, or plain toString
 * values into row fields, applying global and then per-field transforms. addDataToRow wraps long
 * lines and leaves the current row in lastRow for the loop to pick up.
 */
package gov.va.med.fw.io.writer;

import com.infomata.data.DataFile;
import com.infomata.data.DataFileFactory;
import com.infomata.data.DataRow;

import gov.va.med.fw.io.ClassMapping;
import gov.va.med.fw.io.DataFormat;
import gov.va.med.fw.io.DelimitedFormat;
import gov.va.med.fw.io.FieldTransformer;
import gov.va.med.fw.io.FileFieldMetaData;
import gov.va.med.fw.io.FileNameAppender;
import gov.va.med.fw.io.FixedWidthFormat;
import gov.va.med.fw.io.RawFileDataContainer;
import gov.va.med.fw.io.RawFileDataContainerUtils;
import gov.va.med.fw.io.SimpleDelimiterFormat;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.util.InvalidConfigurationException;
import gov.va.med.fw.util.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.MapIterator;
import org.apache.commons.collections.OrderedMap;
import org.apache.commons.lang.Validate;
import org.springframework.core.io.FileSystemResource;

public class FormattedFileWriter extends AbstractComponent {

	/**
	 * Used by afterPropertiesSet when no fixed widths, no delimiter and no dataFormat were
	 * configured.
	 */
	private static String DEFAULT_DELIMITER = "^";

	private String fileLocation;

	private String delimiter;

	/**
	 * When false, writeData prints the final row through the DataFile's PrintWriter with no
	 * trailing line break instead of calling close on the DataFile.
	 */
	private boolean extraCarriageReturnAfterEachDataWrite = true;

	/**
	 * afterPropertiesSet replaces a directly set format whenever fixed widths or a non-empty
	 * delimiter are configured.
	 */
	private DataFormat dataFormat; // may be set directly, or must define delimiter or contain OutputFileFieldMetaData that has fixed widths

	private List classMappings;

	/**
	 * Keyed by each mapping's target class; after afterPropertiesSet it always holds a String
	 * entry.
	 */
	private Map classMappingsMap = new HashMap();

	/**
	 * When true, an element that is neither a RawFileDataContainer nor matched to a mapping by its
	 * class or a supertype causes an IllegalStateException.
	 */
	private boolean failOnUnmappedInstances = true;

	private boolean shouldConvertLookups = true;

	private FileNameAppender fileNameAppender;

	/**
	 * Zero turns wrapping off; otherwise each field counts its text length plus the delimiter
	 * length toward this limit.
	 */
	private int maxLineSize;

	private DateFieldTransformer globalDateTransformer;

	private FieldTransformer globalTransformer;
	
	private String fileEncoding;
	
	private String bulletinToList;

	/**
	 * Row last written by addDataToRow; the write loop reads it back because wrapping may start a
	 * new row that the method cannot return alongside the line size.
	 */
	private DataRow lastRow;


	/**
	 * Differs from writeData(List) only in passing true rather than false to createWriter.
	 */
	public synchronized boolean appendData(List data) {
		DataFile writer = DataFileFactory.createWriter(fileEncoding, true);
		writer.setDataFormat(this.dataFormat);
		return this.writeData(writer, data, null);
	}

	public synchronized boolean appendData(List data, Object fileNameSuffixData) {
		DataFile writer = DataFileFactory.createWriter(fileEncoding, true);
		writer.setDataFormat(this.dataFormat);
		return this.writeData(writer, data, fileNameSuffixData);
	}

	public synchronized boolean writeData(List data) {
		DataFile writer = DataFileFactory.createWriter(fileEncoding, false);
		writer.setDataFormat(this.dataFormat);
		return this.writeData(writer, data, null);
	}
	
	public synchronized boolean writeData(List data, Object fileNameSuffixData) {
		DataFile writer = DataFileFactory.createWriter(fileEncoding, false);
		writer.setDataFormat(this.dataFormat);
		return this.writeData(writer, data, fileNameSuffixData);
	}


	/**
	 * Works on the directory part of fileLocation, as computed by getIVMFilePath.
	 */
	public void changeFileExtensions(String fromExtn, String toExtn)
			throws IOException {
		String directoryPath = getIVMFilePath();
		RawFileDataContainerUtils.changeFileExtensions(fromExtn, toExtn, directoryPath);
	}


	/**
	 * Keeps fileLocation up to and including its last '/', or its last '\' if there is no '/'.
	 * Example: "/data/out/ivm.txt" gives "/data/out/", and "C:\out\f.txt" gives "C:\out\". A path
	 * with neither separator gives "", and a path ending in '/' or a null path is returned
	 * unchanged.
	 */
	public String getIVMFilePath() {
		String filePath = this.fileLocation;
		if (this.fileLocation != null && !this.fileLocation.endsWith("/")) {
			int index = this.fileLocation.lastIndexOf("/");
			index = index == -1 ? this.fileLocation.lastIndexOf("\\") : index;
			filePath = this.fileLocation.substring(0, index + 1);
		}
		return filePath;
	}


	/**
	 * Null data returns true without touching the file. Every list element starts a new row, and
	 * any failure is rethrown as a RuntimeException naming the file. Returns true only when
	 * nothing was thrown.
	 */
	private final boolean writeData(DataFile writer, List data,
			Object fileNameSuffixData) {
		if (data == null) {
			return true; // OK to pass in null values.
		}
		boolean success = false;

		FileSystemResource resource = null;
		DataRow row = null;
		try {
			resource = this.getFileSystemResource(fileNameSuffixData);
			// Creates missing parent directories so that open does not fail on a new path.
			resource.getFile().getAbsoluteFile().getParentFile().mkdirs();
			writer.open(resource.getFile());

			Iterator itr = data.iterator();
			Object obj = null;
			OutputFileFieldMetaData meta = null;
			Iterator fieldsItr = null;
			Object value = null;
			int currentLineSize = 0;
			// Zero for non-delimited formats, so fixed-width lines are measured only by their
			// values.
			int delimiterSize = this.dataFormat instanceof DelimitedFormat ? ((DelimitedFormat) this.dataFormat)
					.getDelimiter()
					.length()
					: 0;

			ClassMapping targetClassMapping = null;


			while (itr.hasNext()) {
				obj = itr.next();

				//					if there is more than one line per row (defined in the classMapping as beginNewLine == true),
				//					and it makes more sense to write value by value (versus meta.beginNewLine;
				//					assuming that an object will be a subclass of RawFileDataContainer
				//					or a POJO which will have class mappings with meta data containing beginNewLine info
				row = writer.next();
				// Line size is tracked per output line and restarts with each element.
				currentLineSize = 0;

				if (obj instanceof RawFileDataContainer) {
					OrderedMap rowData = ((RawFileDataContainer) obj)
							.getRawFileData();
					MapIterator fieldDataItr = (rowData != null) ? rowData
							.mapIterator() : null;
					String elementName = null;
					Object elementValue = null;
					FileFieldMetaData metaForTransform = null;
					while (fieldDataItr != null && fieldDataItr.hasNext()) {
						elementName = (String) fieldDataItr.next();
						elementValue = fieldDataItr.getValue();
						// Looked up without failing, so a container with no mapping still writes
						// its raw values untransformed.
						targetClassMapping = this.getTargetClassMapping(obj,
								false);

						elementValue = applyGlobalTransforms(elementName,
								elementValue);

						// don't use meta data, just overriding transform methods
						if (targetClassMapping != null
								&& targetClassMapping.hasFieldsMetaData()) {
							metaForTransform = targetClassMapping
									.getFieldMetaData(elementName);
							if (metaForTransform != null) {
								Object transformed = metaForTransform
										.transform(elementValue);
								// A transformed value is stored as its string form; null stays
								// null and is written as an empty field.
								if(transformed != null)
									elementValue = transformed.toString();
								else
									elementValue = null;
							}
						}

						// the fieldDataItr is assumed to contain the field name => field values in the order in which they are to be written.
						currentLineSize = this.addDataToRow(writer, row,
								elementValue, currentLineSize, delimiterSize,
								fieldDataItr);
						// Picks up the new row if addDataToRow wrapped the line.
						row = this.lastRow;
					}
				}

				else {
					targetClassMapping = this.getTargetClassMapping(obj,
							this.failOnUnmappedInstances);
					if (targetClassMapping != null
							&& targetClassMapping.hasFieldsMetaData()) {
						fieldsItr = targetClassMapping.getFieldsMetaData()
								.iterator();
						while (fieldsItr.hasNext()) {
							meta = (OutputFileFieldMetaData) fieldsItr.next();

							// these should only be done for instances of DelimitedFormat

							if (meta.isSectionHeaderField()) {
								row.add(meta.getSectionHeader());
								if (targetClassMapping
										.isSectionHeaderOnSeparateLine()) {
									row = writer.next();
								}
								continue;
							}
							if (meta.isBeginNewLine()) {
								// The empty field makes the current delimited row end with a
								// delimiter before the next row starts.
								if (this.dataFormat instanceof DelimitedFormat) {
									row.add("");
								}
								row = writer.next();
							}
							// iterator does not need to be passed in, it should just be ignored for non-delimited formats

							if (meta.isFillerField()) {
								value = meta.getFillerValue();
							} else {
								// A NullPointerException from the property lookup is treated as an
								// empty value rather than a failure.
								try {
									value = PropertyUtils.getProperty(obj, meta
											.getName());
								} catch (NullPointerException e) {
									value = "";
								}
								// Global transforms run before the field's own transform, so the
								// field transform sees, for example, a Lookup's code rather than
								// the Lookup itself.
								value = applyGlobalTransforms(meta.getName(),
										value);
								value = meta.transform(value);
							}
							currentLineSize = this.addDataToRow(writer, row,
									value, currentLineSize, delimiterSize,
									fieldsItr);
							row = this.lastRow;
						}
					} else {
						// Elements whose mapping has no field metadata, such as Strings under the
						// default String mapping, are written as one field from their toString.
						currentLineSize = this
								.addDataToRow(writer, row, obj,
										currentLineSize, delimiterSize, null);
						row = this.lastRow;
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Unable to write to " + resource.getFilename(), e);

		} finally {
			// Runs after failures too. A non-null row means at least one element was read; the
			// last row is then printed with print, which adds no line break, and the PrintWriter
			// is closed directly.
			if (!this.extraCarriageReturnAfterEachDataWrite && row != null) {
				PrintWriter writerOut = null;
				// a little hacky to do this, but DataRow and DataFormat interfaces do not provide a way to right the line and not add the extra line...
				writerOut = getPrintWriter(writer);
				try {
					writerOut.print(this.dataFormat.format(row));
				} catch (Exception e) {
					RuntimeException e2 = new IllegalStateException("Custom workaround for DataFile shortcoming not working....perhaps assumes different version");
					e2.initCause(e);
					throw e2;
				} finally {
					if (writerOut != null) {
						writerOut.close();
					}
				}
			} else {
				try {
					writer.close(); // will cause extra line to be written at end
				} catch (IOException e) {
					throw new IllegalStateException("Unable to close " + resource.getFilename(), e);
				}
			}
		}

		success = true;
		return success;
	}

	/**
	 * Reads the DataFile's private field named "out" by reflection; any failure, including a
	 * missing field or a different type, becomes an IllegalStateException.
	 */
	private PrintWriter getPrintWriter(DataFile writer) {
		try {
			Field outField = writer.getClass().getDeclaredField("out");
			outField.setAccessible(true);
			return (PrintWriter) outField.get(writer);
		} catch (Exception e) {
			RuntimeException e2 = new IllegalStateException("Unable to get PrintWriter member variable from DataFile instance");
			e2.initCause(e);
			throw e2;
		}
	}


	/**
	 * Opens the target file with true passed to createWriter, as appendData does, and writes only
	 * a line separator through the underlying PrintWriter, bypassing dataFormat.
	 */
	public void println(Object fileNameSuffixData) {
		DataFile writer = DataFileFactory.createWriter(fileEncoding, true);
		FileSystemResource resource = this
				.getFileSystemResource(fileNameSuffixData);
		PrintWriter writerOut = null;
		try {
			writer.open(resource.getFile());
			writerOut = getPrintWriter(writer);
			writerOut.println();
		} catch (Exception e) {
			RuntimeException e2 = new IllegalStateException("Unable to println to DataFile");
			e2.initCause(e);
			throw e2;
		} finally {
			if (writerOut != null) {
				writerOut.close();
			}
		}


	}


	/**
	 * Will only work when instances are passed around as write happens. If need to do this without write operation,
	 * need to make data object a member variable of this class or pass thru to this method instead of just the file name suffix.  
	 * 
	 * It is intended that this call is done after write(), but before next write() call that may use different suffix for output file.
	 */
	public FileSystemResource getFileSystemResource(Object fileNameSuffixData) {
		// The suffix is appended directly to the full location. Example: "/out/file" with suffix
		// "_A" gives "/out/file_A", so any extension must be part of the suffix.
		String targetFileLocation = (this.fileNameAppender == null) ? this.fileLocation
				: this.fileLocation.concat(this.fileNameAppender
						.getFileNameSuffix(fileNameSuffixData));
		return new FileSystemResource(targetFileLocation);
	}


	/**
	 * Applies at most one transform, chosen in order: a Lookup becomes its code when
	 * shouldConvertLookups is true, a Date goes to the date transformer when one is set, and
	 * anything else goes to the global transformer when set. A Date with no date transformer, or a
	 * Lookup with conversion off, falls through to the global transformer.
	 */
	private Object applyGlobalTransforms(String fieldName, Object data)
			throws Exception {
		Object result = data;
		if (data instanceof Lookup && this.shouldConvertLookups) {
			result = ((Lookup) data).getCode();
		} else if (data instanceof Date && this.globalDateTransformer != null)
			result = this.globalDateTransformer.transformData(fieldName, data);
		else if (this.globalTransformer != null)
			result = this.globalTransformer.transformData(fieldName, data);
		return result;
	}


	/**
	 * Example with maxLineSize 10 and delimiter length 1: "abcd" brings the size to 5 and "efgh"
	 * to 10, which is not over the limit. "ij" would reach 13, so an empty field closes the row, a
	 * new row starts, and the size restarts at 3. Wrapping never happens on an empty row, so a
	 * single overlong value stays where it is. It is also skipped for an empty final value while
	 * an iterator is given.
	 */
	private int addDataToRow(DataFile writer, DataRow row, Object value,
			int currentLineSize, int delimiterSize, Iterator fieldItr)
			throws Exception {
		String currentStringValue = (value == null) ? "" : value.toString();
		if (this.maxLineSize != 0) {
			currentLineSize += currentStringValue.length() + delimiterSize;
			if (row.size() != 0
					&& currentLineSize > this.maxLineSize
					&& (currentStringValue.length() != 0 || fieldItr == null || fieldItr
							.hasNext())) // don't get into unecessary loop, don't need to
			{
				row.add("");
				row = writer.next();
				currentLineSize = currentStringValue.length() + delimiterSize;
			}
		}
		row.add(currentStringValue);
		this.lastRow = row;

		return currentLineSize;
	}


	/**
	 * Tries an exact class match first, then returns the first key that is a supertype of the
	 * element's class, in HashMap iteration order, so overlapping supertype mappings have no fixed
	 * precedence.
	 */
	private ClassMapping getTargetClassMapping(Object obj,
			boolean shouldFailIfNotFound) {
		ClassMapping cm = (ClassMapping) this.classMappingsMap.get(obj
				.getClass());
		if (cm == null) {
			Iterator itr = this.classMappingsMap.keySet().iterator();
			Class clazz = null;
			while (itr.hasNext()) {
				clazz = (Class) itr.next();
				if (clazz.isAssignableFrom(obj.getClass()))
					return (ClassMapping) this.classMappingsMap.get(clazz);
			}
		}
		if (cm == null && shouldFailIfNotFound)
			throw new IllegalStateException("Unable to find ClassMapping for: "
					+ obj.getClass());
		return cm;
	}


	public DataFormat getDataFormat() {
		return this.dataFormat;
	}


	public void setDataFormat(DataFormat dataFormat) {
		this.dataFormat = dataFormat;
	}


	public String getFileLocation() {
		return this.fileLocation;
	}


	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}
	
	


	/**
	 * @return the fileEncoding
	 */
	public String getFileEncoding() {
		return fileEncoding;
	}

	/**
	 * @param fileEncoding the fileEncoding to set
	 */
	public void setFileEncoding(String fileEncoding) {
		// Empty strings are stored as null, like an unset encoding.
		if (!StringUtils.isEmpty(fileEncoding)) {
			this.fileEncoding = fileEncoding;
		}
		else {
			this.fileEncoding = null;
		}
	}

	@Override
	public void afterPropertiesSet() {
		// Fixed widths are read only when exactly one class mapping is configured; the widths
		// follow metadata order, and a single non-zero width makes the whole format fixed-width,
		// with zero widths kept for the other fields.
		Validate.notNull(this.fileLocation, "fileLocation is needed");
		Iterator itr = null;
		ClassMapping classMapping = null;
		int[] fieldWidths = null;
		OutputFileFieldMetaData metaData = null;
		boolean isFixedFieldFormatter = false;
		if (this.classMappings != null && this.classMappings.size() == 1) {
			classMapping = (ClassMapping) this.classMappings.get(0);
			itr = classMapping.getFieldsMetaData().iterator();
			fieldWidths = new int[classMapping.getFieldsMetaData().size()];
			int i = 0;
			while (itr.hasNext()) {
				metaData = (OutputFileFieldMetaData) itr.next();
				if (metaData.getFixedFieldWidth() != 0)
					isFixedFieldFormatter = true;
				fieldWidths[i++] = metaData.getFixedFieldWidth();
			}
		}

		// Precedence is fixed widths, then the delimiter property, then a directly set dataFormat,
		// then DEFAULT_DELIMITER.
		if (isFixedFieldFormatter)
			this.dataFormat = new FixedWidthFormat(fieldWidths);
		else if (!StringUtils.isEmpty(this.delimiter))
			this.dataFormat = new SimpleDelimiterFormat(this.delimiter);
		if(this.dataFormat == null) //default to DelimitedFormat
		{
			this.dataFormat = new SimpleDelimiterFormat(DEFAULT_DELIMITER);
		}

		if (this.classMappings != null) {
			itr = this.classMappings.iterator();
			while (itr.hasNext()) {
				classMapping = (ClassMapping) itr.next();
				classMappingsMap.put(classMapping.getTargetClass(), classMapping);
			}
		}
		// The default mapping lets plain String elements pass the lookup even when
		// failOnUnmappedInstances is true.
		if (!classMappingsMap.containsKey(String.class)) {
			classMappingsMap.put(String.class, new ClassMapping()); // a default
		}

		// Checked after the format is chosen, so a delimiter-less fixed-width setup combined with
		// maxLineSize fails at configuration time.
		if (!(dataFormat instanceof DelimitedFormat) && maxLineSize != 0) {
			throw new InvalidConfigurationException("Line wrapping is currently only available for instances of DelimitedFormat.");
		}
	}


	public String getDelimiter() {
		return this.delimiter;
	}


	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}


	public List getClassMappings() {
		return this.classMappings;
	}


	public void setClassMappings(List classMappings) {
		this.classMappings = classMappings;
	}


	public boolean isFailOnUnmappedInstances() {
		return this.failOnUnmappedInstances;
	}


	public void setFailOnUnmappedInstances(boolean failOnUnmappedInstances) {
		this.failOnUnmappedInstances = failOnUnmappedInstances;
	}


	public FileNameAppender getFileNameAppender() {
		return this.fileNameAppender;
	}


	public void setFileNameAppender(FileNameAppender fileNameAppender) {
		this.fileNameAppender = fileNameAppender;
	}


	public int getMaxLineSize() {
		return this.maxLineSize;
	}


	public void setMaxLineSize(int maxLineSize) {
		this.maxLineSize = maxLineSize;
	}


	public boolean isShouldConvertLookups() {
		return this.shouldConvertLookups;
	}


	public void setShouldConvertLookups(boolean shouldConvertLookups) {
		this.shouldConvertLookups = shouldConvertLookups;
	}


	public DateFieldTransformer getGlobalDateTransformer() {
		return this.globalDateTransformer;
	}


	public void setGlobalDateTransformer(
			DateFieldTransformer globalDateTransformer) {
		this.globalDateTransformer = globalDateTransformer;
	}


	public FieldTransformer getGlobalTransformer() {
		return globalTransformer;
	}


	public void setGlobalTransformer(FieldTransformer globalTransformer) {
		this.globalTransformer = globalTransformer;
	}


	public boolean isExtraCarriageReturnAfterEachDataWrite() {
		return this.extraCarriageReturnAfterEachDataWrite;
	}


	public void setExtraCarriageReturnAfterEachDataWrite(
			boolean extraCarriageReturnAfterEachDataWrite) {
		this.extraCarriageReturnAfterEachDataWrite = extraCarriageReturnAfterEachDataWrite;
	}


	public String getBulletinToList() {
		return this.bulletinToList;
	}


	public void setBulletinToList(String bulletinToList) {
		this.bulletinToList = bulletinToList;
	}
	
	

}
