/*
 * A persistent log entry for one letter, with the person's id, mailing details and two link sets.
 * Statuses and error reasons are added only through the add methods, which wrap each value in a
 * link pointing back to this entry. The sets are created lazily, so a new entry never hands out a
 * null set. isMailedByAAC scans the status links for the mailed code, and clone makes a deep copy
 * by serialization.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.ComAACErrorType;
import gov.va.med.esr.common.model.lookup.ComAACRejectReasonType;
import gov.va.med.esr.common.model.lookup.ComMailingStatusType;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Log entry of one letter sent to a person, with the mailing statuses and AAC error reasons the
 * mailer reported for it.
 */
public class CommsLogEntry extends AbstractKeyedEntity implements Cloneable {

	private static final long serialVersionUID = -1079134367426330174L;

	/**
	 * Raw id. The typed key is built from it on demand by getPersonIdEntityKey.
	 */
	private BigDecimal personId;
	private Boolean sentToIVM;
	private Date mailingDate;
	private String remailIndicator;
	private ComAACRejectReasonType code1RejectReason;
	/**
	 * A Boolean that may be null. The getter turns null into false.
	 */
	private Boolean cancelledByHec;
	private String barcode;
	/**
	 * Both sets hold link objects, not the lookup values themselves, and are only read through the
	 * lazy getters below.
	 */
	private Set internalMailingStatuses;
	private Set internalAacErrorReasons;

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	/**
	 * @return the key of the person the letter was sent to, or null
	 */
	public PersonIdEntityKey getPersonIdEntityKey() {
		// A new key on each call, or null when no person id is set.
		return personId == null ? null : CommonEntityKeyFactory.createPersonIdEntityKey(personId);
	}

	/**
	 * @return the identifier as text, or null while unsaved
	 */
	public String getCommsLogIdString() {
		// The inherited identifier is null until one is assigned, so this returns null rather than
		// the text "null".
		return getIdentifier() == null ? null : getIdentifier().toString();
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public Boolean getSentToIVM() {
		return sentToIVM;
	}

	public void setSentToIVM(Boolean sentToIVM) {
		this.sentToIVM = sentToIVM;
	}

	public Date getMailingDate() {
		return mailingDate;
	}

	public void setMailingDate(Date mailingDate) {
		this.mailingDate = mailingDate;
	}

	public String getRemailIndicator() {
		return remailIndicator;
	}

	public void setRemailIndicator(String remailIndicator) {
		this.remailIndicator = remailIndicator;
	}

	public ComAACRejectReasonType getCode1RejectReason() {
		return code1RejectReason;
	}

	public void setCode1RejectReason(ComAACRejectReasonType code1RejectReason) {
		this.code1RejectReason = code1RejectReason;
	}

	public boolean isCancelledByHec() {
		// null and FALSE both read as false.
		return Boolean.TRUE.equals(cancelledByHec);
	}

	public void setCancelledByHec(Boolean cancelledByHec) {
		this.cancelledByHec = cancelledByHec;
	}

	/**
	 * @return true once the mailer reported the letter as mailed
	 */
	public boolean isMailedByAAC() {
		// Compares codes rather than object identity, so a status loaded separately still matches.
		// Links whose status is null are skipped, and an entry with no links gives false.
		for (Iterator i = getInternalMailingStatuses().iterator(); i.hasNext();) {
			ComMailingStatusType status = ((MailingStatusLink) i.next()).getMailingStatus();
			if (status != null && ComMailingStatusType.MAILED_BY_CMS.getCode().equals(status.getCode()))
				return true;
		}
		return false;
	}

	public void addMailingStatus(ComMailingStatusType status) {
		// A null status throws IllegalArgumentException before any link is made, so the set never
		// gains a link without a status.
		Validate.notNull(status, "Mailing status cannot be null");
		MailingStatusLink link = new MailingStatusLink();
		// The back-reference ties the link to this entry before it is added to the set.
		link.setCommsLog(this);
		link.setMailingStatus(status);
		getInternalMailingStatuses().add(link);
	}

	public void addAacErrorReason(ComAACErrorType errorType) {
		// A null type is rejected the same way as a null mailing status.
		Validate.notNull(errorType, "AAC error type cannot be null");
		AacErrorReasonLink link = new AacErrorReasonLink();
		link.setCommsLog(this);
		link.setAacErrorType(errorType);
		getInternalAacErrorReasons().add(link);
	}

	/**
	 * @return a deep copy made by serialization
	 */
	public Object clone() {
		// Everything reachable from this entry, including the link sets and their back-references,
		// is copied, and the copy keeps the same identifier. Any reachable object that is not
		// serializable makes commons-lang throw SerializationException.
		return SerializationUtils.clone(this);
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		// Only these four fields follow the superclass's output; the barcode, the flags and the
		// link sets are not shown.
		builder.append("personId", personId).append("mailingDate", mailingDate).append("remailIndicator", remailIndicator)
				.append("sentToIVM", sentToIVM);
	}

	private Set getInternalMailingStatuses() {
		// Creates the set on first use, so the add methods and isMailedByAAC never see null.
		return internalMailingStatuses == null ? internalMailingStatuses = new HashSet() : internalMailingStatuses;
	}

	private void setInternalMailingStatuses(Set internalMailingStatuses) {
		this.internalMailingStatuses = internalMailingStatuses;
	}

	private Set getInternalAacErrorReasons() {
		// Lazily created in the same way as the mailing status set.
		return internalAacErrorReasons == null ? internalAacErrorReasons = new HashSet() : internalAacErrorReasons;
	}

	private void setInternalAacErrorReasons(Set internalAacErrorReasons) {
		this.internalAacErrorReasons = internalAacErrorReasons;
	}
}
