/*
 * Looks up, saves and searches registry records in Hibernate through Spring's HibernateTemplate.
 * Single-record lookups run named queries or inline HQL, take the first row or return null, and
 * wrap DataAccessException in DAOException. The search path starts in find. It builds a from
 * clause, then a where clause with parallel lists of parameter names and values, then count and
 * data queries, and runs them through PaginatedQueryExecutor inside a Hibernate callback. When the
 * criteria carry no registry type, it runs the same search for the PH, POW and SHAD classes in
 * turn, merges the rows and then applies the max record limit to the combined list.
 */
package gov.va.med.esr.common.persistent.registry.hibernate;

import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.esr.common.model.registry.RegistryLoadStatistics;
import gov.va.med.esr.common.model.registry.RegistryTrait;
import gov.va.med.esr.common.persistent.registry.RegistryDAO;
import gov.va.med.esr.service.RegistrySearchCriteria;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateSystemException;
import org.springframework.orm.hibernate3.HibernateTemplate;

/**
 * Data access implementation of the registry data access operations. 
 * 
 */
public class RegistryDAOImpl extends GenericDAOImpl implements RegistryDAO {

    private static final long serialVersionUID = -6542039226053051792L;

    public static final String CLASS_NAME_PH_REGISTRY = "PurpleHeart";
    public static final String CLASS_NAME_POW_REGISTRY = "PrisonerOfWar";
    public static final String CLASS_NAME_SHAD_REGISTRY = "SHAD";
    public static final String CLASS_NAME_MS_SITE_RECORD = "MilitaryServiceSiteRecord";
    public static final String CLASS_NAME_MS_EPISODE = "MilitaryServiceEpisode";
    /**
     * Counts distinct registry identifiers, so rows repeated by the service number left joins are
     * counted once.
     */
    public static final String SELECT_CLAUSE_COUNT_QUERY  = "select count(distinct r.identifier)";
    /**
     * Fallback seven-argument select, which buildSelectClause returns when the type code matches
     * none of the three registry codes.
     */
    public static final String SELECT_CLAUSE_DATA_QUERY = "select distinct new gov.va.med.esr.service.RegistrySearchResultBean(r.identifier,rt.ssn,rt.firstName,rt.middleName,rt.lastName,rt.registryType,r.person.identifier)";
	public static final String GET_REGISTRY_TRAIT = "from RegistryTrait as rt where upper(rt.firstName) = upper(:firstName) and upper(rt.lastName) = upper(:lastName) and rt.registryType = :registryType";
    public static final String GET_LATEST_BATCH_NUMBER = "registrySummary_Latest";

    /**
     * Reads regtype's code to dispatch to one of the three typed lookups, so regtype must not be
     * null. An unmatched code leaves the result null.
     */
    @Override
	public Registry getById(EntityKey key, RegistryType regtype) throws DAOException {
    	Registry registry = null;
    	if (StringUtils.equals(RegistryType.CODE_PH_REGISTRY.getName(), regtype.getCode()))
    	{
    		registry = getPHRegistryById(key);
    	}
    	else if (StringUtils.equals(RegistryType.CODE_POW_REGISTRY.getName(), regtype.getCode()))
    	{
    		registry = getPOWRegistryById(key);
    	}
    	else if (StringUtils.equals(RegistryType.CODE_SHAD_REGISTRY.getName(), regtype.getCode()))
    	{
    		registry = getSHADRegistryById(key);
    	}
    	return registry;
	}

	@Override
    public PurpleHeart getPHRegistryById(EntityKey key) 
    throws DAOException {
        try {
            HibernateTemplate tpl = this.getHibernateTemplate();
            // Binds the key value to the identifier parameter of the named query. The first row is
            // returned if there is one, and null if there is none.
            List results = tpl.findByNamedQueryAndNamedParam(
                    FIND_PH_BY_IDENTIFIER,
                    PARAM_IDENTIFIER,
                    key.getKeyValue());
            return results.isEmpty() ? null : (PurpleHeart)results.get(0);
        }
        catch( DataAccessException e ) {
            throw new DAOException("Failed to get the purple heart registry by identifier", e);
        }
    }

