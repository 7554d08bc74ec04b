package gov.va.med.esr.common.rule.service;

import gov.va.med.fw.validation.ValidationMessages;
import gov.va.med.fw.validation.ValidationServiceException;

/**
 * An exception that includes consistency check validation error messages.
 */
public class ConsistencyCheckException extends ValidationServiceException {

	/**
     * Constructs an exception with a given string message.
     * 
     * @param message the message
     */
    public ConsistencyCheckException(String message) 
    {
        super(message);
    }

    /**
     * Constructs an exception with the given validation messages.
     * 
     * @param messages A ValidationMessages instance
     */
    public ConsistencyCheckException(ValidationMessages messages) 
    {
        super(messages);
    }

    private static final long serialVersionUID = -1333441267560382136L;

    /**
     * @return the blocking
     */
    public boolean isBlocking() {
        return blocking;
    }

    /**
     * @param blocking the blocking to set
     */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /**
     * Neither constructor sets this, so an exception is non-blocking unless setBlocking(true) is
     * called on it.
     */
    private boolean blocking = false;

}
