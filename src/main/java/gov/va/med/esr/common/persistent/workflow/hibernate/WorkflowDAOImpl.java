/*
 * Reads workflow cases with HQL assembled from shared pieces. open() yields a from-and-where
 * clause that leaves out every case with a CLOSED status row and adds the search criteria, and
 * person() appends a filter on the case's person. Each public method then prefixes a select (the
 * case or its count) and, for lists, the due-date order. Every piece writes the named parameters
 * it uses into one map that the calling method creates per call and binds as a whole with
 * setProperties, so a clause and its parameters must come from the same map. The queries run
 * inside AbstractDAOAction callbacks through the inherited execute.
 */
package gov.va.med.esr.common.persistent.workflow.hibernate;

import gov.va.med.esr.common.model.cases.Assignment;
import gov.va.med.esr.common.model.cases.Status;
import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.persistent.workflow.WorkflowDAO;
import gov.va.med.esr.service.WorkflowSearchCriteria;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.util.DateUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Work items (workflow cases): open ones are those whose status is not CLOSED. Searches by criteria,
 * listed, counted and paged (by due date), and per person: open count, newest, matching open cases.
 */
public class WorkflowDAOImpl extends GenericDAOImpl implements WorkflowDAO {

	private static final long serialVersionUID = 4871062352409931726L;

	/**
	 * Ordering by identifier after due date gives cases with equal due dates a fixed order, so
	 * repeated runs and the pages of find list them the same way.
	 */
	private static final String ORDER = " order by c.dueDate, c.identifier";

	public List getWorkItems(WorkflowSearchCriteria searchCriteria) throws DAOException {
		Map params = new HashMap();
		// A max of 0 tells list to set no row limit, so every open case that matches comes back.
		return list("select c" + open(searchCriteria, params) + ORDER, params, 0);
	}

	public int getWorkItemsCount(WorkflowSearchCriteria searchCriteria) throws DAOException {
		Map params = new HashMap();
		// count prefixes "select count(c)" to the same clause, so the number always matches what
		// getWorkItems lists for the same criteria.
		return count(open(searchCriteria, params), params);
	}

	public List find(SearchQueryInfo queryInfo) throws DAOException, MaxRecordsExceededException {
		final SearchQueryInfo info = queryInfo;
		final Map params = new HashMap();
		// Any SearchQueryInfo that is not a WorkflowSearchCriteria passes null, which open()
		// treats as no filter, so every open case is paged.
		final String hql = open(info instanceof WorkflowSearchCriteria ? (WorkflowSearchCriteria) info : null, params);
		try {
			return (List) execute(new AbstractDAOAction() {
				protected Object execute(Session session) throws DAOException {
					// The count query and the ordered list query share one clause and one
					// parameter map, so the total the executor counts and the rows it pages always
					// agree.
					return new PaginatedQueryExecutor(session.createQuery("select count(c)" + hql).setProperties(params), session.createQuery(
							"select c" + hql + ORDER).setProperties(params), info).executeQuery();
				}
			});
		} catch (DAOException e) {
			// execute reports failures wrapped in DAOException; the root
			// MaxRecordsExceededException is pulled out so callers get the declared type, and any
			// other failure is rethrown as it came.
			MaxRecordsExceededException max = (MaxRecordsExceededException) getRootExceptionOfType(e, MaxRecordsExceededException.class);
			throw max != null ? max : e;
		}
	}

	public int getOpenCasesCount(PersonEntityKey personKey) throws DAOException {
		Map params = new HashMap();
		// person() returns an "and" condition, so it must follow open(), whose where clause it
		// extends.
		return count(open(null, params) + person(personKey.getKeyValue(), params), params);
	}

	public WorkflowCase getMostRecentlyCreatedWorkflowItem(PersonEntityKey personKey) throws DAOException {
		Map params = new HashMap();
		// "1 = 1" gives person()'s leading "and" a where clause to attach to; closed cases are
		// included here, unlike in the other per-person queries.
		List cases = list("select c from " + WorkflowCase.class.getName() + " c where 1 = 1" + person(personKey.getKeyValue(), params)
				+ " order by c.createdOn desc, c.identifier desc", params, 1);
		// A person with no cases gives an empty list, and so null.
		return cases.isEmpty() ? null : (WorkflowCase) cases.get(0);
	}

