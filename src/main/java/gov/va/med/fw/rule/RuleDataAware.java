/*
 * Lets a flow read the incoming and pristine data side by side and record its result through one
 * object.
 */
package gov.va.med.fw.rule;

import java.io.Serializable;

/**
 * The data a rule flow works on: the incoming data, the result being built and the pristine data
 * as stored before the change.
 */
public interface RuleDataAware extends Serializable {

	public Object getIncomingData();

	public void setIncomingData(Object data);

	public Object getResultData();

	public void setResultData(Object data);

	public Object getPristineData();

	public void setPristineData(Object data);
}
