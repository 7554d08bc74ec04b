package gov.va.med.esr.common.report.data.impl;

import gov.va.med.esr.common.model.lookup.ComLetterType;
import gov.va.med.esr.common.model.lookup.MessageType;
import gov.va.med.esr.common.model.lookup.ReportDivision;
import gov.va.med.esr.common.model.lookup.ReportLetterFile;
import gov.va.med.esr.common.model.report.BaseReportLookupParameter;
import gov.va.med.esr.common.model.report.ReportParameterSet;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.report.data.StandardReportCriteria;
import gov.va.med.fw.report.ReportConfiguration;
import gov.va.med.fw.report.data.QueryCriteria;
import gov.va.med.fw.report.data.ReportDataException;
import gov.va.med.fw.util.Reflector;
import gov.va.med.fw.util.StringUtils;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Standard report DAO implementation. Reads ReportParameterSet
 * fields in the standard report criteria (StandardReportCriteria) to look screen report selection
 * parameters, and makes assumptions in regard to the names of fields in the ReportParameterSet
 * class for params to substitute for in the provided named query against the names of parameters
 * in the configured named query. For ReportParameterSet fields that do not align with those 
 * needed in the named query, connfigurable mapping is allowed.  In addition, an extended class
 * of this implementation type should implement a method called convert<ParamName>Param 
 * (e.g. convertFacilityParam, convertVisnParam) that will be called to handle the conversion
 * of the parameter (e.g. value or object) in the ReportParameterSet class to a query parameter
 * name and value in the class configured named query. 
 *
 */
public class ParamSubstitutionDAOImpl extends AbstractStandardReportDataDAOImpl {
	
	/**
	 * Default serial version UID.
	 */
	private static final long serialVersionUID = -7503843209738315984L;
	
	/**
	 * Map of field names in the ReportSeteParameterSet class to the
	 * names of query parameters in the named query.
	 */
	private static Map paramToQueryMap = new HashMap();
	
	/**
	 * Provides the ability to limit the fields from the ReportParameterSet to process.
	 * If provided,  the fields in this list will be used to drive the processing loop.
	 * If this list is not populated, it will default to all fields found in the ReportParamenterSet. 
	 */
	private List paramFields = null;
	
	/**
	 * Default constructor.
	 */
	public ParamSubstitutionDAOImpl() {
		
		// The map is static, so every instance shares these entries; building another instance
		// puts the same keys again with the same values.
		paramToQueryMap.put("fromDate", "startDate");
		paramToQueryMap.put("toDate", "endDate");
		// The division value is turned into a list of letter type codes by convertDivisionParam
		// before it is bound to comLetterType.
		paramToQueryMap.put("division", "comLetterType");
		// Both letterFile and internalMessageTypes feed messageType; when both hold values, the
		// field processed later in buildQuery sets the bound value.
		paramToQueryMap.put("letterFile", "messageType");

		paramToQueryMap.put("internalBadAddressReasons","reason");
		paramToQueryMap.put("internalRegistryTypes","registryType");
		paramToQueryMap.put("internalEnrollmentStatuses","enrollmentStatuses");
		paramToQueryMap.put("internalMessageErrors","messageError");
		paramToQueryMap.put("internalMessageTypes","messageType");
		paramToQueryMap.put("daysBetweenUpdates","daysBetweenUpdates"); 
		
		return;
	}

	/**
	 * Checks to see if the ReportParameterSet object that may be availabe in the criteria can
	 * be used to populate criterion that are used at the base level but may not be in the initial
	 * criteria.
	 * 
	 * @see gov.va.med.esr.common.report.data.impl.AbstractStandardReportDataDAOImpl#preDataRetrieval(gov.va.med.fw.report.ReportConfiguration)
	 */
	public void preDataRetrieval(ReportConfiguration config) throws ReportDataException {
		
		// The base class runs first; the criteria below are only added on top of what it sets.
		super.preDataRetrieval(config);
		
		QueryCriteria reportCriteria = config.getQueryCriteria();
		
		if (reportCriteria instanceof StandardReportCriteria) {
			
			StandardReportCriteria criteria = (StandardReportCriteria)reportCriteria;
			
			ReportSetup setup = (criteria!=null)?criteria.getReportSetup():null;
			ReportParameterSet parameters = (setup!=null)?setup.getParameterSet():null;
			
			// Ensure that report parameters were obtained from report setup.
			if (parameters==null) throw new ReportDataException ("Missing report parameters in report " + config.getReportID());	

			//Add date selection criterion if set.
			if (parameters.getAsOfDate()!=null){
				// Each optional criterion is added only when its parameter is non-null, so an
				// unset option leaves no entry in the criteria.
				criteria.addCriterion("asOfDate", parameters.getAsOfDate());
			}	

			//Add Phantom address unconfirmed reminder options if set.
			if (parameters.getPhUnconfirmedDays()!=null){
				criteria.addCriterion("phUnconfirmedDays", parameters.getPhUnconfirmedDays());
			}	
			
			//Add days between address updates option if set.
			if (parameters.getDaysBetweenUpdates()!=null){
				criteria.addCriterion("daysBetweenUpdates", parameters.getDaysBetweenUpdates());
			}	
			
			//Add address updates per days option if set.
			if (parameters.getAddressUpdateDays()!=null){
				criteria.addCriterion("addressUpdateDays", parameters.getAddressUpdateDays());
			}
		}
		
		return;
	}	

