/*
 * Signals a copy failure as a ServiceException, built from a message alone or from a message plus
 * the underlying cause.
 */
package gov.va.med.fw.conversion;

import gov.va.med.fw.service.ServiceException;

public class CopyServiceException extends ServiceException { 
    
    private static final long serialVersionUID = -4341860506012642347L;

    public CopyServiceException(String message) {
        super(message);
    }
    
    public CopyServiceException(String message, Exception cause) {
        super(message, cause);
    }
    
}
