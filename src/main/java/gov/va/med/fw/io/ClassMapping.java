/*
 * Holds the settings for one row class: the bean class, its field meta data in file order, and a
 * flag for a section header on its own line. getFieldMetaData scans that list by name on each
 * call.
 */
package gov.va.med.fw.io;

import java.util.Iterator;
import java.util.List;

/**
 * Maps a class to the fields of a file row, in file order.
 */
public class ClassMapping {

	private Class targetClass;
	private List fieldsMetaData;
	private boolean sectionHeaderOnSeparateLine;

	public Class getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class targetClass) {
		this.targetClass = targetClass;
	}

	/** @return the FileFieldMetaData of the fields */
	public List getFieldsMetaData() {
		return fieldsMetaData;
	}

	public void setFieldsMetaData(List fieldsMetaData) {
		this.fieldsMetaData = fieldsMetaData;
	}

	public boolean hasFieldsMetaData() {
		return fieldsMetaData != null && !fieldsMetaData.isEmpty();
	}

	/** @return the field of that name, or null */
	public FileFieldMetaData getFieldMetaData(String name) {
		// A null list gives null instead of failing, and with duplicate names the first one wins.
		// name must not be null once the list has entries.
		for (Iterator i = fieldsMetaData == null ? null : fieldsMetaData.iterator(); i != null && i.hasNext();) {
			FileFieldMetaData meta = (FileFieldMetaData) i.next();
			if (name.equals(meta.getName()))
				return meta;
		}
		return null;
	}

	public boolean isSectionHeaderOnSeparateLine() {
		return sectionHeaderOnSeparateLine;
	}

	public void setSectionHeaderOnSeparateLine(boolean sectionHeaderOnSeparateLine) {
		this.sectionHeaderOnSeparateLine = sectionHeaderOnSeparateLine;
	}
}
