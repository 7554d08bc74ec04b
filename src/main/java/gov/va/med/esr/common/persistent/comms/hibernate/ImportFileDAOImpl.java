/*
 * Reads vendor response files from the AAC and CMS folders and turns each line into the entry type
 * of its public reader. All readers go through read, which lists, sorts and parses the matching
 * files and records statistics. It then renames each file it read in full, so each file is
 * consumed once. A second call with no new files returns an empty list. Files that fail to read
 * contribute no rows and keep their names, so a later run tries them again.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.CmsErrorFileEntry;
import gov.va.med.esr.common.model.comms.CmsMailedFileEntry;
import gov.va.med.esr.common.model.comms.CmsRejectFileEntry;
import gov.va.med.esr.common.model.comms.CmsReturnedByUSPSFileEntry;
import gov.va.med.esr.common.model.comms.CommsImportStatistics;
import gov.va.med.esr.common.model.comms.ErrorFileEntry;
import gov.va.med.esr.common.model.comms.MailedFileEntry;
import gov.va.med.esr.common.model.comms.RejectFileEntry;
import gov.va.med.esr.common.persistent.comms.ImportFileDAO;
import gov.va.med.fw.persistent.DAOException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the letter vendors' response files: every file of the folder named W*.&lt;extension&gt;,
 * in name order, one entry per non-blank line of FIELD_SEPERATOR separated values in the order of
 * the entry's constructor (a mailed date as yyyyMMdd). A file read is renamed to &lt;name&gt;.done so
 * the next run does not read it again.
 */
public class ImportFileDAOImpl implements ImportFileDAO {

	/**
	 * Suffix added to the full name of a consumed file, after its original extension.
	 */
	public static final String DONE_EXTENSION = ".done";
	public static final String DATE_FORMAT = "yyyyMMdd";

	/**
	 * Errors are logged here rather than thrown, so one bad file or line does not stop the rest of
	 * the import.
	 */
	protected Log logger = LogFactory.getLog(getClass());

	private String aacFilePath;
	private String cmsFilePath;

	/**
	 * @return the ErrorFileEntry rows of the AAC error files
	 */
	public ArrayList readErrorFile(CommsImportStatistics statistics) throws DAOException {
		ArrayList entries = new ArrayList();
		// Each row has exactly five slots, so indexes 0 to 4 are always in range, though any slot
		// may be null.
		for (String[] f : read(aacFilePath, ERROR_FILE_EXTENSION, 5, statistics))
			entries.add(new ErrorFileEntry(f[0], f[1], f[2], f[3], f[4]));
		return entries;
	}

	/**
	 * @return the RejectFileEntry rows of the AAC reject files
	 */
	public ArrayList readRejectFile(CommsImportStatistics statistics) throws DAOException {
		ArrayList entries = new ArrayList();
		for (String[] f : read(aacFilePath, REJECT_FILE_EXTENSION, 2, statistics))
			entries.add(new RejectFileEntry(f[0], f[1]));
		return entries;
	}

	/**
	 * @return the MailedFileEntry rows of the AAC mailed files
	 */
	public ArrayList readMailedFile(CommsImportStatistics statistics) throws DAOException {
		ArrayList entries = new ArrayList();
		// Only the first field of each line is used; extra fields are dropped by read.
		for (String[] f : read(aacFilePath, MAILED_FILE_EXTENSION, 1, statistics))
			entries.add(new MailedFileEntry(f[0]));
		return entries;
	}

	/**
	 * @return the CmsErrorFileEntry rows of the CMS error files
	 */
	public ArrayList readCmsErrorFile(CommsImportStatistics statistics) throws DAOException {
		ArrayList entries = new ArrayList();
		for (String[] f : read(cmsFilePath, ERROR_FILE_EXTENSION, 6, statistics))
			entries.add(new CmsErrorFileEntry(f[0], f[1], f[2], f[3], f[4], f[5]));
		return entries;
	}

	/**
	 * @return the CmsRejectFileEntry rows of the CMS reject files
	 */
	public ArrayList readCmsRejectFile(CommsImportStatistics statistics) throws DAOException {
		ArrayList entries = new ArrayList();
		// Reads the same reject file extension as the AAC reader, but in the CMS folder, with six
		// fields.
		for (String[] f : read(cmsFilePath, REJECT_FILE_EXTENSION, 6, statistics))
			entries.add(new CmsRejectFileEntry(f[0], f[1], f[2], f[3], f[4], f[5]));
		return entries;
	}

