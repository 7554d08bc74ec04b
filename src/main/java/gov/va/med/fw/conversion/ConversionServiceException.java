/*
 * Reports a conversion failure as a ServiceException, built either from a message alone or from a
 * message plus the exception that caused it.
 */
package gov.va.med.fw.conversion;

import gov.va.med.fw.service.ServiceException;

public class ConversionServiceException extends ServiceException { 
    
    private static final long serialVersionUID = -894292650226120447L;

    public ConversionServiceException(String message) {
        super(message);
    }
    
    public ConversionServiceException(String message, Exception cause) {
        super(message, cause);
    }
    
}
