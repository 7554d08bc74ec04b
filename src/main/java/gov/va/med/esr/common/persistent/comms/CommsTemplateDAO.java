/*
 * Declares lookup of letter templates by id, or as lists by letter type or by form number, and
 * insertion of a template.
 */
package gov.va.med.esr.common.persistent.comms;

import gov.va.med.esr.common.model.comms.CommsTemplate;
import gov.va.med.fw.persistent.DAOException;

import java.math.BigDecimal;
import java.util.List;

public interface CommsTemplateDAO
{
	public CommsTemplate findTemplateById(BigDecimal tmplId) throws DAOException;
	public List findTemplateListByLetterType(String letterTypeId ) throws DAOException;
	public List findTemplateListByFormNumber(String formNumber ) throws DAOException;
	public void insert(CommsTemplate template) throws DAOException;

}
