/*
 * Defines the data for one letter transmission: barcode, form number, case number, income year and
 * mailing address, plus XML output, validation and a POA list. DocumentBuilder.build requires one
 * to be set.
 */
package gov.va.med.esr.common.builder.comms;

import java.util.List;

public interface ITransmission {

	public String getBarcodeData();

	public void setBarcodeData(String barcodeData);

	public String getFormNumber();

	public void setFormNumber(String formNumber);

	public String getCaseNumber();

	public void setCaseNumber(String caseNumber);

	public String getIncomeYear();

	public void setIncomeYear(String incomeYear);

	public String getMailingAddress();

	public void setMailingAddress(String mailingAddress);

	public String externalizeAsXml();

	public boolean validate();

	public List getPOAsWithAddresses();

}
