/*
 * Runs a file-driven batch job. afterPropertiesSet checks the configuration and picks a row
 * format. executeProcess lists the input files and reads each in turn. While reading, the shared
 * context always holds the current file and the current raw row. Rows become beans through
 * createBean and are handed in increments through processData to the subclass's
 * processDataRecords.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.io.ClassMapping;
import gov.va.med.fw.io.DataFormat;
import gov.va.med.fw.io.FileFieldMetaData;
import gov.va.med.fw.io.FixedWidthFormat;
import gov.va.med.fw.io.RawFileDataContainer;
import gov.va.med.fw.io.RawFileDataContainerUtils;
import gov.va.med.fw.io.SimpleDelimiterFormat;
import gov.va.med.fw.util.InvalidConfigurationException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

import com.infomata.data.DataRow;

/**
 * Reads the input files (a file, or the files of a directory with the given extension, in name
 * order) row by row. Each row becomes a bean of the class mapping's target class (filled field by
 * field, or by the bean itself when it is a RawFileDataContainer), or stays the raw line when no
 * class mapping is set. The beans go to processDataRecords in increments; the completion handler
 * runs after each file.
 */
public abstract class AbstractDataFileIncrementalProcess extends AbstractDataProcess {

	/**
	 * A single file or a directory; afterPropertiesSet requires it.
	 */
	private String inputFileLocation;
	/**
	 * Suffix matched with endsWith, such as .txt; null accepts every file.
	 */
	private String inputFileExtension;
	private String fileEncoding;
	/**
	 * When null, each row is passed on as its raw line.
	 */
	private ClassMapping classMapping;
	/**
	 * Chosen in afterPropertiesSet when none is configured and a class mapping exists.
	 */
	private DataFormat dataFormat;
	/**
	 * Used only when afterPropertiesSet builds a SimpleDelimiterFormat.
	 */
	private String delimiter = "^";
	/**
	 * Rows per call to processDataRecords; the last call for a file may receive fewer.
	 */
	private int incrementSize = 100;
	private int jobResultUpdateInterval = DEFAULT_JOB_RESULT_UPDATE_INTERVAL;

	/**
	 * Called once per increment with the beans of one file; readFile never passes an empty list.
	 */
	public abstract void processDataRecords(DataFileProcessExecutionContext context, List acquiredData);

	/**
	 * Supplies the file-specific context that readFile and subclasses rely on; executeProcess
	 * casts to it.
	 */
	protected DataProcessExecutionContext createDataProcessExecutionContext() {
		DataFileProcessExecutionContext context = new DataFileProcessExecutionContext();
		context.setProcessStatistics(createProcessStatistics());
		return context;
	}

	protected void executeProcess(DataProcessExecutionContext context) throws Exception {
		DataFileProcessExecutionContext fileContext = (DataFileProcessExecutionContext) context;
		List files = acquireData(context);
		if (files.isEmpty() && logger.isInfoEnabled())
			logger.info("No input files in " + inputFileLocation);
		// Interruption is checked before each file, so a file already started is read to its end
		// or to its next increment boundary.
		for (int i = 0; i < files.size() && !isInterrupted(context); i++) {
			fileContext.setCurrentFile((File) files.get(i));
			readFile(fileContext);
			// Runs after every file, not once per run.
			handleDataProcessCompleted(context);
		}
	}

	/**
	 * @return the input files, in name order
	 */
	protected List acquireData(DataProcessExecutionContext context) {
		File location = new File(inputFileLocation);
		// listFiles returns null when the directory cannot be listed, and the loop then finds no
		// files.
		File[] candidates = location.isDirectory() ? location.listFiles() : new File[] { location };
		List files = new ArrayList();
		for (int i = 0; candidates != null && i < candidates.length; i++) {
			// Subdirectories are dropped, and so is a plain location that does not exist.
			if (candidates[i].isFile() && (inputFileExtension == null || candidates[i].getName().endsWith(inputFileExtension)))
				files.add(candidates[i]);
		}
		// Files sort by path name, so a.dat comes before b.dat.
		Collections.sort(files);
		return files;
	}

	protected void processData(DataProcessExecutionContext context, List data) {
		processDataRecords((DataFileProcessExecutionContext) context, data);
	}

	private void readFile(DataFileProcessExecutionContext context) throws Exception {
		FileInputStream in = new FileInputStream(context.getCurrentFile());
		BufferedReader reader = new BufferedReader(fileEncoding == null ? new InputStreamReader(in) : new InputStreamReader(in, fileEncoding));
		try {
			List increment = new ArrayList();
			String line;
			while ((line = reader.readLine()) != null) {
				// Blank lines are skipped before the context is updated, so they are neither
				// counted nor reported.
				if (StringUtils.isBlank(line))
					continue;
				// Set before the bean is made, so beanCreationFailure and the subclass see the row
				// being handled.
				context.setCurrentRowRawData(line);
				try {
					increment.add(createBean(line));
				} catch (Exception e) {
					if (beanCreationFailure(context, line, e))
						continue;
					// Stops reading this file; the beans already collected are still handed on
					// after the loop.
					break;
				}
				// With an increment size of 100, a file of 250 rows gives calls of 100, 100 and
				// 50.
				if (increment.size() >= getIncrementSize()) {
					processData(context, increment);
					increment = new ArrayList();
					// Returning here loses no beans, since the increment was just emptied.
					if (isInterrupted(context))
						return;
				}
			}
			// Hands on the partial last increment.
			if (!increment.isEmpty())
				processData(context, increment);
		} finally {
			reader.close();
		}
	}

