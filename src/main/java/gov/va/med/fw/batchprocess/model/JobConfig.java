/*
 * Holds a batch job's stored settings, including its list of e-mail recipients.
 */
package gov.va.med.fw.batchprocess.model;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Settings of a batch job kept in the database, such as who gets its statistics by e-mail.
 */
public class JobConfig extends AbstractKeyedEntity {

	private static final long serialVersionUID = 4017722718522546839L;

	private String jobName;
	private String jobGroup;
	private String emailDistributionList;

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobGroup() {
		return jobGroup;
	}

	public void setJobGroup(String jobGroup) {
		this.jobGroup = jobGroup;
	}

	/** Addresses separated by commas, semicolons or blanks. */
	public String getEmailDistributionList() {
		return emailDistributionList;
	}

	public void setEmailDistributionList(String emailDistributionList) {
		this.emailDistributionList = emailDistributionList;
	}

	public List getEmailsAsList() {
		List emails = new ArrayList();
		// StringTokenizer also splits on tabs and line ends and skips runs of separators, so "a;b,
		// c" gives a, b, c. A null list gives an empty list.
		for (StringTokenizer t = new StringTokenizer(emailDistributionList == null ? "" : emailDistributionList, ",; \t\n"); t.hasMoreTokens();)
			emails.add(t.nextToken());
		return emails;
	}
}
