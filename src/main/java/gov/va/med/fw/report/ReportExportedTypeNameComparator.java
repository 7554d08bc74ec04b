/*
 * Orders ReportExportedType lookups by their description strings. If either argument is null, is
 * not a ReportExportedType, or has a null description, compare returns 0 and treats the pair as
 * equal.
 */
package gov.va.med.fw.report;

import java.io.Serializable;
import java.util.Comparator;

class ReportExportedTypeNameComparator implements Comparator, Serializable
{
	private static final long serialVersionUID = 6562479937547812959L;

	public int compare(Object pObject1, Object pObject2)
	{
		String name1 = pObject1 != null && pObject1 instanceof ReportExportedType
		? ((ReportExportedType) pObject1).getDescription()
		: null;

		String name2 = pObject2 != null && pObject2 instanceof ReportExportedType
		? ((ReportExportedType) pObject2).getDescription()
		: null;

		return name1 != null && name2 != null ? name1.compareTo(name2) : 0;
	}
}
