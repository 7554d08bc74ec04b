/*
 * Parses the stored text once into segment objects and answers lookups by segment ID.
 * getSegments() does the parsing on its first call and caches the list in a transient field, so a
 * deserialized message parses its text again. The ID lookups and typed getters all filter that
 * cached list. Each segment's class is found by reflection in the package of MSH, by the segment
 * ID.
 */
package gov.va.med.fw.hl7;

import gov.va.med.fw.hl7.segment.MSH;
import gov.va.med.fw.hl7.segment.ZEN;
import gov.va.med.fw.hl7.segment.ZIE;
import gov.va.med.fw.hl7.segment.ZSP;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * An HL7 v2 message in its pipe-delimited text form. Segments are split at carriage returns (line
 * feeds are accepted too); the field separator and encoding characters are taken from MSH. A
 * segment with a class in package segment is made of that class, any other of Segment.
 */
public class HL7Message extends Message {

	private static final long serialVersionUID = 4153215437630918829L;

	private transient List<Segment> segments;

	public HL7Message(String messageData) {
		super(messageData);
	}

	/**
	 * All segments in message order.
	 */
	public List<Segment> getSegments() throws InvalidMessageException {
		if (segments == null) {
			String data = getMessageData();
			// The separator is the character right after "MSH", and end is its next occurrence
			// from index 4. For "MSH|^~\&|..." end is 8, so the encoding characters are
			// data.substring(4, 8). Null text, text without the "MSH" start, text shorter than 5
			// characters, or text with no second separator gives -1.
			int end = data == null || !data.startsWith("MSH") || data.length() < 5 ? -1 : data.indexOf(data.charAt(3), 4);
			if (end < 0) {
				throw new InvalidMessageException("Not an HL7 message: it must start with an MSH segment");
			}
			String separator = data.substring(3, 4);
			List<Segment> list = new ArrayList<Segment>();
			for (String text : data.split("[\r\n]+")) {
				if (text.length() > 0) {
					// The limit -1 keeps trailing empty fields, so "ZEN|1||" gives
					// ["ZEN","1","",""] and the field indexes match the text.
					String[] fields = text.split(Pattern.quote(separator), -1);
					Segment segment = newSegment(fields[0]);
					segment.init(fields, separator, data.substring(4, end));
					list.add(segment);
				}
			}
			segments = list;
		}
		return segments;
	}

	/**
	 * The segments with this ID, in message order.
	 */
	public List<Segment> getSegments(String id) throws InvalidMessageException {
		List<Segment> result = new ArrayList<Segment>();
		for (Segment segment : getSegments()) {
			if (id.equals(segment.getField(0))) {
				result.add(segment);
			}
		}
		return result;
	}

	/**
	 * The first segment with this ID, or null.
	 */
	public Segment getSegment(String id) throws InvalidMessageException {
		List<Segment> found = getSegments(id);
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Each typed getter casts the first match, so it returns null when the segment is missing. It
	 * depends on a class of that ID existing in the segment package.
	 */
	public MSH getMSHSegment() throws InvalidMessageException {
		return (MSH) getSegment("MSH");
	}

	public ZEN getZENSegment() throws InvalidMessageException {
		return (ZEN) getSegment("ZEN");
	}

	public ZIE getZIESegment() throws InvalidMessageException {
		return (ZIE) getSegment("ZIE");
	}

	public ZSP getZSPSegment() throws InvalidMessageException {
		return (ZSP) getSegment("ZSP");
	}

	public List<Segment> getZRDSegments() throws InvalidMessageException {
		return getSegments("ZRD");
	}

	private Segment newSegment(String id) throws InvalidMessageException {
		if (!id.matches("[A-Z][A-Z0-9]{2}")) {
			throw new InvalidMessageException("Invalid segment ID: " + id);
		}
		// An ID with no class of its name gives a plain Segment. Other reflection failures, such
		// as a class that is not a Segment or cannot be instantiated, become
		// InvalidMessageException.
		try {
			return (Segment) Class.forName(MSH.class.getPackage().getName() + "." + id).newInstance();
		} catch (ClassNotFoundException e) {
			return new Segment();
		} catch (Exception e) {
			throw new InvalidMessageException("Cannot make segment " + id, e);
		}
	}
}
