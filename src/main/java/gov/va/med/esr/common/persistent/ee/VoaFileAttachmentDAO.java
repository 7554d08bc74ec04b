/*
 * Declares lookups of VOA file attachments by person or application id, saving an attachment, and
 * linking attachments to a person.
 */
package gov.va.med.esr.common.persistent.ee;

import gov.va.med.esr.common.model.ee.VoaFileAttachment;
import gov.va.med.fw.persistent.DAOException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public interface VoaFileAttachmentDAO extends Serializable {
    
    List findVoaAttachmentByPersonId(BigDecimal personId) throws DAOException;
    
    List findVoaAttachmentByApplicationId(BigDecimal applicationId) throws DAOException;
    
    void updateAttachmentAttributes(VoaFileAttachment voaAttach) throws DAOException;
    
    /**
     * Attachments are matched by message control id, not by attachment id.
     */
    void updateVoaAttachmentWithPersonId(String msgCtrlId, BigDecimal personId) throws DAOException;

}
