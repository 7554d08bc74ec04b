/*
 * Specializes the simple lookup user type so that returnedClass reports JobStatus.
 */
package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.batchprocess.model.JobStatus;

public class JobStatusUserType extends AbstractSimpleLookupUserType {
	@Override
	public Class returnedClass() {
		return JobStatus.class;
	}

}
