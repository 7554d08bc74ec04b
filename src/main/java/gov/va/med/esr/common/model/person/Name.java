/*
 * Holds one typed name with family, given and middle names, prefix and suffix, plus a static
 * lookup that returns the first name with a given type code from a set. Person uses that lookup
 * over its names to find the legal and alias names, and Association holds a Name as its
 * representative name.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A typed name (legal, alias, ...) of a person or a representative.
 */
public class Name extends AbstractKeyedEntity {

	private static final long serialVersionUID = -2311858604563347285L;

	private NameType type;
	private String familyName;
	private String givenName;
	private String middleName;
	private String prefix;
	private String suffix;

	public NameType getType() {
		return type;
	}

	public void setType(NameType type) {
		this.type = type;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * @return the first name in the set whose type has the given code, or null
	 */
	public static Name getNameOfType(Set names, String typeCode) {
		// A null set leaves the iterator null, so the loop body never runs and the result is null.
		for (Iterator i = names == null ? null : names.iterator(); i != null && i.hasNext();) {
			Name name = (Name) i.next();
			// Entries with a null name, type or code are skipped, and a null typeCode never
			// matches. With two names of the same type, the set's iteration order picks one.
			if (name != null && name.getType() != null && name.getType().getCode() != null && name.getType().getCode().equals(typeCode))
				return name;
		}
		return null;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("type", type).append("familyName", familyName).append("givenName", givenName).append("middleName", middleName)
				.append("prefix", prefix).append("suffix", suffix);
	}
}
