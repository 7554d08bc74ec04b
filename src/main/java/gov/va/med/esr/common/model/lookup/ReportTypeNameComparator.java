/*
 * Orders ReportType objects by description with String.compareTo, and is itself Serializable.
 */
package gov.va.med.esr.common.model.lookup;

import java.io.Serializable;
import java.util.Comparator;

class ReportTypeNameComparator implements Comparator, Serializable
{

	private static final long serialVersionUID = 6562479937547812959L;

	/**
	 * Returns 0 when either side is null, is not a ReportType, or has a null description.
	 * Otherwise the descriptions decide: "Annual" against "Weekly" gives a negative result.
	 */
	public int compare(Object pObject1, Object pObject2)
    {
		String name1 = null;
		String name2 = null;

        name1 = pObject1 != null && pObject1 instanceof ReportType ? ((ReportType)pObject1).getDescription() : null;
        name2 = pObject2 != null && pObject2 instanceof ReportType ? ((ReportType)pObject2).getDescription() : null;

        //See if we can compare the ReportTypes
        if(name1 != null && name2 != null)
        {
            return name1.compareTo(name2);
        }
        else
        {
            return 0;
        }
    }

}
