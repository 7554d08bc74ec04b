/*
 * Declares reading of returned letter files for AAC and for CMS into ArrayLists, each reader also
 * receiving an import statistics object. The constants give the file prefix, the error, mailed,
 * reject and returned extensions, and the field separator.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.CommsImportStatistics;
import gov.va.med.fw.persistent.DAOException;

import java.util.ArrayList;

public interface ImportFileDAO
{
    public static final String FILE_PREFIX = "W";

    public static final String ERROR_FILE_EXTENSION = ".err";
    public static final String MAILED_FILE_EXTENSION = ".adr";
    public static final String REJECT_FILE_EXTENSION = ".rej";
    public static final String RETURNED_FILE_EXTENSION = ".ret";

    /**
     * A regular expression that escapes the caret, since a bare ^ is an anchor;
     * "A^B".split(FIELD_SEPERATOR) yields "A" and "B".
     */
    public static final String FIELD_SEPERATOR = "\\^";

    public String getAacFilePath();

    public void setAacFilePath(String filePath);

    public String getCmsFilePath();

    public void setCmsFilePath(String filePath);

    public ArrayList readErrorFile(CommsImportStatistics statistics) throws DAOException;

    public ArrayList readRejectFile(CommsImportStatistics statistics) throws DAOException;

    public ArrayList readMailedFile(CommsImportStatistics statistics) throws DAOException;

    public ArrayList readCmsErrorFile(CommsImportStatistics statistics) throws DAOException;

    public ArrayList readCmsRejectFile(CommsImportStatistics statistics) throws DAOException;

    public ArrayList readCmsMailedFile(CommsImportStatistics statistics) throws DAOException;
    
    /**
     * Only CMS has a returned-mail reader; RETURNED_FILE_EXTENSION has no AAC counterpart here.
     */
    public ArrayList readCmsReturnedMailFile(CommsImportStatistics statistics) throws DAOException;

}
