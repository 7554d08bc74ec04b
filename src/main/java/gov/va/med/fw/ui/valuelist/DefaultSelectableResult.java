/*
 * Serializable SelectableResult that stores a result object and a selected flag, which starts as
 * false.
 */
package gov.va.med.fw.ui.valuelist;

import java.io.Serializable;

/**
 * A result and its selection flag.
 */
public class DefaultSelectableResult implements SelectableResult, Serializable {

	private static final long serialVersionUID = -837306209434522585L;

	/**
	 * Kept by reference, so later changes to the object show through getResult.
	 */
	private Object result;

	private boolean selected;

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
