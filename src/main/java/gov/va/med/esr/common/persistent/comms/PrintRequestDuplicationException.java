package gov.va.med.esr.common.persistent.comms;

import gov.va.med.fw.persistent.DAOException;

/**
 * Thrown when a print request duplicates an earlier request.
 */
public class PrintRequestDuplicationException extends DAOException {

	/**
	 * As a DAOException, it is caught by any DAOException handler unless a catch for this type
	 * comes first.
	 */
	private static final long serialVersionUID = 1322592481609733848L;

	/**
	 * Constructor.
	 */
	public PrintRequestDuplicationException() {
	    super();
	}
	
   /** 
     * Constructor.
     */
	public PrintRequestDuplicationException(String msg) {
        super(msg);
    }

    /**
     * Constructor.
     */
	public PrintRequestDuplicationException(String msg, Throwable cause) {
        super(msg, cause);
	}

}
