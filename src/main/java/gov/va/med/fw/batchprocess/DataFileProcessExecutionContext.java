/*
 * Extends the run state with the input file and the row being read, so the code handling a row can
 * reach its file and raw text.
 */
package gov.va.med.fw.batchprocess;

import java.io.File;

/**
 * Context of a file process: the file being read and the raw text of the row being processed.
 */
public class DataFileProcessExecutionContext extends DataProcessExecutionContext {

	private File currentFile;
	/**
	 * Set per row, it holds the last row given until the next one replaces it.
	 */
	private String currentRowRawData;

	public File getCurrentFile() {
		return currentFile;
	}

	public void setCurrentFile(File currentFile) {
		this.currentFile = currentFile;
	}

	public String getCurrentRowRawData() {
		return currentRowRawData;
	}

	public void setCurrentRowRawData(String currentRowRawData) {
		this.currentRowRawData = currentRowRawData;
	}
}
