/*
 * Keeps the three values as plain fields, all null until set, storing each reference without
 * copying.
 */
package gov.va.med.fw.rule;

/**
 * Holds the incoming, result and pristine data of a rule flow.
 */
public class SimpleRuleDataAware implements RuleDataAware {

	private static final long serialVersionUID = 2180383862530396528L;

	private Object incomingData;
	private Object resultData;
	private Object pristineData;

	public Object getIncomingData() {
		return incomingData;
	}

	public void setIncomingData(Object data) {
		this.incomingData = data;
	}

	public Object getResultData() {
		return resultData;
	}

	public void setResultData(Object data) {
		this.resultData = data;
	}

	public Object getPristineData() {
		return pristineData;
	}

	public void setPristineData(Object data) {
		this.pristineData = data;
	}
}
