/*
 * Contract for a value-list row that pairs any result object with a selection flag that can be
 * changed.
 */
package gov.va.med.fw.ui.valuelist;

/**
 * A row of a value list with a check box: the result and whether the user selected it.
 */
public interface SelectableResult {

	public Object getResult();

	public void setResult(Object result);

	public boolean isSelected();

	public void setSelected(boolean selected);
}
