/*
 * Adapts the library's fixed-width format to this DataFormat, passing the widths to it unchanged.
 */
package gov.va.med.fw.io;

/**
 * Fields of fixed widths: values are padded with blanks or cut to their width.
 */
public class FixedWidthFormat extends com.infomata.data.FixedWidthFormat implements DataFormat {

	public FixedWidthFormat(int[] widths) {
		super(widths);
	}
}
