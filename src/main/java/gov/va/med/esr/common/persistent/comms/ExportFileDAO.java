/*
 * Declares writing letter export files to two locations, AAC and CMS, each with its own settable
 * path, file-name builders, extract id and a step named for turning temporary files into letter
 * files. The constants give the shared newline, the file prefix and the .ltr and .tmp extensions.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.fw.service.ServiceException;

import java.io.IOException;

public interface ExportFileDAO
{
    public static final String LINE_BREAK = "\n";

    public static final String FILE_PREFIX = "W";

    public static final String FILE_EXTENSION = ".ltr";

    public static final String TEMP_FILE_EXTENSION = ".tmp";

    public void save(String filename, String data) throws ServiceException;
    
    public void saveCms(String filename, String data) throws ServiceException;

    public String getAacFilePath();

    public String getCmsFilePath();

    public void setAacFilePath(String filePath);

    public void setCmsFilePath(String filePath);

    public String getAacFileName(String exportId);
    
    public String getCmsFileName(String exportId);

    public String getOriginalAacFileName(String fileExtension);
    
    public String getOriginalCmsFileName(String fileExtension);

    public String getAacExtractId();

    public String getCmsExtractId();
    
    /**
     * Declared to throw IOException rather than the ServiceException used by save and saveCms.
     */
    public void changeTmpFilesToLtr() throws IOException;
    
    public void changeCmsTmpFilesToLtr() throws IOException;

}
