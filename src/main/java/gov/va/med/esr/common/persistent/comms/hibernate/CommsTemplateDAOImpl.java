/*
 * Reads letter templates by primary key, by letter type code and by form number, and saves new
 * templates. List lookups return every matching row unchanged.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.CommsTemplate;
import gov.va.med.esr.common.persistent.comms.CommsTemplateDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.math.BigDecimal;
import java.util.List;

/**
 * Letter templates by id, letter type (ComLetterType code) and form number.
 */
public class CommsTemplateDAOImpl extends GenericDAOImpl implements CommsTemplateDAO {

	private static final long serialVersionUID = 4490126785716541232L;

	public CommsTemplate findTemplateById(BigDecimal tmplId) throws DAOException {
		// HibernateTemplate.get returns null when the id has no template.
		return (CommsTemplate) getHibernateTemplate().get(CommsTemplate.class, tmplId);
	}

	public List findTemplateListByLetterType(String letterTypeId) throws DAOException {
		// The letter type is bound as a string code, not as a key.
		return findByNamedQueryAndNamedParam("commsTemplateQuery_byLetterType", "letterType", letterTypeId);
	}

	public List findTemplateListByFormNumber(String formNumber) throws DAOException {
		return findByNamedQueryAndNamedParam("commsTemplateQuery_byFormNumber", "formNumber", formNumber);
	}

	/**
	 * Delegates to the inherited saveObject.
	 */
	public void insert(CommsTemplate template) throws DAOException {
		saveObject(template);
	}
}
