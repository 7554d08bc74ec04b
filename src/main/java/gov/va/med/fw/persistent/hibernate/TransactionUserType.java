/*
 * Specializes the simple lookup user type so that returnedClass reports TransactionType.
 */
package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.model.lookup.TransactionType;

public class TransactionUserType extends AbstractSimpleLookupUserType {
	@Override
	public Class returnedClass() {
		return TransactionType.class;
	}

}
