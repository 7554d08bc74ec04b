/*
 * Checked exception for failed data access operations, optionally carrying the underlying cause.
 */
package gov.va.med.fw.persistent;

/**
 * A data access operation failed.
 */
public class DAOException extends Exception {

	private static final long serialVersionUID = -7406046437016404186L;

	public DAOException() {
		super();
	}

	public DAOException(String message) {
		super(message);
	}

	/**
	 * GenericDAOImpl uses this form to keep Spring's DataAccessException as the cause.
	 */
	public DAOException(String message, Throwable cause) {
		super(message, cause);
	}
}