	@Override
    public PrisonerOfWar getPOWRegistryById(EntityKey key)
    throws DAOException {
        try {
            HibernateTemplate tpl = this.getHibernateTemplate();
            List results = tpl.findByNamedQueryAndNamedParam(
                    FIND_POW_BY_IDENTIFIER,
                    PARAM_IDENTIFIER,
                    key.getKeyValue());
            return results.isEmpty() ? null : (PrisonerOfWar)results.get(0);
        }
        catch( DataAccessException e ) {
            throw new DAOException("Failed to get the prisoner of war registry by identifier", e);
        }
    }

	@Override
	public PrisonerOfWar getPOWRegistryByIcn(String icn) throws DAOException {
        try {
            HibernateTemplate tpl = this.getHibernateTemplate();
            List results = tpl.findByNamedQueryAndNamedParam(
                    FIND_POW_BY_ICN,
                    PARAM_ICN,
                    icn);
            // Unlike the id lookups, several matches also yield null. For example, two POW rows
            // that share an ICN give null rather than either row.
            return (results.isEmpty() || (results.size() > 1) ? null : (PrisonerOfWar)results.get(0));
        }
        catch( DataAccessException e ) {
            throw new DAOException("Failed to get the prisoner of war registry by icn", e);
        }
	}

	@Override
    public SHAD getSHADRegistryById(EntityKey key)
    throws DAOException {
        try {
            HibernateTemplate tpl = this.getHibernateTemplate();
            List results = tpl.findByNamedQueryAndNamedParam(
                    FIND_SHAD_BY_IDENTIFIER,
                    PARAM_IDENTIFIER,
                    key.getKeyValue());
            return results.isEmpty() ? null : (SHAD)results.get(0);
        }
        catch( DataAccessException e ) {
            throw new DAOException("Failed to get the shad registry by identifier", e);
        }
    }

    @Override
    public Registry getRegistry(Person person, RegistryType type) throws DAOException    {
    	Registry registry = null;
        try {
        	// A null person or type returns null without running a query.
        	if (person != null && type != null)
        	{
                String ssn = null;
                if (person.getOfficialSsn() != null)
                	ssn = person.getOfficialSsn().getFormattedSsnText();
                Name name = person.getLegalName();
                String lastName = (name != null ? name.getFamilyName() : null);
                String firstName = (name != null ? name.getGivenName() : null);

                // SSN, last name and first name must all be non-empty, because the query binds all
                // three. If any is missing, null is returned without a query.
                if (!StringUtils.isNotEmpty(ssn) || !StringUtils.isNotEmpty(lastName) || !StringUtils.isNotEmpty(firstName)) {
                    return registry;
                }
        		// The class name chooses which registry entity the HQL selects from.
        		String className = getRegistryClassName(type.getCode());
                // SSN must match exactly and last name must match ignoring case. First name uses
                // like, but its value is bound as given with no wildcard added.
                String query = " from "+ className + " as r where r.registryTrait.ssn = :ssn and upper(r.registryTrait.lastName) = upper(:lastName) and upper(r.registryTrait.firstName) like upper(:firstName)";        		
                String [] paramName = { "ssn", "lastName", "firstName" };
                String [] paramValue = new String [3];
                paramValue[0] = ssn;
                paramValue[1] = lastName;
                paramValue[2] = firstName;
                HibernateTemplate tpl = this.getHibernateTemplate();
                List results = tpl.findByNamedParam(
                        query,
                        paramName,
                        paramValue);
                // Returns the first of any matching registries.
                registry = (results.size() > 0 ? (Registry)results.get(0) : null);
        	}
            return registry;
        }
        catch( DataAccessException e ) {
            throw new DAOException("Failed to get the shad registry by criteria", e);
        }
    }

    @Override
	public void save(Registry registry) throws DAOException {
        try {
            HibernateTemplate tmplt = getHibernateTemplate();
            // saveOrUpdate inserts a transient registry or updates an existing one, following
            // Hibernate's usual rules.
            tmplt.saveOrUpdate(registry);
        } catch (DataAccessException e) {
            throw new DAOException("Failed to save registry", e);
        }
    }

