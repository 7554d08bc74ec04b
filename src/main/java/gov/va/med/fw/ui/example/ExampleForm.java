/*
 * A Struts form bean that holds the two request fields as raw strings. The amount is checked by
 * ExampleAction.validateAction, and jobName is carried over to the search's QueryInfo.
 */
package gov.va.med.fw.ui.example;

import gov.va.med.fw.ui.struts.AbstractForm;

/**
 * The example's form: a job name to search for and an amount shown back as currency.
 */
public class ExampleForm extends AbstractForm {

	private static final long serialVersionUID = 2402750418396359520L;

	private String jobName;

	private String amount;

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
