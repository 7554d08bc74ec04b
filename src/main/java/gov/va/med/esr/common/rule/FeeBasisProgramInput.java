/*
 * Declares what the rules need for fee basis programs: program, treatment type and authorization
 * from and to dates, each with a veteran-prefixed form, plus a merge call and two facility reads.
 */
package gov.va.med.esr.common.rule;

import gov.va.med.esr.common.model.lookup.FeeBasisProgram;
import gov.va.med.esr.common.model.lookup.FeeBasisTreatmentType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

public interface FeeBasisProgramInput extends BaseInput {

    public FeeBasisProgram getFeeBasisProgram();
    public FeeBasisProgram getVeteranFeeBasisProgram();
    public FeeBasisTreatmentType getFeeBasisTreatmentType();
    public FeeBasisTreatmentType getVeteranFeeBasisTreatmentType();
    public Date getAuthorizationFromDate();
    public Date getVeteranAuthorizationFromDate();
    public Date getAuthorizationToDate();
    public Date getVeteranAuthorizationToDate();
    /**
     * The only method here that declares ServiceException rather than a rule exception.
     */
    public void mergeFeeBasisProgram() throws ServiceException;
    @Override
    public VAFacility getSendingFacility();
    public VAFacility getReportingFacility();

}