    @Override
    public RegistryTrait getRegistryTrait(Registry registry) throws DAOException {

    	// Both checks throw IllegalArgumentException before any query runs.
    	Validate.notNull(registry, "Registry must not be null");
    	RegistryTrait trait = registry.getRegistryTrait();
    	Validate.notNull(trait, "RegistryTrait must not be null");

    	// The trait reaches the callback through the context map, which AbstractDAOAction hands
    	// back through getContextData.
    	Map contextData = new HashMap();
    	contextData.put("trait", trait);

    	HibernateCallback callback = new AbstractDAOAction(contextData) {
    		public Object execute(Session session) {
                List results = null;
            	RegistryTrait targetTrait = (RegistryTrait) getContextData().get("trait");

            	boolean isPOW =  StringUtils.equals(targetTrait.getRegistryType().getCode(),
            			RegistryType.CODE_POW_REGISTRY.getCode());

            	String hqlQuery = "from RegistryTrait as rt where upper(rt.firstName) = upper(:firstName) and upper(rt.lastName) = upper(:lastName) and rt.registryType = :registryType and rt.ssn = :ssn";
            	hqlQuery = "from RegistryTrait as rt where upper(rt.firstName) = upper(:firstName) and upper(rt.lastName) = upper(:lastName) and rt.registryType = :registryType and rt.ssn = :ssn";
            	boolean setSsn = true;
            	// Only a POW trait with an empty SSN drops the ssn condition, matching on first
            	// name, last name and type alone. A PH or SHAD trait with an empty SSN still binds
            	// ssn.
            	if (isPOW && StringUtils.isEmpty(targetTrait.getSsn())) {
            		hqlQuery = "from RegistryTrait as rt where upper(rt.firstName) = upper(:firstName) and upper(rt.lastName) = upper(:lastName) and rt.registryType = :registryType";
            		setSsn = false;
            	}

            	Query query = session.createQuery(hqlQuery);
                query.setString("firstName",targetTrait.getFirstName());
                query.setString("lastName",targetTrait.getLastName());
                query.setEntity("registryType",targetTrait.getRegistryType());
                // setSsn must follow the chosen query string, because binding a parameter the HQL
                // lacks, or leaving one unbound, makes Hibernate fail.
                if (setSsn) {
                	query.setString("ssn",targetTrait.getSsn());
                }

                results = query.list();
                return results;
            }
        };

    	// The template runs the callback in its session. The first matching trait is returned, or
    	// null when the list is null or empty.
    	List results = getHibernateTemplate().executeFind(callback);
        return (results != null) && !results.isEmpty() ? (RegistryTrait) results.get(0) : null;
    }
    