	/**
	 * Populates the named query with parameters based upon the criteria supplied and the parameter to 
	 * query field mapping.  If the mapped query field is not found, it tries the ReportParamterSet
	 * field name as well.  The parameter value is checked for null or for a collection value with 
	 * no elements.  In both cases, the parameter will not be added to the query.
	 *   
	 * @param config the report configuration object containing the report metadata.
	 * @param session an open Hibernate session.
	 * @return the new Query object.
	 * @throws ReportDataException report data execpetion.
	 * @see gov.va.med.fw.report.data.impl.AbstractHibernateReportDataDAOImpl#buildQuery(gov.va.med.fw.report.ReportConfiguration,
	 *      org.hibernate.Session)
	 */
	protected Query buildQuery(ReportConfiguration config, Session session) throws ReportDataException {
		
		Query query = getNamedQuery(session);
		// Named parameters of the query, used below when a field has no entry in the map.
		List queryNamedParams = Arrays.asList(query.getNamedParameters());
		
		QueryCriteria reportCriteria = config.getQueryCriteria();
		
		if (reportCriteria instanceof StandardReportCriteria) {
			
			StandardReportCriteria criteria = (StandardReportCriteria)reportCriteria;
			
			ReportSetup setup = (criteria!=null)?criteria.getReportSetup():null;
			ReportParameterSet parameters = (setup!=null)?setup.getParameterSet():null;
			
			// Ensure that report parameters were obtained from report setup.
			if (parameters==null) throw new ReportDataException ("Missing report parameters in report " + config.getReportID());	
						
			//Loop through each field in the ReportParameterSet and see if it is of the type
			//used by the DAO to retrieve data.
			Map fieldToValueMap = getFieldToValueMap(parameters);
			// Without a configured list every declared field is visited in HashMap key order,
			// which is unspecified. Listed names that are not declared fields look up null and are
			// skipped.
			List paramFieldsToUse = getParamFields();
			
			if (paramFieldsToUse==null){
				paramFieldsToUse = new ArrayList(fieldToValueMap.keySet());
			}
			for(Iterator iterator = paramFieldsToUse.iterator(); iterator.hasNext(); ) {
				
				String fieldName = (String)iterator.next();
				Object fieldValue = fieldToValueMap.get(fieldName);
				
				// Do not add collection parameters with values with zero elements
				if ( (fieldValue!=null) && 
					 (Collection.class.isAssignableFrom(fieldValue.getClass())) ) {
					
					Collection col = (Collection)fieldValue;
					// An empty collection counts as unset, so no parameter is bound for it.
					if (col.size()==0) fieldValue = null;
				}
				
				if (fieldValue!=null) {
					
					// A mapped name is used as it stands, even if the query does not declare it.
					String queryParam = (String)getParamToQueryMap().get(fieldName);
					
					//Try named parameters if lookup did not find a mapping 
					//assuming the report parameter field names match.
					if ((queryParam==null) && 
						(queryNamedParams.contains(fieldName))) {
						queryParam = fieldName;
					}
					
					// queryParam can still be null here; processQueryParameter then binds nothing.
					processQueryParameter(query, fieldName, fieldValue, queryParam);
				}
			}
		}
		
		return query;
	}
	
