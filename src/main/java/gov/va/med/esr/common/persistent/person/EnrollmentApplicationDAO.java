/*
 * Declares enrollment application reads by ICN: the application itself, the in-process person data
 * as a Hibernate SerializableClob, and a list of application status codes.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.EnrollmentApplication;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;

import java.util.List;

import org.hibernate.lob.SerializableClob;

public interface EnrollmentApplicationDAO extends DAOOperations
{
    public EnrollmentApplication getByIcn(String icn)
    throws DAOException;
    
    public SerializableClob getInProcessPersonXmlByIcn(String icn)
    throws DAOException;

    public List getApplicationStatusCodeListByIcn(String icn)
    throws DAOException;

}
