/*
 * Plain serializable bean carrying one person's outcome: a caller sets the person id and then
 * either a result or an error message.
 */
package gov.va.med.esr.jms.vadir.outboundResponse;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A response of the VADIR service for one person: its result (a military history) or an error
 * message.
 */
public class VadirServiceResponseWrapper implements Serializable {

	private static final long serialVersionUID = 2209612318473025541L;

	private BigDecimal personId;
	/**
	 * Typed Object, so the type of what is stored is not checked here, and nothing stops both this
	 * and the error message from being set.
	 */
	private Object result;
	private String errorMessage;

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