	/**
	 * Gets the field names and values form a ReportParameterSet as a Map.
	 * 
	 * @param parameters the ReportParameterSet to interrogate.
	 * @return the Map containing the field name and value pairs found in the ReportParameterSet. 
	 */
	protected Map getFieldToValueMap(ReportParameterSet parameters){
		
		Map fieldToValueMap = new HashMap();
		
		Field[] fields = null;
		
		// Determine fields declared directly in ReportParameterSet.
		fields = ReportParameterSet.class.getDeclaredFields();
		// getDeclaredFields returns only fields declared in ReportParameterSet itself, private
		// ones included, so access must be opened; inherited fields are not read.
		AccessibleObject.setAccessible(fields, true); // needed to access non-public fields
		
		try {
			
			for (int i = 0; i < fields.length; i++) {
												
				Field field = fields[i];
				
				fieldToValueMap.put(field.getName(), field.get(parameters));
			}
			
		} catch (Exception ex) {
			
			// Any failure to read a field fails the whole report instead of skipping that field.
			throw new RuntimeException ("Unable to retrieve field property values " +
										"from ReportParameterSet.", ex);
		}
		return fieldToValueMap;
	}
	
	/**
	 * Adds a named query parameter with some additional logic.  If the query
	 * parameter value is a collection, then the query parameter will be added
	 * as a list.  In addition, some attempt to set query parameter values directly
	 * from a report paramter field that is a lookup will be made if a lookup parameter in the 
	 * fields value is found to be a report lookup parameter type.  If the field
	 * represents a complex or specialized type used by the query, then the
	 * convertFieldNameParam(fieldValue) method will be called, provided one exists
	 * that returns the query parameter value and sets the query parameter explicitly.
	 * 
	 * @param query the Hibernate Query object to update with the new parameter.
	 * @param fieldName the ReportParameterSet field name.
	 * @param fieldValue the ReportParamterSet field value object instance.
	 * @param queryParam the Hibernate query parameter name mapped from the report
	 * parameter field name or representing the ReportParameterSet field name.
	 */
	protected void processQueryParameter(Query query, String fieldName, Object fieldValue, 
										 String queryParam) {
		
		// Nothing is bound unless all four inputs are present, so an unmapped field is silently
		// ignored.
		if ( (query!=null) &&
			 (StringUtils.isNotBlank(fieldName)) &&
			 (fieldValue!=null) &&
			 (StringUtils.isNotBlank(queryParam) ) ) {
			
			// Determine parameter values for method arguments
			Object[] methodParams = new Object[]{ fieldValue };
			
			// Check to see if custom method exists to process the report parameter.
			String customMethodName = "convert" +
				String.valueOf(fieldName.charAt(0)).toUpperCase() +
				((fieldName.length() > 1) ? fieldName.substring(1, fieldName.length()) : "") + 
				"Param";

			Object updatedFieldValue = null;
			
			try {
				// executeMethod returns null when no such method exists, so the original value is
				// kept. A null result from a convert method also keeps the original value.
				updatedFieldValue = executeMethod(this, customMethodName, methodParams);
				
			} catch (Exception ex) {
				// Exceptions from a convert method, including its own RuntimeException for an
				// unsupported code, stop the query build.
				throw new RuntimeException("Exception thrown executing custom method: " +  
					customMethodName, ex );
			}
			
			if (updatedFieldValue!=null) fieldValue = updatedFieldValue; 
			
			if (Collection.class.isAssignableFrom(fieldValue.getClass())) {
				
				Collection queryCollection = (Collection)fieldValue;
				
				// An empty collection, even one returned by a convert method, leaves the parameter
				// unbound.
				if (queryCollection.size() > 0 ) {
					
					Object element = queryCollection.iterator().next();
					
					// populate a collection with the correct type for the query
					if (BaseReportLookupParameter.class.isAssignableFrom(element.getClass())) {
						
						Collection lookupCollection = new ArrayList();
						for (Iterator iterator = queryCollection.iterator(); iterator.hasNext();) {
							BaseReportLookupParameter baseReportLookupParameter = 
								(BaseReportLookupParameter)iterator.next();
							// The lookup code is bound rather than the lookup object.
							lookupCollection.add(baseReportLookupParameter.getLookup().getCode());
						}
						queryCollection = lookupCollection; 
					}
					query.setParameterList(queryParam, queryCollection);
				}
				
			} else {
				query.setParameter(queryParam, fieldValue);
			}
		}
	}
	
	/**
	 * Converts the report parameter field value for the 'division' field, to a 
	 * a parameter value readable by the query.  This method must be called 
	 * prior to setting the query parameter.
	 * 
	 * @param fieldValue the report parameter field value.
	 * @return parameter value object.
	 */
	protected List convertDivisionParam(Object fieldValue){
		
		ReportDivision division = (ReportDivision)fieldValue;
		ArrayList comLetterTypeList = new ArrayList();
		
		// ENR gives [enrollment code], IVM gives [IVM code], and ENR_AND_IVM gives both, in that
		// order.
		if ((division.getCode().equals(ReportDivision.ENR.getCode())) ||
			(division.getCode().equals(ReportDivision.ENR_AND_IVM.getCode()))) {
			comLetterTypeList.add(ComLetterType.CODE_ENROLLMENT.getCode());
		}
		
		if ((division.getCode().equals(ReportDivision.IVM.getCode())) ||
			(division.getCode().equals(ReportDivision.ENR_AND_IVM.getCode()))) {
			comLetterTypeList.add(ComLetterType.CODE_IVM.getCode());
		}
		// Any other division code has no letter type and is rejected.
		if (comLetterTypeList.size()<=0) {
			throw new RuntimeException("No support for division code: " + division.getCode());
		}
								
		return comLetterTypeList;
	}
	
