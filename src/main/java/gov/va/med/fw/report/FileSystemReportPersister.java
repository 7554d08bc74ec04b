/*
 * Writes the stream's bytes unchanged to one file per call; the report configuration supplies only
 * the file name.
 */
package gov.va.med.fw.report;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a rendered report to a file named by its output name in a directory (default: the
 * working directory), creating the directory when missing.
 */
public class FileSystemReportPersister implements ReportPersister {

	private static final long serialVersionUID = -3071296577101386208L;

	private String directory = ".";

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public void persist(ReportConfiguration config, ByteArrayOutputStream stream) throws ReportException {
		File dir = new File(directory);
		// mkdirs does nothing when the directory already exists; if the directory cannot be made,
		// opening the file fails below and becomes a ReportException.
		dir.mkdirs();
		try {
			// A file with the same name is overwritten.
			OutputStream out = new FileOutputStream(new File(dir, config.getReportOutputName()));
			try {
				stream.writeTo(out);
			} finally {
				// The file is closed even when the write fails.
				out.close();
			}
		} catch (IOException e) {
			throw new ReportException("Failed to write report " + config.getReportOutputName() + " to " + dir, e);
		}
	}
}