    @Override
	public List find(final SearchQueryInfo criteria) throws DAOException,
    MaxRecordsExceededException {
        // The criteria must be a RegistrySearchCriteria, or this cast throws ClassCastException.
        final RegistrySearchCriteria searchCriteria = (RegistrySearchCriteria) criteria;
        // A null registry type means all three registry classes are searched below.
        String registryType = (searchCriteria.getRegistryType() != null?searchCriteria.getRegistryType().getCode():null);
        
        Map contextData = new HashMap();
     	contextData.put("registryType", registryType);
     	contextData.put("searchCriteria", searchCriteria);
        
        HibernateCallback callback = new AbstractDAOAction(contextData) {
     		public Object execute(Session session) throws DAOException {
                List results = new ArrayList();
                String  targetRegistryType = (String) getContextData().get("registryType");
                RegistrySearchCriteria targetQueryInfo = (RegistrySearchCriteria) getContextData().get("searchCriteria");
                List paramList = new ArrayList();
                List valueList = new ArrayList();
                // The where clause and parameter lists are built once and shared by every query,
                // since each from clause defines the same aliases r and rt (and rtd and mse when a
                // service number is given).
                String whereClause = createWhereClause(targetQueryInfo, paramList, valueList);
                try {
	                // With a type, only that registry class is queried.
	                if (targetRegistryType != null) {
	    	        	String fromClause = buildFromCaluse(targetQueryInfo, targetRegistryType);
	                	String strCountQuery  = buildCountQuery(fromClause, whereClause);
	                	String strDataQuery = buildDataQuery(fromClause, whereClause, targetRegistryType);

	                	results = find(session, targetQueryInfo, strCountQuery, strDataQuery, paramList, valueList);
	
	                } else {

	                	// Each registry is queried separately because an HQL from clause names one
	                	// entity class. Rows are appended in the order PH, POW, SHAD.
	                	String fromClause = buildFromCaluse(targetQueryInfo, RegistryType.CODE_PH_REGISTRY.getCode());
	                	String strCountQueryPH  = buildCountQuery(fromClause, whereClause);
	                	String strDataQueryPH = buildDataQuery(fromClause, whereClause, RegistryType.CODE_PH_REGISTRY.getCode());
	                	List phResults = find(session, targetQueryInfo, strCountQueryPH, strDataQueryPH, paramList, valueList);
	                	if (phResults != null && !phResults.isEmpty()) {
	                		results.addAll(phResults);
	                	}

	                	fromClause = buildFromCaluse(targetQueryInfo, RegistryType.CODE_POW_REGISTRY.getCode());
	                	String strCountQueryPOW  = buildCountQuery(fromClause, whereClause);
	                	String strDataQueryPOW =buildDataQuery(fromClause, whereClause, RegistryType.CODE_POW_REGISTRY.getCode());
	                	List powResults = find(session, targetQueryInfo, strCountQueryPOW, strDataQueryPOW, paramList, valueList);
	                	if (powResults != null && !powResults.isEmpty()) {
	                		results.addAll(powResults);
	                	}
	                	
	                	fromClause = buildFromCaluse(targetQueryInfo, RegistryType.CODE_SHAD_REGISTRY.getCode());
	                	String strCountQuerySHAD  = buildCountQuery(fromClause, whereClause);
	                	String strDataQuerySHAD = buildDataQuery(fromClause, whereClause, RegistryType.CODE_SHAD_REGISTRY.getCode());
	                	List shadResults = find(session, targetQueryInfo, strCountQuerySHAD, strDataQuerySHAD, paramList, valueList);
	                	if (shadResults != null && !shadResults.isEmpty()) {
	                		results.addAll(shadResults);
	                	}
	                }
	
	                return results;
                }catch (MaxRecordsExceededException e) {
                	//wrapped so it can leave the callback; it is unwrapped again below
                	throw new DAOException("max records exceeded", e);
                }
            }
        };

        List results = null;
        try{
        	// executeFind runs the callback and returns its list.
        	results = this.getHibernateTemplate().executeFind(callback);
        } catch (HibernateSystemException e){
	    	//rethrow a MaxRecordsExceeded root cause as is, anything else unchanged
        	MaxRecordsExceededException rootCause = (MaxRecordsExceededException)this.getRootExceptionOfType(e, MaxRecordsExceededException.class);
        	// If a MaxRecordsExceededException is found at the root of the wrapped error, it is
        	// rethrown so callers see that type.
        	if (rootCause != null){
        		throw rootCause;
        	}
        	// Any other Hibernate system error propagates unchanged.
        	throw e;
	    }
        
        if(results != null){
        	//enforce the max record limit on the combined results
            int maxAllowedRecords = criteria.getMaxAllowedRecords();
        	int totalResults = results.size();
	        // For example, with a limit of 100 and 60 PH, 30 POW and 20 SHAD rows, the total of
	        // 110 exceeds 100 and throws with 110 and 100.
	        if(totalResults > criteria.getMaxAllowedRecords())
	    	{
	        	throw new MaxRecordsExceededException(totalResults, maxAllowedRecords);
	    	}
	        
	        // The total entry count is set to the combined size of all merged rows.
	        criteria.setTotalNumberOfEntries(totalResults);
        }

        return results;
    }
    
    @Override
    public RegistryLoadStatistics getMostRecentRegistrySummaryByType(RegistryType registryType)
    throws DAOException {
        try {
        	List results = null;
            HibernateTemplate tpl = this.getHibernateTemplate();
            // A null type falls back to the named query that has no parameters, which covers
            // summaries of any type.
            if( registryType != null ) {
                results = tpl.findByNamedQueryAndNamedParam(
                        FIND_LATEST_SUMMARY_BY_REGISTRY_TYPE,
                        PARAM_REGISTRY_TYPE,
                        registryType);
            } else {
            	results = tpl.findByNamedQuery(FIND_LATEST_SUMMARY);
            }
            // The first row returned is taken as the most recent, so the ordering depends on the
            // named query.
            return results.isEmpty() ? null : (RegistryLoadStatistics)results.get(0);
        }
        catch( DataAccessException e ) {
            // The message includes the type code, or the word null when no type was given.
            throw new DAOException("Failed to get Latest Registry Summary By Registry Type " + (registryType != null ? registryType.getCode() : null), e);
        }
    }

