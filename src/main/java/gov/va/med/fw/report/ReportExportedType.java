/*
 * Lookup of report output formats. Each Code constant carries a code and an alias, and the alias
 * names the exporter component that ConfigurableReportBuilder fetches. So XLS, HTML and RTF have
 * numeric codes but textual aliases. getByCode resolves a Code from its code string through
 * AbstractCode. getNameComparator exposes one shared comparator that orders lookups by
 * description.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;

import java.util.Comparator;

public class ReportExportedType extends AbstractNamedActiveLookup {
	private static final long serialVersionUID = 4475659832930935535L;

	public static class Code extends AbstractCode {
		private static final long serialVersionUID = -5907227319716834503L;

		protected Code(String code) {
			super(code);
		}

		protected Code(String code, String alias) {
			super(code, alias);
		}

		public static Code getByCode(String code) {
			return (Code) AbstractCode.getCode(Code.class, code);
		}
	}

	public static final Code PDF = new Code("PDF", "PDF");
	public static final Code CSV = new Code("CSV", "CSV");
	public static final Code XLS = new Code("3", "XLS");
	public static final Code HTML = new Code("4", "HTML");
	public static final Code RTF = new Code("5", "RTF");

	private static Comparator nameComparator = new ReportExportedTypeNameComparator();

	private ReportExportedType() {
	}

	public static Comparator getNameComparator() {
		return nameComparator;
	}
}
