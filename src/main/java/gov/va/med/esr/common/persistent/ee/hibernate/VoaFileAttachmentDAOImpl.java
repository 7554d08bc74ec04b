/*
 * Stores and queries VoaFileAttachment rows through named Hibernate queries and the generic save
 * operation. Both finders return null rather than an empty list when nothing matches, and neither
 * wraps exceptions, so Spring data access errors reach the caller unchanged. The person link is
 * set by a bulk update on the current session, which only logs a warning when no row changes.
 */
package gov.va.med.esr.common.persistent.ee.hibernate;

import gov.va.med.esr.common.model.ee.VoaFileAttachment;
import gov.va.med.esr.common.persistent.ee.VoaFileAttachmentDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Query;

public class VoaFileAttachmentDAOImpl extends GenericDAOImpl implements VoaFileAttachmentDAO {

    private static final long serialVersionUID = 757631389841938318L;

    private static final String FIND_ATTACHMENT_BY_PERSON_ID = "findAttachmentByPersonId";
    
    private static final String FIND_ATTACHMENT_BY_APPLICATION_ID = "findAttachmentByApplicationId";
    
    private static final String UPDATE_ATTACHMENT_WITH_PERSON_ID = "updateAttachmentWithPersonId";
    
    private static final String PARAM_PERSONID = "personId";
    
    private static final String PARAM_MESCONTROLLID = "msgControlId";

    /*
     *(non-Javadoc)
     * @see gov.va.med.esr.common.persistent.ee.VoaFileAttachmentDAO#findVoaAttachmentByPersonId(java.math.BigDecimal)
     */
    public List findVoaAttachmentByPersonId(BigDecimal personId) throws DAOException {
        
        List results = super.getHibernateTemplate().findByNamedQueryAndNamedParam(FIND_ATTACHMENT_BY_PERSON_ID, PARAM_PERSONID,personId);
        
        // An empty result becomes null, so callers must check for null instead of iterating.
        return (results != null && (!results.isEmpty())) ? results : null;

    }
    
    /*
     *(non-Javadoc)
     * @see gov.va.med.esr.common.persistent.ee.VoaFileAttachmentDAO#findVoaAttachmentByApplicationId(java.math.BigDecimal)
     */
    public List findVoaAttachmentByApplicationId(BigDecimal applicationId) throws DAOException {
        
        List results = super.getHibernateTemplate().findByNamedQueryAndNamedParam(FIND_ATTACHMENT_BY_APPLICATION_ID, "applicationId",applicationId);
        
        return (results != null && (!results.isEmpty())) ? results : null;
        
    }
    
    /*
     *(non-Javadoc)
     * @see gov.va.med.esr.common.persistent.ee.VoaFileAttachmentDAO#updateAttachmentAttributes(gov.va.med.esr.common.model.ee.VoaFileAttachment)
     */
    public void updateAttachmentAttributes(VoaFileAttachment voaAttach) throws DAOException {
        
        // Despite the method name, the whole attachment object is handed to the generic save
        // operation.
        super.saveObject(voaAttach);
        
    }
    
    /*
     *(non-Javadoc)
     * @see gov.va.med.esr.common.persistent.ee.VoaFileAttachmentDAO#updateVoaAttachmentWithPersonId(java.lang.String, java.math.BigDecimal)
     */
    public void updateVoaAttachmentWithPersonId(String msgControlId, BigDecimal personId) throws DAOException {
        // Runs a named bulk update on the current session that sets the person id on attachments
        // carrying the given message control id; as a Hibernate bulk update it bypasses loaded
        // entities, so attachments already in the session are not refreshed.
        Query query = super.getSession().getNamedQuery(UPDATE_ATTACHMENT_WITH_PERSON_ID);
        query.setParameter(PARAM_MESCONTROLLID, msgControlId);
        query.setParameter(PARAM_PERSONID, personId);
        int updateCount = query.executeUpdate();
        // Zero updated rows is not an error: the method returns normally after an optional
        // warning, so callers cannot tell whether any attachment was linked.
        if (updateCount < 1) {
            if (logger.isWarnEnabled()) {
                logger.warn("VoaFileAttachment not updated with persoin: " + personId + " for msgControlId=" + msgControlId);
            }
        }
    }
}
