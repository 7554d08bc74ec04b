/*
 * Turns an input file name into an output file name by swapping the configured input extension for
 * the output extension, with case-insensitive fallbacks.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.io.FileNameAppender;
import gov.va.med.fw.service.AbstractComponent;

import org.apache.commons.lang.StringUtils;

public class HandbookMailingResponseGenericExceptionFileNameAppender extends AbstractComponent implements FileNameAppender{
	 private String inputExtension;
     private String outputExtension;
	/* (non-Javadoc)
	 * @see gov.va.med.fw.io.FileNameAppender#getFileNameSuffix(java.lang.Object)
	 */
	public String getFileNameSuffix(Object obj) {
		String currentInputFileName = (String)obj;
        // All occurrences are replaced. An unchanged result triggers the upper-case retry and then
        // the lower-case one. For example, with input ".DAT" and output ".exc", "b.dat" matches
        // only on the lower-case try and becomes "b.exc". If nothing matches, the original name
        // comes back.
        String resultFromReplacement = StringUtils.replace(currentInputFileName, inputExtension, outputExtension);
        if(currentInputFileName.equals(resultFromReplacement))
        {
            resultFromReplacement = StringUtils.replace(currentInputFileName, inputExtension.toUpperCase(), outputExtension);
            if(currentInputFileName.equals(resultFromReplacement))
                resultFromReplacement = StringUtils.replace(currentInputFileName, inputExtension.toLowerCase(), outputExtension);
        }
        return resultFromReplacement;
	}
	public String getInputExtension() {
		return inputExtension;
	}
	public void setInputExtension(String inputExtension) {
		this.inputExtension = inputExtension;
	}
	public String getOutputExtension() {
		return outputExtension;
	}
	public void setOutputExtension(String outputExtension) {
		this.outputExtension = outputExtension;
	}

}