	/**
	 * Binds each name and value pair by index to both the count query and the data query, so the
	 * two lists must stay parallel. Query errors from Hibernate are wrapped in DAOException.
	 */
	private List find(final Session session, RegistrySearchCriteria searchCriteria, 
			String strCountQuery, String strDataQuery, List paramList, List valueList) 
	                                               throws DAOException, MaxRecordsExceededException {
        List results = null; 
        try {
        	Query countQuery = session.createQuery(strCountQuery);
        	Query dataQuery = session.createQuery(strDataQuery);
        	for (int i = 0; i < paramList.size(); i++) {
        		countQuery.setParameter((String) paramList.get(i), valueList.get(i));
        		dataQuery.setParameter((String) paramList.get(i), valueList.get(i));                    		
        	}

        	// Both queries and the criteria go to PaginatedQueryExecutor, and its result list is
        	// returned.
        	PaginatedQueryExecutor queryExecutor = 
        		new PaginatedQueryExecutor(  countQuery, dataQuery, searchCriteria );
        	results = queryExecutor.executeQuery();

        	return results;
        }catch (HibernateException ex)
        {
        	//this is a query error
        	throw new DAOException("An error occurred while getting message registry entries.", ex);
        }
    }

	private String buildCountQuery(String fromClause, String whereClause) {
		// The from clause starts with a space, giving for example "select count(distinct
		// r.identifier) from PurpleHeart as r JOIN r.registryTrait as rt ...".
		return SELECT_CLAUSE_COUNT_QUERY + fromClause + whereClause;
	}

	private String buildDataQuery(String fromClause , String whereClause, String registryType ) {
		String selectClause = buildSelectClause(registryType);
		return selectClause + fromClause + whereClause;
	}

	/**
	 * The eighth constructor argument depends on the registry: status for PH, powIndicator for POW
	 * and shadIndicator for SHAD.
	 */
	private String buildSelectClause(String registryType) {
        if( StringUtils.equals(RegistryType.CODE_PH_REGISTRY.getName(), registryType)) {
            return "select distinct new gov.va.med.esr.service.RegistrySearchResultBean(r.identifier,rt.ssn,rt.firstName,rt.middleName,rt.lastName,rt.registryType,r.person.identifier,r.status)";
        } else if( StringUtils.equals(RegistryType.CODE_POW_REGISTRY.getName(), registryType)) {
            return "select distinct new gov.va.med.esr.service.RegistrySearchResultBean(r.identifier,rt.ssn,rt.firstName,rt.middleName,rt.lastName,rt.registryType,r.person.identifier,r.powIndicator)";
        } else if( StringUtils.equals(RegistryType.CODE_SHAD_REGISTRY.getName(), registryType)) {
            return "select distinct new gov.va.med.esr.service.RegistrySearchResultBean(r.identifier,rt.ssn,rt.firstName,rt.middleName,rt.lastName,rt.registryType,r.person.identifier,r.shadIndicator)";
        } 
        return SELECT_CLAUSE_DATA_QUERY;
	}