	/**
	 * @return the row as a bean of the mapped class, or the line itself when there is no mapping
	 */
	protected Object createBean(String line) throws Exception {
		if (classMapping == null)
			return line;
		DataRow row = dataFormat.parseLine(line);
		// The target class needs a public no-argument constructor.
		Object bean = classMapping.getTargetClass().newInstance();
		// Such a bean fills itself from the raw line and the parsed row, and the field metadata
		// below is not applied to it.
		if (bean instanceof RawFileDataContainer) {
			((RawFileDataContainer) bean).setRawFileData(line, row, classMapping);
			return bean;
		}
		List fields = classMapping.hasFieldsMetaData() ? classMapping.getFieldsMetaData() : Collections.EMPTY_LIST;
		// Fields and columns pair by position and stop at the shorter list. Three fields over a
		// two-column row set only the first two, and extra columns are ignored.
		for (int i = 0; i < fields.size() && i < row.size(); i++) {
			FileFieldMetaData field = (FileFieldMetaData) fields.get(i);
			// A field without a name keeps its column position but is not set.
			if (field.getName() == null)
				continue;
			Object value = field.transform(row.getString(i));
			// String and null values go through the converting setter, which matches the bean
			// property's type. Other values are set as they are.
			if (value == null || value instanceof String)
				RawFileDataContainerUtils.setConvertedField(bean, field.getName(), (String) value);
			else
				PropertyUtils.setProperty(bean, field.getName(), value);
		}
		return bean;
	}

	/**
	 * Called for a row no bean could be made of: counts it as an error and records it.
	 * 
	 * @return whether to go on reading the file
	 */
	public boolean beanCreationFailure(DataFileProcessExecutionContext context, String nextRowRawData, Exception e) {
		logger.error("Error processing data: " + nextRowRawData, e);
		context.getProcessStatistics().incrementNumberOfErrorRecords();
		context.getExceptionData().add("Error processing data: " + nextRowRawData + "^" + e.getMessage());
		// A subclass can return false here to stop reading the file at the first bad row.
		return true;
	}

	/**
	 * @return true each time the total record count reaches a multiple of jobResultUpdateInterval
	 */
	protected boolean shouldUpdateJobResult(DataProcessExecutionContext context) {
		return context.getProcessStatistics().isTotalNumberMod(jobResultUpdateInterval);
	}

	/**
	 * Without a data format, fixed-width fields of the class mapping give a FixedWidthFormat,
	 * else the delimiter a SimpleDelimiterFormat.
	 */
	public void afterPropertiesSet() {
		super.afterPropertiesSet();
		// A missing location fails at startup rather than when the job runs.
		if (inputFileLocation == null)
			throw new InvalidConfigurationException("inputFileLocation is required for " + getProcessName());
		if (dataFormat == null && classMapping != null) {
			List fields = classMapping.hasFieldsMetaData() ? classMapping.getFieldsMetaData() : Collections.EMPTY_LIST;
			int[] widths = new int[fields.size()];
			boolean fixed = false;
			for (int i = 0; i < widths.length; i++) {
				widths[i] = ((FileFieldMetaData) fields.get(i)).getFixedFieldWidth();
				// One nonzero width makes the whole row fixed-width: widths 5, 0 and 10 give a
				// FixedWidthFormat, while all zeros fall back to the delimiter.
				fixed |= widths[i] != 0;
			}
			// Without a class mapping no format is built, and createBean needs none because it
			// returns the raw line.
			dataFormat = fixed ? (DataFormat) new FixedWidthFormat(widths) : new SimpleDelimiterFormat(delimiter);
		}
	}

	public String getInputFileLocation() {
		return inputFileLocation;
	}

	public void setInputFileLocation(String inputFileLocation) {
		this.inputFileLocation = inputFileLocation;
	}

	public String getInputFileExtension() {
		return inputFileExtension;
	}

	public void setInputFileExtension(String inputFileExtension) {
		this.inputFileExtension = inputFileExtension;
	}

	public String getFileEncoding() {
		return fileEncoding;
	}

	public void setFileEncoding(String fileEncoding) {
		this.fileEncoding = fileEncoding;
	}

	public ClassMapping getClassMapping() {
		return classMapping;
	}

	public void setClassMapping(ClassMapping classMapping) {
		this.classMapping = classMapping;
	}

	public DataFormat getDataFormat() {
		return dataFormat;
	}

	public void setDataFormat(DataFormat dataFormat) {
		this.dataFormat = dataFormat;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public int getIncrementSize() {
		return incrementSize;
	}

	/**
	 * Has no effect in subclasses that override getIncrementSize, because readFile reads the size
	 * through the getter.
	 */
	public void setIncrementSize(int incrementSize) {
		this.incrementSize = incrementSize;
	}

	public int getJobResultUpdateInterval() {
		return jobResultUpdateInterval;
	}

	public void setJobResultUpdateInterval(int jobResultUpdateInterval) {
		this.jobResultUpdateInterval = jobResultUpdateInterval;
	}
}