	/**
	 * @return the CmsMailedFileEntry rows of the CMS mailed files
	 */
	public ArrayList readCmsMailedFile(CommsImportStatistics statistics) throws DAOException {
		ArrayList entries = new ArrayList();
		for (String[] f : read(cmsFilePath, MAILED_FILE_EXTENSION, 3, statistics)) {
			try {
				// A blank mailed date is null and gives an entry with a null date. Text that does
				// not parse is logged and that line is skipped. The file is still renamed as done,
				// so the line is not read again.
				Date mailed = f[2] == null ? null : new SimpleDateFormat(DATE_FORMAT).parse(f[2]);
				entries.add(new CmsMailedFileEntry(f[0], f[1], mailed));
			} catch (ParseException e) {
				logger.error("Invalid mailed date " + f[2], e);
			}
		}
		return entries;
	}

	/**
	 * @return the CmsReturnedByUSPSFileEntry rows of the CMS returned mail files
	 */
	public ArrayList readCmsReturnedMailFile(CommsImportStatistics statistics) throws DAOException {
		ArrayList entries = new ArrayList();
		// Returned-mail files match none of the branches in recordFile, so reading them updates no
		// statistics.
		for (String[] f : read(cmsFilePath, RETURNED_FILE_EXTENSION, 6, statistics))
			entries.add(new CmsReturnedByUSPSFileEntry(f[0], f[1], f[2], f[3], f[4], f[5]));
		return entries;
	}

	/**
	 * @return the rows of the files, each padded with nulls (a blank field is null) to count fields
	 */
	private ArrayList<String[]> read(String path, final String extension, int count, CommsImportStatistics statistics) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		// A null folder path, a missing folder or a path that is not a directory all leave files
		// null, and an empty list is returned.
		File[] files = path == null ? null : new File(path).listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith(FILE_PREFIX) && name.endsWith(extension);
			}
		});
		if (files == null)
			return rows;
		// Sorts by path, so files are read in name order and their rows come out in that order.
		Arrays.sort(files);
		for (File file : files) {
			// Remembers where this file's rows begin, so that they can be removed if the file
			// fails partway through.
			int start = rows.size();
			try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
				for (String line; (line = reader.readLine()) != null;) {
					if (line.trim().length() == 0)
						continue;
					// String.split treats FIELD_SEPERATOR as a regular expression. The limit of -1
					// keeps trailing empty fields. A line with fewer values than count leaves the
					// remaining slots null, and values beyond count are dropped.
					String[] values = line.split(FIELD_SEPERATOR, -1), row = new String[count];
					for (int i = 0; i < count && i < values.length; i++)
						row[i] = values[i].trim().length() == 0 ? null : values[i].trim();
					rows.add(row);
				}
			} catch (IOException e) {
				// Removes the rows already taken from the failed file and skips both statistics
				// and the rename, so the file stays in place for the next run.
				rows.subList(start, rows.size()).clear();
				logger.error("Failed to read " + file, e);
				continue;
			}
			// Runs once per file read in full. Every later file overwrites the same statistics
			// fields, so the last file in name order is the one recorded.
			recordFile(statistics, extension, file);
			// A failed rename only logs a warning; the file keeps its name and is read again on
			// the next run.
			if (!file.renameTo(new File(file.getPath() + DONE_EXTENSION)))
				logger.warn("Could not rename " + file);
		}
		return rows;
	}

	private void recordFile(CommsImportStatistics statistics, String extension, File file) {
		// Uses the file's last-modified time as the received date.
		Date received = new Date(file.lastModified());
		if (statistics == null)
			return;
		// Matches on the extension alone. AAC and CMS readers with the same extension write the
		// same statistics fields, and any other extension records nothing.
		if (ERROR_FILE_EXTENSION.equals(extension)) {
			statistics.setErrorFileName(file.getName());
			statistics.setErrorFileReceivedDate(received);
		} else if (REJECT_FILE_EXTENSION.equals(extension)) {
			statistics.setRejectFileName(file.getName());
			statistics.setRejectFileReceivedDate(received);
		} else if (MAILED_FILE_EXTENSION.equals(extension)) {
			statistics.setMailedFileName(file.getName());
			statistics.setMailedFileReceivedDate(received);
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
