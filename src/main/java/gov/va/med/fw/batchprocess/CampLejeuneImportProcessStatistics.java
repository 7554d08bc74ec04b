/*
 * Gathers, besides the inherited counts, two pipe-separated detail texts for one import: one line
 * per record whose priority changed and one per record that failed. Each file's completion takes
 * both texts, which also cuts each buffer back to its header.
 */
package gov.va.med.fw.batchprocess;

/**
 * Statistics of a CLEAR import: besides the counts, the detail lines of the records processed
 * (veteran identifiers, priority before and after) and of those that failed (identifiers,
 * reason), each text starting with its header line. Each file's completion reads them once.
 */
public class CampLejeuneImportProcessStatistics extends ProcessStatistics {

	private static final long serialVersionUID = 6214830571190362513L;

	private final StringBuffer detailSuccess = new StringBuffer("|Last Name|First Name|SSN|Date of Birth|ICN|Previous Priority|New Priority\n");
	private final StringBuffer detailUnsuccess = new StringBuffer("|Last Name|First Name|SSN|Date of Birth|ICN|Reason\n");

	public synchronized void addDetailSuccess(String veteranIdentifiers, String oldPriority, String newPriority) {
		detailSuccess.append(veteranIdentifiers).append('|').append(oldPriority).append('|').append(newPriority).append('\n');
	}

	/**
	 * Adds the line; a reason that does not end the line is given its line end.
	 */
	public synchronized void addDetailUnsuccess(String veteranIdentifiers, String reason) {
		detailUnsuccess.append(veteranIdentifiers).append('|').append(reason);
		// A reason that already ends in a line end gets no second one, so "x\n" and "x" both give
		// one line. A null reason is appended as the text null, then a line end.
		if (reason == null || !reason.endsWith("\n"))
			detailUnsuccess.append('\n');
	}

	/**
	 * @return the header and the lines added since the last call (one file's lines); the text starts anew
	 */
	public synchronized String getDetailSuccess() {
		return take(detailSuccess);
	}

	/**
	 * @return the header and the lines added since the last call (one file's lines); the text starts anew
	 */
	public synchronized String getDetailUnsuccess() {
		return take(detailUnsuccess);
	}

	private static String take(StringBuffer detail) {
		String text = detail.toString();
		// Keeps only the header, since indexOf finds its line end. With a header and two lines,
		// the caller gets all three and the buffer drops back to the header. A second call at once
		// returns the header alone.
		detail.setLength(detail.indexOf("\n") + 1);
		return text;
	}
}
