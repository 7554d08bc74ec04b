/*
 * Holds the report criteria of one extract file: a fixed Type and named record counts that
 * setCount stores in the order they are set. getRecords turns the counts into name and value rows
 * for the report, resolving each name through the MessageSource when one is given. Subclasses add
 * typed setters over setCount.
 */
package gov.va.med.esr.common.report.data;

import gov.va.med.fw.report.data.QueryCriteria;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.context.MessageSource;

/**
 * Criteria of the report of an OPP extract file: the file type and the record counts of the run.
 */
public class CommonExtractFileCriteria implements QueryCriteria {

	private static final long serialVersionUID = 4386510931284457793L;

	/**
	 * The private Type constructor makes these constants the only types; Type has no equals, so
	 * types compare by identity.
	 */
	public static final Type MAIN_FILE = new Type("Main File");
	public static final Type ELIGIBILITY_FILE = new Type("Eligibility");
	public static final Type PERIODOFSERVICE_FILE = new Type("PeriodOfService");
	public static final Type RATEDDISABILITIES_FILE = new Type("RatedDisability");
	public static final Type COMBATEPISODES_FILE = new Type("CombatEpisode");

	private final Type type;
	/**
	 * Transient, so it is not serialized and is null after deserialization, in which case
	 * getRecords shows the raw names.
	 */
	private final transient MessageSource messageSource;
	/**
	 * LinkedHashMap keeps the order in which counts were first set, which becomes the row order of
	 * getRecords; setting a name again replaces its value but keeps its place.
	 */
	private final Map counts = new LinkedHashMap();

	public CommonExtractFileCriteria(Type type, MessageSource messageSource) {
		this.type = type;
		this.messageSource = messageSource;
	}

	public Type getType() {
		return type;
	}

	public void setRecords(Integer records) {
		setCount("records", records);
	}

	protected void setCount(String name, Integer count) {
		counts.put(name, count);
	}

	/**
	 * @return one record (name, value) per count in the order set; names are resolved as message codes
	 */
	public List getRecords() {
		List records = new ArrayList();
		for (Iterator i = counts.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			String name = (String) e.getKey();
			Map record = new HashMap();
			// The name is also the default message, so a code with no message shows the name
			// itself.
			record.put("name", messageSource == null ? name : messageSource.getMessage(name, null, name, Locale.getDefault()));
			record.put("value", e.getValue());
			records.add(record);
		}
		return records;
	}

	public String toString() {
		// For example, a main file with 10 records prints as "Main File{records=10}".
		return type.getName() + counts;
	}

	/**
	 * The kind of extract file.
	 */
	public static class Type implements Serializable {

		private static final long serialVersionUID = -6180733316722960812L;

		private final String name;

		private Type(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
