/*
 * Reads online applications by named query, by primary key and by a paged search. find pairs the
 * count query VOAApplication_CountPending with the row query VOAApplication_GetPending, copies the
 * row query's aliased columns onto VOASearchResultBean properties, and lets PaginatedQueryExecutor
 * page the result.
 */
package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.person.VOAApplication;
import gov.va.med.esr.common.persistent.person.VOAApplicationDAO;
import gov.va.med.esr.service.VOASearchResultBean;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.transform.Transformers;

/**
 * Online applications: by person, by id, the resubmitted ones, and the pending ones paged.
 */
public class VOAApplicationDAOImpl extends GenericDAOImpl implements VOAApplicationDAO {

	private static final long serialVersionUID = -1744539616480921630L;

	public List getByPersonId(BigDecimal personId) throws DAOException {
		return findByNamedQueryAndNamedParam("VOAApplication_GetByPersonId", "personId", personId);
	}

	public VOAApplication getByApplicationId(BigDecimal applicantId) throws DAOException {
		try {
			// HibernateTemplate.get returns null when no application has the id; runtime failures
			// are wrapped so callers only see DAOException.
			return (VOAApplication) getHibernateTemplate().get(VOAApplication.class, applicantId);
		} catch (RuntimeException e) {
			throw new DAOException("Failed to get VOA application " + applicantId, e);
		}
	}

	public List getVOAResubmissionApplications() throws DAOException {
		return findByNamedQuery("VOAApplication_GetResubmitted", null);
	}

	public List find(final SearchQueryInfo searchQueryInfo) throws DAOException, MaxRecordsExceededException {
		try {
			return (List) execute(new AbstractDAOAction() {
				protected Object execute(Session session) throws DAOException {
					return new PaginatedQueryExecutor(session.getNamedQuery("VOAApplication_CountPending"), session
							.getNamedQuery("VOAApplication_GetPending").setResultTransformer(Transformers.aliasToBean(VOASearchResultBean.class)), searchQueryInfo).executeQuery();
				}
			});
		} catch (DAOException e) {
			// A MaxRecordsExceededException found beneath the DAOException is rethrown alone, so
			// callers can catch the narrower type.
			MaxRecordsExceededException max = (MaxRecordsExceededException) getRootExceptionOfType(e, MaxRecordsExceededException.class);
			throw max != null ? max : e;
		}
	}
}
