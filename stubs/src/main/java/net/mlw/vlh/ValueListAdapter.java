// Stands in for ValueList's net.mlw.vlh.ValueListAdapter (not served on Maven Central).
package net.mlw.vlh;

public interface ValueListAdapter {

	/** Adapter type flag: the adapter returns all the rows and the handler cuts out the page. */
	int DO_PAGE = 2;

	ValueList getValueList(String name, ValueListInfo info);

	int getAdapterType();
}
