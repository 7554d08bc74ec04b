/*
 * Writes letter export files into two folders, one for AAC and one for CMS, that are set through
 * the setters. Each save call opens the file, appends one record and the line break, and closes it
 * again. File names come from an extract id based on the current time. The rename methods finish
 * an export by swapping the temporary extension for the final one on every matching file in the
 * folder. Both folder paths must be set before save or rename is called.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.persistent.comms.ExportFileDAO;
import gov.va.med.fw.service.ServiceException;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the letter files of the AAC and CMS exports: W&lt;extract id&gt;.tmp in the export folder,
 * each saved record followed by LINE_BREAK, renamed to .ltr when the export is complete.
 */
public class ExportFileDAOImpl implements ExportFileDAO {

	/**
	 * Folder of the AAC export files; it is only assigned by the setter.
	 */
	private String aacFilePath;
	private String cmsFilePath;

	/**
	 * Appends the record to the file in the AAC export folder.
	 */
	public void save(String filename, String data) throws ServiceException {
		append(aacFilePath, filename, data);
	}

	/**
	 * Appends the record to the file in the CMS export folder.
	 */
	public void saveCms(String filename, String data) throws ServiceException {
		append(cmsFilePath, filename, data);
	}

	private void append(String path, String filename, String data) throws ServiceException {
		// Creates the folder and any missing parents. The result is ignored: if the folder cannot
		// be created, opening the writer below fails with an IOException.
		new File(path).mkdirs();
		// The true flag opens the file in append mode, so records build up across calls. The
		// try-with-resources block closes the file even when a write fails.
		try (Writer writer = new FileWriter(new File(path, filename), true)) {
			writer.write(data);
			writer.write(LINE_BREAK);
		} catch (IOException e) {
			// Any I/O failure becomes a ServiceException naming the file.
			throw new ServiceException("Failed to write " + filename, e);
		}
	}

	/**
	 * @return W&lt;export id&gt;.tmp
	 */
	public String getAacFileName(String exportId) {
		// Pure string concatenation: an export id of "123" gives FILE_PREFIX + "123" +
		// TEMP_FILE_EXTENSION. No check is made that the file exists.
		return FILE_PREFIX + exportId + TEMP_FILE_EXTENSION;
	}

	/**
	 * @return W&lt;export id&gt;.tmp, as for AAC
	 */
	public String getCmsFileName(String exportId) {
		return getAacFileName(exportId);
	}

	/**
	 * @return W&lt;extract id of now&gt;&lt;extension&gt;
	 */
	public String getOriginalAacFileName(String fileExtension) {
		// Takes a fresh extract id on each call, so a second call a second later returns a
		// different name.
		return FILE_PREFIX + getAacExtractId() + fileExtension;
	}

	/**
	 * @return W&lt;extract id of now&gt;&lt;extension&gt;, as for AAC
	 */
	public String getOriginalCmsFileName(String fileExtension) {
		return FILE_PREFIX + getCmsExtractId() + fileExtension;
	}

	/**
	 * @return the time now as yyyyMMddHHmmss
	 */
	public String getAacExtractId() {
		// A new formatter is built on every call, so concurrent callers share no SimpleDateFormat
		// state. The resolution is one second, so two calls within the same second return the same
		// id.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/**
	 * @return the time now as yyyyMMddHHmmss, as for AAC
	 */
	public String getCmsExtractId() {
		return getAacExtractId();
	}

	/**
	 * Renames the .tmp letter files of the AAC export folder to .ltr.
	 */
	public void changeTmpFilesToLtr() throws IOException {
		rename(aacFilePath);
	}

	/**
	 * Renames the .tmp letter files of the CMS export folder to .ltr.
	 */
	public void changeCmsTmpFilesToLtr() throws IOException {
		rename(cmsFilePath);
	}

	private void rename(String path) throws IOException {
		// Matches only names that start with FILE_PREFIX and end with TEMP_FILE_EXTENSION; other
		// files in the folder are left alone.
		File[] files = new File(path).listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith(FILE_PREFIX) && name.endsWith(TEMP_FILE_EXTENSION);
			}
		});
		// listFiles returns null when the folder is missing or not a directory; the null check
		// makes that case a no-op.
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName();
			// Cuts the length of TEMP_FILE_EXTENSION off the end of the name and appends
			// FILE_EXTENSION, keeping the prefix and id: a name of prefix + "123" +
			// TEMP_FILE_EXTENSION becomes prefix + "123" + FILE_EXTENSION.
			File ltr = new File(path, name.substring(0, name.length() - TEMP_FILE_EXTENSION.length()) + FILE_EXTENSION);
			// The first failed rename throws. Files renamed before it keep their new names, and
			// files after it are not attempted.
			if (!files[i].renameTo(ltr))
				throw new IOException("Failed to rename " + files[i] + " to " + ltr);
		}
	}

	public String getAacFilePath() {
		return aacFilePath;
	}

	public void setAacFilePath(String filePath) {
		this.aacFilePath = filePath;
	}

	public String getCmsFilePath() {
		return cmsFilePath;
	}

	public void setCmsFilePath(String filePath) {
		this.cmsFilePath = filePath;
	}
}
