// Stands in for ValueList's net.mlw.vlh.DefaultListBackedValueList (not served on Maven Central).
package net.mlw.vlh;

import java.util.List;

public class DefaultListBackedValueList implements ValueList {

	private final List list;

	private final ValueListInfo info;

	public DefaultListBackedValueList(List list, ValueListInfo info) {
		this.list = list;
		this.info = info;
	}

	public List getList() {
		return list;
	}

	public ValueListInfo getValueListInfo() {
		return info;
	}
}
