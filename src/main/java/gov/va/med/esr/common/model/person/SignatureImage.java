/*
 * Keyed entity holding an income year, the submitting facility, a signature indicator, an image id
 * number and a date. All of them are set and read without checks or links between them.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.SignatureIndicator;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A person's signature on the financial assessment of an income year, as an image a site submitted.
 */
public class SignatureImage extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2794826106474460352L;

	/**
	 * An Integer, so the income year may be null.
	 */
	private Integer incomeYear;
	private VAFacility siteSubmittingImage;
	private SignatureIndicator signatureIndicator;
	/**
	 * Stored as text, so leading zeros and non-digit characters are kept as given.
	 */
	private String imageIdNumber;
	private Date dateIndex;

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public VAFacility getSiteSubmittingImage() {
		return siteSubmittingImage;
	}

	public void setSiteSubmittingImage(VAFacility siteSubmittingImage) {
		this.siteSubmittingImage = siteSubmittingImage;
	}

	public SignatureIndicator getSignatureIndicator() {
		return signatureIndicator;
	}

	public void setSignatureIndicator(SignatureIndicator signatureIndicator) {
		this.signatureIndicator = signatureIndicator;
	}

	public String getImageIdNumber() {
		return imageIdNumber;
	}

	public void setImageIdNumber(String imageIdNumber) {
		this.imageIdNumber = imageIdNumber;
	}

	/**
	 * @return the date the signature was given
	 */
	public Date getDateIndex() {
		return dateIndex;
	}

	public void setDateIndex(Date dateIndex) {
		this.dateIndex = dateIndex;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Appends the year, indicator, image id and date after the base fields; the submitting
		// site is left out of the string form.
		builder.append("incomeYear", incomeYear).append("signatureIndicator", signatureIndicator).append("imageIdNumber", imageIdNumber)
				.append("dateIndex", dateIndex);
	}
}
