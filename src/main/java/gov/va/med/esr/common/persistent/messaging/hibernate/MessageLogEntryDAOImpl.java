/*
 * Reads message log entries through Hibernate. Most lookups run one named query with named
 * parameters through the Spring HibernateTemplate and return either the whole result list or its
 * first element, with null when nothing matches. Each lookup turns Spring's DataAccessException
 * into a DAOException. The criteria search builds one HQL where clause from a MessageLogCriteria,
 * binds the same parameters to a count query and a data query over MessageLogEntryLite, and runs
 * both through a PaginatedQueryExecutor inside a single Hibernate session. When a
 * MaxRecordsExceededException is found in the cause chain of a HibernateSystemException, it is
 * rethrown to the caller directly.
 */
package gov.va.med.esr.common.persistent.messaging.hibernate;

import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntryLite;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.messaging.MessageLogEntryDAO;
import gov.va.med.esr.service.MessageLogCriteria;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateSystemException;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class MessageLogEntryDAOImpl 
    extends GenericDAOImpl
    implements MessageLogEntryDAO
{
    private static final long serialVersionUID = -4381743890002053737L;

    /**
     * Returns the first row of the identifier named query, or null when there are no rows; any
     * further rows are ignored.
     */
    public MessageLogEntry getById(BigDecimal identifier)
        throws DAOException
    {
        try
        {
            HibernateTemplate tpl = getHibernateTemplate();
            List results = tpl.findByNamedQueryAndNamedParam(
                "messageLogEntryQuery_Identifier", "identifier", identifier);
            
            return results.isEmpty() ? null : (MessageLogEntry)results.get(0);
        }
        catch(DataAccessException e)
        {
            throw new DAOException("Failed to get the message log entry by identifier", e);
        }
    }
    
    /**
     * Works like getById, but its own named query loads the lighter MessageLogEntryLite mapping,
     * so the result is cast to that type.
     */
    public MessageLogEntryLite getMessageLogEntryLiteById(BigDecimal identifier)
        throws DAOException
    {
        try
        {
            HibernateTemplate tpl = getHibernateTemplate();
            List results = tpl.findByNamedQueryAndNamedParam(
                "messageLogEntryQueryLite_Identifier", "identifier", identifier);
            
            return results.isEmpty() ? null : (MessageLogEntryLite)results.get(0);
        }
        catch(DataAccessException e)
        {
            throw new DAOException("Failed to get the message log entry lite by identifier", e);
        }
    }
    
    public MessageLogEntry getByControlId(String controlIdentifier)
        throws DAOException
    {
        try
        {
            HibernateTemplate tpl = getHibernateTemplate();
            List results = tpl.findByNamedQueryAndNamedParam(
                "messageLogEntryQuery_ControlIdentifier", "controlIdentifier", controlIdentifier);
            return results.isEmpty() ? null : (MessageLogEntry)results.get(0);
        }
        catch(DataAccessException e)
        {
            throw new DAOException("Failed to get the message log entry", e);
        }
    }

    /**
     * Uses a different named query from getByControlId but binds the same "controlIdentifier"
     * parameter name, so both queries must declare it under that name.
     */
    public MessageLogEntry getByBatchControlId(String controlIdentifier)
    throws DAOException
    {
        try
        {
            HibernateTemplate tpl = getHibernateTemplate();
            List results = tpl.findByNamedQueryAndNamedParam(
                "messageLogEntryQuery_BatchControlIdentifier", "controlIdentifier", controlIdentifier);
            return results.isEmpty() ? null : (MessageLogEntry)results.get(0);
        }
        catch(DataAccessException e)
        {
            throw new DAOException("Failed to get the message log entry", e);
        }
    }
    
    /**
     * The person and its entity key must be non-null, and the key value must be a BigDecimal, or
     * the call fails before any query runs; every matching entry is returned.
     */
    public List find(Person person)
        throws DAOException
    {
        try
        {
            HibernateTemplate tpl = getHibernateTemplate();
            List results = tpl.findByNamedQueryAndNamedParam(
                "messageLogEntryQuery_FindByPerson", "personId", (BigDecimal)person.getEntityKey().getKeyValue());
            return results;
        }
        catch(DataAccessException e)
        {
            throw new DAOException("Failed to load the message log entries", e);
        }
    }

    /**
     * The criteria must be a MessageLogCriteria or the cast fails at once; it reaches the callback
     * through the context data map under the "searchCriteria" key.
     */
    public List find(SearchQueryInfo criteria)
        throws DAOException, MaxRecordsExceededException
    {
        final MessageLogCriteria searchCriteria = (MessageLogCriteria)criteria;
        Map contextData = new HashMap();
        contextData.put("searchCriteria", searchCriteria);

        // Hibernate callback allows us to use same Session during query execution
        HibernateCallback callback = new AbstractDAOAction(contextData) 
        {
            public Object execute(Session session) 
                throws DAOException
            {
                List paramList = new ArrayList();
                List valueList = new ArrayList();
                MessageLogCriteria targetQueryInfo = (MessageLogCriteria)getContextData().get("searchCriteria");
                // createWhereClause fills paramList and valueList in step, so index i of one list
                // names the parameter whose value sits at index i of the other.
                String whereClause = createWhereClause(targetQueryInfo, paramList, valueList);
                Query countQuery = session.createQuery(
                    "select count(*) from MessageLogEntryLite as logEntry " + whereClause);
                Query dataQuery = session.createQuery(
                    "from MessageLogEntryLite as logEntry " + whereClause);
                // Both queries get identical bindings, so the total that the count query reports
                // covers exactly the rows the data query can page through.
                for(int i = 0; i < paramList.size(); i++)
                {
                    countQuery.setParameter((String)paramList.get(i), valueList.get(i));
                    dataQuery.setParameter((String)paramList.get(i), valueList.get(i));
                }
                PaginatedQueryExecutor queryExecutor = new PaginatedQueryExecutor(countQuery, dataQuery, targetQueryInfo);
                try
                {
                    return queryExecutor.executeQuery();
                }
                catch(MaxRecordsExceededException e)
                {
                    // execute may only throw DAOException, so the limit overflow is wrapped here
                    // and unwrapped again after executeFind.
                    throw new DAOException("max records exceeded", e);
                }
            }
        };
        
        try
        {
            // executeFind runs the callback with one Session, so both queries are created and
            // executed in that same session.
            return getHibernateTemplate().executeFind(callback);
        }
        catch(HibernateSystemException e)
        {
            // Looks through the exception's cause chain for a MaxRecordsExceededException; if one
            // is found it is thrown, so callers see the declared limit exception, and otherwise
            // the original exception is rethrown.
            MaxRecordsExceededException rootCause 
                = (MaxRecordsExceededException)getRootExceptionOfType(e, MaxRecordsExceededException.class);
            if(rootCause != null)
                throw rootCause;
            else
                throw e;
        }
    }

    /**
     * Builds the where clause and appends each used parameter name and value to the two lists in
     * the same order; it returns an empty string when no criterion is set.
     */
    private String createWhereClause(MessageLogCriteria searchCriteria, List paramList, List valueList)
    {
        // if there's a particular date
        Date startDate = null;
        Date endDate = null;
        Calendar cal = Calendar.getInstance();
        // A single transmission date wins over a range. The end becomes the next day and is used
        // as an exclusive bound, so midnight of day D gives the window [D, D+1). Calendar rolls
        // months over, so the last day of a month plus one is the first day of the next.
        if(searchCriteria.getTransmissionDate() != null)
        {
            startDate = searchCriteria.getTransmissionDate();
            cal.setTime(searchCriteria.getTransmissionDate());
            cal.add(Calendar.DAY_OF_MONTH, 1);
            endDate = cal.getTime();
        }
        else if(searchCriteria.getTransmissionStartDate() != null && searchCriteria.getTransmissionEndDate() != null)
        {
            startDate = searchCriteria.getTransmissionStartDate();
            cal.setTime(searchCriteria.getTransmissionEndDate());
            cal.add(Calendar.DAY_OF_MONTH, 1);
            endDate = cal.getTime();
        }

        List criteriaList = new ArrayList();
        // startDate and endDate are always set together, so this test passes only when one of the
        // two date branches above ran.
        if(startDate != null && endDate != null)
        {
            criteriaList.add(" logEntry.transmissionDate >= :transmissionStartDate and logEntry.transmissionDate <  :transmissionEndDate");
            paramList.add("transmissionStartDate");
            paramList.add("transmissionEndDate");
            valueList.add(startDate);
            valueList.add(endDate);
        }
        // Each remaining criterion is a plain equality test, added only when its value is
        // non-null.
        if(searchCriteria.getPersonId() != null)
        {
            criteriaList.add("logEntry.personId = :personId");
            paramList.add("personId");
            valueList.add(searchCriteria.getPersonId());
        }        
        if(searchCriteria.getFacility() != null)
        {
            criteriaList.add("logEntry.vaFacility = :vaFacility");
            paramList.add("vaFacility");
            valueList.add(searchCriteria.getFacility());
        }        
        if(searchCriteria.getType() != null)
        {
            criteriaList.add("logEntry.type = :type");
            paramList.add("type");
            valueList.add(searchCriteria.getType());
        }        
        if(searchCriteria.getStatus() != null)
        {
            criteriaList.add("logEntry.status = :status");
            paramList.add("status");
            valueList.add(searchCriteria.getStatus());
        }        
        StringBuffer whereClause = new StringBuffer();
        // The first condition follows " where " and the others are joined with " and ". For
        // example, personId and status give " where logEntry.personId = :personId and
        // logEntry.status = :status".
        if(!criteriaList.isEmpty())
        {
            whereClause.append(" where ").append(criteriaList.get(0));
            for(int index = 1; index < criteriaList.size(); ++index)
                whereClause.append(" and ").append(criteriaList.get(index));
        }
        return whereClause.toString();
    }

    /**
     * Binds the person key and the status through parallel name and value arrays, and returns the
     * first match or null.
     */
    public MessageLogEntry findByReceivedEligiblityStatus(Person person, String eligibilityStatus)
        throws DAOException
    {
        try
        {
            HibernateTemplate tpl = getHibernateTemplate();
            String[] params = { "personId", "siteReceivedEligibilityStatus" };
            Object[] values = { (BigDecimal)person.getEntityKey().getKeyValue(), eligibilityStatus };
            List results = tpl.findByNamedQueryAndNamedParam(
                "messageLogEntryQuery_ElgbtyStatusAndPerson", params, values);
            
            return results.isEmpty() ? null : (MessageLogEntry)results.get(0);
        }
        catch(DataAccessException e)
        {
            throw new DAOException("Failed to load the message log entries", e);
        }
    }
    
    /**
     * The named query must return single String values, because the first row is cast to String;
     * null is returned when there are no rows.
     */
    public String findSiteLastTransmittedMsg(EntityKey personId)
        throws DAOException
    {
        try
        {
            HibernateTemplate tpl = getHibernateTemplate();
            String[] params = { "personId" };
            Object[] values = { (BigDecimal)personId.getKeyValue() };
            List results = tpl.findByNamedQueryAndNamedParam(
                "messageLogEntryQuery_findSiteLastTransmittedMsg", params, values);
            
            return results.isEmpty() ? null : (String)results.get(0);
        }
        catch(DataAccessException e)
        {
            throw new DAOException("Failed to load the message log entries", e);
        }
    }

    /**
     * The flag chooses between two named queries. Both receive the same four parameters, and
     * messageType is always bound to the MFNZEG-to-site code.
     */
    public List findByRetransmissionWaitPeriodAndCount(Integer retransmissionWaitPeriod,
            Integer retransmissionCount, String messageStatusCode, boolean isEGTRetransmission)
        throws DAOException
    {
        try
        {
            HibernateTemplate tpl = getHibernateTemplate();
            String[] params = { "messageStatus", "retransmissionWaitPeriod",  "retransmissionCount", "messageType" };
            Object[] values = { messageStatusCode, retransmissionWaitPeriod, retransmissionCount, MessageType.CODE_MFNZEG_TO_SITE.getCode() };
            List results = tpl.findByNamedQueryAndNamedParam( 
            		isEGTRetransmission ? "messageLogEntryQuery_FindByRetransmissionWaitPeriodAndCountForEGT"
            				            : "messageLogEntryQuery_FindByRetransmissionWaitPeriodAndCount", params, values );
            return results;
        }
        catch( DataAccessException e )
        {
            throw new DAOException( "Failed to load the message log entries by retransmission wait period and count", e );
        }
    }

    public boolean hasProcessedInboundMessage(String messageControlNumber, String stationNumber )
            throws DAOException 
    {
        // Both arguments are required; Validate throws IllegalArgumentException on null before any
        // query runs.
        Validate.notNull(messageControlNumber, "NULL messageControlNumber not allowed.");
        Validate.notNull(stationNumber, "NULL stationNumber not allowed.");

        
        boolean hasProcessedInboundMessage = false;
        try 
        {
            String paramNames[] = new String[2];
            paramNames[0] = "controlIdentifier";
            paramNames[1] = "stationNumber";
            Object values[] = new Object[2];
            values[0] = messageControlNumber;
            values[1] = stationNumber;
            // Uses the inherited findByNamedQueryAndNamedParam instead of the template, and
            // returns true when at least one inbound entry matches this control number and
            // station.
            List results = findByNamedQueryAndNamedParam("messageLogEntryQuery_findInboundMessages", paramNames, values);
            if (results != null && !results.isEmpty()) 
            {
                hasProcessedInboundMessage = true;
            }
        } 
        catch (DataAccessException ex) 
        {
            throw new DAOException("Failed to execute hasProcessedInboundMessage", ex);
        }
        
        return hasProcessedInboundMessage;
    }
    
    /**
     * Returns every matching entry, not just the first; the person key value must be a BigDecimal.
     */
    public List findVoaAaAckLogEntryByPersonId(EntityKey personId)
    throws DAOException
	{
		try
		{
			HibernateTemplate tpl = getHibernateTemplate();
			List results = tpl.findByNamedQueryAndNamedParam(
				"messageLogEntryQuery_findVoaAaAckLogEntryByPersonId", "personId", (BigDecimal)personId.getKeyValue());
			return results;
		}
		catch(DataAccessException e)
		{
			throw new DAOException("Failed to get the VOA AA Ack message log entries by identifier", e);
		}
	}
}