	/**
	 * Converts the report parameter field value for the 'letterFile' field, to a 
	 * a parameter value readable by the query.  This method must be called 
	 * prior to setting the query parameter.
	 * 
	 * @param fieldValue the report parameter field value.
	 * @return parameter value object.
	 */
	protected List convertLetterFileParam(Object fieldValue){
		
		ReportLetterFile letterFile = (ReportLetterFile)fieldValue;
		ArrayList messageTypeList = new ArrayList();
		
		// ALL gives three codes in this order: address update, reject, error. Each other supported
		// value gives one code.
		if ((letterFile.getCode().equals(ReportLetterFile.ADDRESS.getCode())) ||
			(letterFile.getCode().equals(ReportLetterFile.ALL.getCode()))) {
			messageTypeList.add(MessageType.CODE_COM_ADDRESS_UPDATE.getCode());
		}
		
		if ((letterFile.getCode().equals(ReportLetterFile.CODE_1_REJECT.getCode())) ||
			(letterFile.getCode().equals(ReportLetterFile.ALL.getCode()))) {
			messageTypeList.add(MessageType.CODE_COM_REJECT.getCode());
		}
		
		if ((letterFile.getCode().equals(ReportLetterFile.ERROR.getCode())) ||
			(letterFile.getCode().equals(ReportLetterFile.ALL.getCode()))) {
			messageTypeList.add(MessageType.CODE_COM_ERROR.getCode());
		}
		
		// A letter file that matched no branch is rejected instead of binding an empty list.
		if (messageTypeList.size()<=0) {
			throw new RuntimeException("No support for letter file: " + letterFile.getCode());
		}
								
		return messageTypeList;
	}
	
	/**
	 * Executes the method in the target object instance with the given parameters.
	 * The method name is resolved as a public or protected method name in the target object,
	 * including inherited methods.
	 * 
	 * @param targetObj instance of an object that contains the method.
	 * @param methodName name of the target method.
	 * @param params list of method parameters.
	 * @return the value of any object returned by the target method.
	 * @exception Exception any exception thrown executing the target method.
	 */
	protected Object executeMethod(Object targetObj, String methodName, Object[] params)
		throws Exception {
		
		if ( (targetObj==null) || (methodName==null) || (params==null) ) return null;
		
		// Determine the class to start the method search from
		Class currentClass = targetObj.getClass();
		// A Class argument is taken as the class to start the search from.
		if (Class.class.isAssignableFrom(targetObj.getClass())) {
			currentClass = (Class)targetObj;
		}
		
		Method method = null;
		
		while (currentClass != null) {
			try {		
				// Matching uses the runtime types of the arguments.
				method = Reflector.findMethod(currentClass, methodName, Reflector.typesOf(params));
				return method.invoke(targetObj, params);
				
			} catch (NoSuchMethodException nsmf) {
				// The search moves up one superclass per miss, so convert methods inherited from a
				// superclass are found.
				currentClass = currentClass.getSuperclass();
			} 
			
		}
		
		// Reached only when no class in the chain declares the method; callers treat null as "no
		// conversion".
		return null;
		
	}
	
	/**
	 * Gets the param to query map.
	 * 
	 * @return the paramToQueryMap field.
	 */
	protected static Map getParamToQueryMap() {
		return paramToQueryMap;
	}

	/**
	 * Sets the param to query map.
	 * 
	 * @param paramToQueryMap the map of the ReportparameterSet field name to query parameter names.
	 */
	protected static void setParamToQueryMap(Map paramToQueryMap) {
		// This replaces the mapping for every instance, including ones already built.
		ParamSubstitutionDAOImpl.paramToQueryMap = paramToQueryMap;
	}

	/**
	 * @return the paramFields
	 */
	public List getParamFields() {
		return paramFields;
	}

	/**
	 * @param paramFields the paramFields to set
	 */
	public void setParamFields(List paramFields) {
		this.paramFields = paramFields;
	}

}
