/*
 * ValidationMessage about one named field. It adds a severity, an optional context object and a
 * work-list flag, while the superclass keeps the key and no fill-in values.
 */
package gov.va.med.fw.validation;

import gov.va.med.fw.model.lookup.SeverityType;

/**
 * A validation message about one field, with its severity, optional context and whether a work
 * list item is to be created for it.
 */
public class ValidationFieldMessage extends ValidationMessage {

	private static final long serialVersionUID = 6233474632150358306L;

	private final String fieldName;
	private final SeverityType severityType;
	private Object contextInfo;
	/**
	 * Defaults to true, so a work list item is wanted unless setCreateWkList(false) is called.
	 */
	private boolean createWkList = true;

	public ValidationFieldMessage(String fieldName, String key, SeverityType severityType) {
		// The values are passed as null, so getValues() returns null for field messages.
		super(key, null);
		this.fieldName = fieldName;
		this.severityType = severityType;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setContextInfo(Object contextInfo) {
		this.contextInfo = contextInfo;
	}

	public void setCreateWkList(boolean createWkList) {
		this.createWkList = createWkList;
	}
}