	private String buildFromCaluse(RegistrySearchCriteria searchCriteria, String registryType) {
		String registryClassName = getRegistryClassName(registryType);
    	// The inner join to registryTrait means registries without a trait never match. The rt
    	// alias is used by the select and where clauses.
    	String fromClause = " from "+ registryClassName + " as r JOIN r.registryTrait as rt ";
        if( StringUtils.equals(RegistryType.CODE_PH_REGISTRY.getName(), registryType)) {
        	//The status is not required for PH
         	fromClause = fromClause + " LEFT JOIN r.status as st ";
        }
        
        if( StringUtils.equals(RegistryType.CODE_POW_REGISTRY.getName(), registryType)) {
        	//powIndicator is not required for POW
         	fromClause = fromClause + " LEFT JOIN r.powIndicator as ind ";
        }
        
        if( StringUtils.equals(RegistryType.CODE_SHAD_REGISTRY.getName(), registryType)) {
        	//shadIndicator is not required for SHAD
         	fromClause = fromClause + " LEFT JOIN r.shadIndicator as ind ";
        }
        // These joins are added only when a service number is given. createWhereClause adds the
        // condition on rtd and mse under the same test, so the two methods must change together.
        if( StringUtils.isNotEmpty(searchCriteria.getMilitaryServiceNumber()) )	{
        	//the service number may be in the trait details or in the person's
        	//military service episodes; left joins so either one can match.
        	fromClause = fromClause + " LEFT JOIN r.registryTrait.internalRegistryTraitDetails as rtd ";
        	fromClause = fromClause + " LEFT JOIN r.person as p";
        	fromClause = fromClause + " LEFT JOIN p.militaryService.internalMilitaryServiceSiteRecords as mssr"; 
        	fromClause = fromClause + " LEFT JOIN mssr.internalMilitaryServiceEpisodes as mse"; 
        }
		return fromClause;
	}

	/**
	 * Returns null when the code matches none of the three. The checks are independent ifs, and
	 * the three codes are distinct, so at most one assignment applies.
	 */
	private String getRegistryClassName(String registryType) {
		String registryClassName = null;
		if(StringUtils.equals(RegistryType.CODE_PH_REGISTRY.getName(), registryType)) {
		    registryClassName = CLASS_NAME_PH_REGISTRY;
		}
		if(StringUtils.equals(RegistryType.CODE_POW_REGISTRY.getName(), registryType)) {
		    registryClassName = CLASS_NAME_POW_REGISTRY;
		}
		if(StringUtils.equals(RegistryType.CODE_SHAD_REGISTRY.getName(), registryType)) {
		    registryClassName = CLASS_NAME_SHAD_REGISTRY;
		}
		return registryClassName;
	}

	/**
	 * Adds conditions in a fixed order: ssn, last name, first name, service number. Each
	 * condition's parameter name and value go into the lists at the same index.
	 */
	private String createWhereClause(RegistrySearchCriteria searchCriteria, List paramList, List valueList) {
		List criteriaList = new ArrayList();
        if( StringUtils.isNotEmpty(searchCriteria.getSsn()) ) {
                criteriaList.add("rt.ssn = :ssn");
                paramList.add("ssn");
                valueList.add(searchCriteria.getSsn());
        }
        if( StringUtils.isNotEmpty(searchCriteria.getLastName()) ) {
                criteriaList.add("upper(rt.lastName) = upper(:lastName)");
                paramList.add("lastName");
                valueList.add(searchCriteria.getLastName());
        }
        if( StringUtils.isNotEmpty(searchCriteria.getFirstName()) ) {
        	String firstName = searchCriteria.getFirstName();
            //need to check length for one character.  If two character entered check for exact match
            if(firstName.length() == 1) {
                criteriaList.add("upper(rt.firstName) like upper(:firstName)");  
                paramList.add("firstName");
                valueList.add(searchCriteria.getFirstName() + "%");
            } else {
                criteriaList.add("upper(rt.firstName) = upper(:firstName)");
                paramList.add("firstName");
                valueList.add(searchCriteria.getFirstName());
            }
        }
        if( StringUtils.isNotEmpty(searchCriteria.getMilitaryServiceNumber()) ) {
        	//match the service number in either the trait details or the
        	//military service episodes.
            criteriaList.add("(rtd.militaryServiceNumber = :militaryServiceNumber or mse.serviceNumber = :militaryServiceNumber)");
            paramList.add("militaryServiceNumber");
            valueList.add(searchCriteria.getMilitaryServiceNumber());
        }
        
        // With no criteria the result is an empty string, so the queries have no where clause and
        // cover every row of the registry class, still under the max record check.
        StringBuffer whereClause = new StringBuffer();
        if( !criteriaList.isEmpty() ) 	{
        	// Conditions are joined with "and", so every given criterion must hold.
        	whereClause.append(" where ").append(criteriaList.get(0));
            for (int index = 0; index < criteriaList.size(); index++)
            {
               whereClause.append(" and ").append(criteriaList.get(index));
            }
        }	
		return whereClause.toString();
	}

}
