/*
 * Holds the fields shared by every handbook response row and checks them together with the
 * subclass's own field, which each subclass supplies through getResponseValue. A subclass adds one
 * field and that hook; validation and toString then cover it with no further code.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.model.AbstractEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The fields every row of a handbook mailing response file from CMS starts with: the mail queue entry's UID, the
 * veteran id (ICN with checksum) and the product (form) number; the file's own field follows them.
 */
public abstract class HandbookMailingResponseFileData extends AbstractEntity {

	private static final long serialVersionUID = 6215570153328840121L;

	private String UID;
	private String VPID;
	private String prodNumText;

	/** @return a message for each required field that is blank, the file's own field last */
	public List validateData() {
		List invalid = new ArrayList();
		// The values and names arrays are paired by index; a new field must go into both at the
		// same position.
		String[] values = { UID, VPID, prodNumText, getResponseValue() };
		String[] names = { "UID", "VPID", "prodNumText", "response" };
		// Blank means null, empty or whitespace only; e.g. UID "12", VPID blank, prodNumText null
		// and response "x" give ["Missing VPID", "Missing prodNumText"], and an empty list means
		// the row is complete.
		for (int i = 0; i < values.length; i++)
			if (StringUtils.isBlank(values[i]))
				invalid.add("Missing " + names[i]);
		return invalid;
	}

	/** @return the file's own field */
	protected abstract String getResponseValue();

	protected void buildToString(ToStringBuilder tsb) {
		tsb.append("UID", UID).append("VPID", VPID).append("prodNumText", prodNumText).append("response", getResponseValue());
	}

	public String getUID() {
		return UID;
	}

	public void setUID(String uid) {
		UID = uid;
	}

	public String getVPID() {
		return VPID;
	}

	public void setVPID(String vpid) {
		VPID = vpid;
	}

	public String getProdNumText() {
		return prodNumText;
	}

	public void setProdNumText(String prodNumText) {
		this.prodNumText = prodNumText;
	}
}
