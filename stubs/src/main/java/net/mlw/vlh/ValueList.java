// Stands in for ValueList's net.mlw.vlh.ValueList (not served on Maven Central): the rows of one page.
package net.mlw.vlh;

import java.util.List;

public interface ValueList {

	List getList();

	ValueListInfo getValueListInfo();
}
