/*
 * Holds the counters of one run, which spawned tasks update concurrently. exportAsCSV turns the
 * bean's properties into a URL-encoded text, and importFromCSV rebuilds them on a fresh instance,
 * so the statistics can be stored as a single string. Subclasses add properties that take part
 * without extra code, as long as they have a getter and a setter.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.model.AbstractEntity;

import java.beans.PropertyDescriptor;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Counts of one run of a process. Successful and error records also count towards the total.
 * exportAsCSV writes every read/write text, number, boolean and date property (subclass ones
 * included) as name=value pairs that importFromCSV reads back.
 */
public class ProcessStatistics extends AbstractEntity {

	private static final long serialVersionUID = -4045963574935592402L;

	/**
	 * Values are URL-encoded, so a comma or "=" inside a value cannot break the name=value pairs.
	 */
	private static final String ENCODING = "UTF-8";

	private String processName;
	private Date processingStartDate;
	private Date processingEndDate;
	private String executedOnServer;
	private boolean wasInterrupted;
	private int numberOfSuccessfulRecords;
	private int numberOfErrorRecords;
	/**
	 * The increment methods keep this total at least as large as the successful plus error counts.
	 * The setters do not enforce that.
	 */
	private int numberOfTotalRecords;

	public void incrementNumberOfSuccessfulRecords() {
		incrementNumberOfSuccessfulRecords(1);
	}

	/**
	 * Synchronized, so the two fields move together when several tasks report on shared
	 * statistics.
	 */
	public synchronized void incrementNumberOfSuccessfulRecords(int count) {
		numberOfSuccessfulRecords += count;
		numberOfTotalRecords += count;
	}

	public void incrementNumberOfErrorRecords() {
		incrementNumberOfErrorRecords(1);
	}

	public synchronized void incrementNumberOfErrorRecords(int count) {
		numberOfErrorRecords += count;
		numberOfTotalRecords += count;
	}

	/**
	 * For records that count towards the total but as neither success nor error.
	 */
	public synchronized void incrementNumberOfTotalRecords(int count) {
		numberOfTotalRecords += count;
	}

	public boolean containsErrors() {
		return numberOfErrorRecords > 0;
	}

	/** @return true when the total is a non-zero multiple of mod */
	public boolean isTotalNumberMod(int mod) {
		// A total of 0 gives false; 200 with mod 100 gives true; 250 with mod 100 gives false. A
		// zero mod with a non-zero total throws ArithmeticException.
		return numberOfTotalRecords != 0 && numberOfTotalRecords % mod == 0;
	}

	/** Hook for subclasses to add the counters they declare from other statistics. */
	protected void appendStats(ProcessStatistics stats) {
	}

	public String exportAsCSV() throws Exception {
		StringBuffer csv = new StringBuffer();
		PropertyDescriptor[] properties = PropertyUtils.getPropertyDescriptors(this);
		for (int i = 0; i < properties.length; i++) {
			// Skips read-only properties, such as getClass, since import could not set them back.
			if (properties[i].getReadMethod() == null || properties[i].getWriteMethod() == null)
				continue;
			Object value = properties[i].getReadMethod().invoke(this, (Object[]) null);
			// A null value fails every instanceof test and is left out, so it stays at its default
			// after import.
			if (!(value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Date))
				continue;
			// A date is written as its milliseconds since the epoch, which import parses with
			// Long.parseLong.
			String text = value instanceof Date ? String.valueOf(((Date) value).getTime()) : value.toString();
			// A comma goes before every pair but the first. With three successes and name "Load
			// A", the text holds processName=Load+A and numberOfSuccessfulRecords=3 separated by a
			// comma.
			csv.append(csv.length() == 0 ? "" : ",").append(properties[i].getName()).append('=').append(URLEncoder.encode(text, ENCODING));
		}
		return csv.toString();
	}

	/**
	 * Sets the properties named in a string exportAsCSV made; unknown names are skipped.
	 */
	public void importFromCSV(String csv) throws Exception {
		// A null text is read as empty, so nothing is changed.
		for (StringTokenizer pairs = new StringTokenizer(csv == null ? "" : csv, ","); pairs.hasMoreTokens();) {
			String pair = pairs.nextToken();
			int eq = pair.indexOf('=');
			String name = pair.substring(0, eq);
			String text = URLDecoder.decode(pair.substring(eq + 1), ENCODING);
			// Unknown or read-only names are skipped, so text from a subclass with more properties
			// can be read into a base instance.
			if (!PropertyUtils.isWriteable(this, name))
				continue;
			Class type = PropertyUtils.getPropertyType(this, name);
			// A Date property is built from the milliseconds. Other types go through ConvertUtils,
			// so "3" becomes an int 3 and "true" a boolean.
			PropertyUtils.setProperty(this, name, Date.class.isAssignableFrom(type) ? new Date(Long.parseLong(text)) : ConvertUtils.convert(text, type));
		}
	}

	protected void buildToString(ToStringBuilder builder) {
		builder.append("processName", processName).append("processingStartDate", processingStartDate)
				.append("processingEndDate", processingEndDate).append("executedOnServer", executedOnServer)
				.append("wasInterrupted", wasInterrupted).append("numberOfTotalRecords", numberOfTotalRecords)
				.append("numberOfSuccessfulRecords", numberOfSuccessfulRecords).append("numberOfErrorRecords", numberOfErrorRecords);
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public Date getProcessingStartDate() {
		return processingStartDate;
	}

	public void setProcessingStartDate(Date processingStartDate) {
		this.processingStartDate = processingStartDate;
	}

	public Date getProcessingEndDate() {
		return processingEndDate;
	}

	public void setProcessingEndDate(Date processingEndDate) {
		this.processingEndDate = processingEndDate;
	}

	public String getExecutedOnServer() {
		return executedOnServer;
	}

	public void setExecutedOnServer(String executedOnServer) {
		this.executedOnServer = executedOnServer;
	}

	public boolean isWasInterrupted() {
		return wasInterrupted;
	}

	public void setWasInterrupted(boolean wasInterrupted) {
		this.wasInterrupted = wasInterrupted;
	}

	public int getNumberOfSuccessfulRecords() {
		return numberOfSuccessfulRecords;
	}

	public void setNumberOfSuccessfulRecords(int numberOfSuccessfulRecords) {
		this.numberOfSuccessfulRecords = numberOfSuccessfulRecords;
	}

	public int getNumberOfErrorRecords() {
		return numberOfErrorRecords;
	}

	public void setNumberOfErrorRecords(int numberOfErrorRecords) {
		this.numberOfErrorRecords = numberOfErrorRecords;
	}

	public int getNumberOfTotalRecords() {
		return numberOfTotalRecords;
	}

	public void setNumberOfTotalRecords(int numberOfTotalRecords) {
		this.numberOfTotalRecords = numberOfTotalRecords;
	}
}