	/**
	 * @return the open cases of the work item's person and case type, the work item itself left out
	 */
	public List getMatchingOpenCasesForAWorkItem(WorkflowCase workFlowCase) throws DAOException {
		Map params = new HashMap();
		// open(null) adds no criteria, so the only filters are the open status, the person and the
		// conditions appended below.
		StringBuffer hql = new StringBuffer("select c").append(open(null, params)).append(person(workFlowCase.getPersonID(), params));
		if (workFlowCase.getCaseType() != null) {
			hql.append(" and c.caseType.code = :caseType");
			// With no case type on the work item, every open case of the person matches.
			params.put("caseType", workFlowCase.getCaseType().getCode());
		}
		if (workFlowCase.getIdentifier() != null) {
			// A case not yet stored has no identifier and so nothing to exclude; a stored one is
			// kept from matching itself.
			hql.append(" and c.identifier <> :self");
			params.put("self", workFlowCase.getIdentifier());
		}
		return list(hql.append(ORDER).toString(), params, 0);
	}

	/**
	 * @return " from ... where" the open cases meeting the criteria (all open ones for null)
	 */
	private static String open(WorkflowSearchCriteria criteria, Map params) {
		// Unfinished subquery fragment: each use appends its own comparison and the closing
		// parenthesis, as in "= :user)".
		String assignment = " (from " + Assignment.class.getName() + " a where a.workflowCase = c and a.assignedTo ";
		StringBuffer hql = new StringBuffer(" from ").append(WorkflowCase.class.getName()).append(" c where not exists (from ")
				.append(Status.class.getName()).append(" s where s.workflowCase = c and s.statusValue.code = :closed)");
		// Bound even when criteria is null, because the not-exists clause above always uses it.
		params.put("closed", WkfCaseStatusType.CLOSED.getCode());
		if (criteria == null)
			return hql.toString();
		if (criteria.getFunctionalGroup() != null) {
			hql.append(" and c.groupType.code = :group");
			params.put("group", criteria.getFunctionalGroup().getCode());
		}
		if (criteria.getCaseType() != null) {
			hql.append(" and c.caseType.code = :caseType");
			params.put("caseType", criteria.getCaseType().getCode());
		}
		if (criteria.getAssignedTo() != null) {
			// Matches a case that has at least one assignment to that user.
			hql.append(" and exists").append(assignment).append("= :user)");
			params.put("user", criteria.getAssignedTo());
		}
		if (criteria.getAssigned() != null) {
			// Assigned true requires some assignment to anyone other than UNASSIGNED_TO, and false
			// requires none; for example, a case whose only assignment is to UNASSIGNED_TO counts
			// as unassigned.
			hql.append(criteria.getAssigned().booleanValue() ? " and exists" : " and not exists").append(assignment).append("<> :unassigned)");
			params.put("unassigned", WorkflowCase.UNASSIGNED_TO);
		}
		if (criteria.isOverdue()) {
			// A case with no due date never compares as less, so it is never overdue.
			hql.append(" and c.dueDate < :now");
			params.put("now", DateUtils.getCurrentDate());
		}
		return hql.toString();
	}

	private static String person(Object personId, Map params) {
		// The parameter name is fixed, so person() can be used only once per query.
		params.put("person", personId);
		return " and c.person.identifier = :person";
	}

	private int count(String from, Map params) throws DAOException {
		// The count query returns a single row; reading it as Number works whichever numeric type
		// the count comes back as.
		return ((Number) list("select count(c)" + from, params, 0).get(0)).intValue();
	}

	private List list(final String hql, final Map params, final int max) throws DAOException {
		return (List) execute(new AbstractDAOAction() {
			protected Object execute(Session session) {
				Query query = session.createQuery(hql).setProperties(params);
				// A max of 0 or less sets no limit and returns every row.
				return (max > 0 ? query.setMaxResults(max) : query).list();
			}
		});
	}
}
