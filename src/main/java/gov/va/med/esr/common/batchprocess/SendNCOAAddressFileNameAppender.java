package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.io.FileNameAppender;
import gov.va.med.fw.util.DateUtils;

import java.util.Date;

/**
 * A specialized FileNameAppender to provide the file name suffix (including
 * the extension) [date related] for SEND NCOA Address Verification File Process files
 *
 */
public class SendNCOAAddressFileNameAppender
	implements FileNameAppender
{
	/**
	 * Appended verbatim after the quarter and "01". Include a leading dot if one is wanted; a null
	 * extension yields the text "null".
	 */
	private String fileExtension;
	
	//-------------------------------------------------------------------------
	// Implement FileNameAppender
	//-------------------------------------------------------------------------

	@Override
	public String getFileNameSuffix(Object obj)
	{
		// This appender ignores the object and uses the current Date

		return DateUtils.getQuarter(new Date()) + "01" + fileExtension;
	}
	
	//-------------------------------------------------------------------------
	// JavaBeans
	//-------------------------------------------------------------------------

	public String getFileExtension()
	{
		return fileExtension;
	}

	public void setFileExtension(String ext)
	{
		fileExtension = ext;
	}
	
}
