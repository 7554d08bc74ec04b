/*
 * Takes a stored online application and the Person built from it, matches that Person against the
 * identity service, creates or reuses a local person record and its correlations, and passes the
 * result to the messaging service. processVoaApplication is the entry point: it marks the
 * application in progress, loads the shared sending facility, and branches on authentication level
 * to processAnonymousLevel1 or processDSLogonLevel2. Both branches end in processCommonVOA. A step
 * that cannot finish calls setVOAFormPending, which stores the Person as XML;
 * resubmitVoaApplication later reads that XML back and routes it through forwardVOAApplication.
 * The DAO wrappers turn DAOException into ServiceException.
 */
package gov.va.med.esr.service.impl;

import com.thoughtworks.xstream.XStream;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.ee.AgentOrangeExposure;
import gov.va.med.esr.common.model.ee.CampLejeuneVerification;
import gov.va.med.esr.common.model.ee.RadiationExposure;
import gov.va.med.esr.common.model.ee.VerificationInfo;
import gov.va.med.esr.common.model.ee.VoaFileAttachment;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.insurance.InsuranceSubscriber;
import gov.va.med.esr.common.model.insurance.Medicare;
import gov.va.med.esr.common.model.insurance.PrivateInsurance;
import gov.va.med.esr.common.model.lookup.AddressChangeSource;
import gov.va.med.esr.common.model.lookup.AgentOrangeExposureLocation;
import gov.va.med.esr.common.model.lookup.AuthenticationLevel;
import gov.va.med.esr.common.model.lookup.EmailSourceOfChange;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.InsuredRelationship;
import gov.va.med.esr.common.model.lookup.MaritalStatus;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.PhoneSourceOfChange;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.lookup.VOAApplicationStatus;
import gov.va.med.esr.common.model.lookup.VOAFormType;
import gov.va.med.esr.common.model.lookup.WkfCaseType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.FullyQualifiedIdentity;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.common.model.person.VOAApplication;
import gov.va.med.esr.common.model.person.VOAResubmissionData;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.common.persistent.ee.VoaFileAttachmentDAO;
import gov.va.med.esr.common.persistent.person.VOAApplicationDAO;
import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.esr.service.MessagingService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.SystemParameterService;
import gov.va.med.esr.service.VOAApplicationService;
import gov.va.med.esr.service.VOASearchCriteria;
import gov.va.med.esr.service.VOASearchResultBean;
import gov.va.med.esr.service.WorkflowService;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.esr.service.trigger.BulletinTriggerEvent;
import gov.va.med.esr.service.trigger.VOATriggerEvent;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.fw.service.trigger.TriggerRouter;
import gov.va.med.fw.util.StringUtils;
import gov.va.med.ps.model.PatientIdentifier;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.exception.ExceptionUtils;

/*
In order to process a VOA application for a veteran, 
the application will contain an SSN, First name and Last name.

Therefore, the process is as follows: 

<strong> Anonymous Application and User authenticated to Level 1</strong>
A) VOA Application processing will call IDM to get a correlation back via 
SSN, First name and Last name. If we do not get back a correlation, add the person explicitly using the search token.

B) if the person does not have an 200ESR correlation: add 200ESR correlation to the person and update the stored trait information..
	if the person is on our database, modify the VOA_INDICATOR to indicate the Veteran is both a Proxy Preferred Facility and a service treated person

C) if the person has an 200ESR correlation: just update the stored trait information.
	if the person is on our database, modify the VOA_INDICATOR to indicate the Veteran is both a Proxy Preferred Facility and a service treated person

D) Process the request for VOA.

 
  <strong> User authenticated to Level 2</strong>
 A) VOA Application processing will call IDM to get the correlation back via the Full Qualified Identifier.

 B) Once we have a valid correlation (if we get none, the form is set pending and a notification is sent):
 if the person does not have an 200ESR correlation: add 200ESR correlation to the person and update the stored trait information..
 
 C) if the person has an 200ESR correlation: update the stored trait information if needed.
  Either way: add the preferred facility correlation for the person.
  	
 D) Process the request for VOA.
  
*/
public class VOAApplicationServiceImpl extends AbstractHistoricalInfoServiceImpl implements VOAApplicationService
{
	private static final long serialVersionUID = 8936807483114587339L;

    /**
     * Identity state compared against the 200ESR correlation's id state on both processing paths.
     * A match stops processing with a pending form and a workflow case, as the pending
     * catastrophic edit message in those branches records.
     */
    private final static Object PENDING_CAT_EDIT = "PCE";

    /**
     * Collaborators below are injected through their setters and stay null until then. The methods
     * use them without null checks, except bulletinService, which is tested before each use.
     */
    private VOAApplicationDAO voaApplicationDAO = null;
	private VoaFileAttachmentDAO voaFileAttachmentDAO = null;
	private TriggerRouter triggerRouter = null;
    private IdmWebServiceDelegate idmServiceDelegate = null;
    private PersonService personService = null;
	private SystemParameterService systemParameterService = null;
	private MessagingService messagingService = null;
	private WorkflowService workflowService = null;
	private CommsEmailBulletinService bulletinService;

	/**
	 * Veteran insured-relationship lookup, held per instance. setVoaDefaults loads it on the first
	 * application that has private insurance and reuses it for every later one.
	 */
	private InsuredRelationship INSURED_RELATIONSHIP_VETERAN = null;

    /**
     * Sending facility, static and so shared by every instance. processVoaApplication loads it by
     * the CODE_MHV station number on the first call, and setVoaDefaults and processCommonVOA read
     * it afterwards.
     */
    private static VAFacility VOA_VA_FACILITY = null;
	/**
	 * Display names that convertFormType returns for each known form type code and that are passed
	 * to the workflow email bulletin.
	 */
	public static final String TXT_1010EZ = "1010EZ";
	public static final String TXT_1010EZR = "1010EZR";
	public static final String TXT_1010HS = "1010HS";
	public static final String TXT_1010SH = "1010SH";
	public static final String TXT_1010CG = "1010CG";
	public static final String TXT_21526EZ = "21526EZ";
	/**
	 * VOA indicator values set on the incoming person. '2' is set when the person is added
	 * explicitly because the identity service returned no correlation. '1' is set before
	 * requesting a preferred facility correlation for a person whose stored indicator is not '2'.
	 */
	public static final Character VOA_IND_1 = '1';
	public static final Character VOA_IND_2 = '2';

    public VOAApplicationServiceImpl() 
	{
		super();
    }
	
	/**
	 * @return Returns the voaApplicationDAO.
	 */
	public VOAApplicationDAO getVoaApplicationDAO()
	{
		return voaApplicationDAO;
	}
	
	/**
	 * @param voaApplicationDAO The voaApplicationDAO to set.
	 */
	public void setVoaApplicationDAO(VOAApplicationDAO voaApplicationDAO)
	{
		this.voaApplicationDAO = voaApplicationDAO;
	}

	/**
	 * @return Returns the VoaFileAttachmentDAO.
	 */
	public VoaFileAttachmentDAO getVoaFileAttachmentDAO()
	{
		return voaFileAttachmentDAO;
	}
	
	/**
	 * @param voaFileAttachmentDAO The VoaFileAttachmentDAO to set.
	 */
	public void setVoaFileAttachmentDAO(VoaFileAttachmentDAO voaFileAttachmentDAO)
	{
		this.voaFileAttachmentDAO = voaFileAttachmentDAO;
	}
	/**
	 * @return Returns the triggerRouter.
	 */
	public TriggerRouter getTriggerRouter()
	{
		return triggerRouter;
	}
	
	/**
	 * @param triggerRouter The triggerRouter to set.
	 */
	public void setTriggerRouter(TriggerRouter triggerRouter)
	{
		this.triggerRouter = triggerRouter;
	}
	
	/**
	 * @return Returns the idmServiceDelegate.
	 */
	public IdmWebServiceDelegate getIdmServiceDelegate() {
		return idmServiceDelegate;
	}

	/**
	 * @param idmServiceDelegate The idmServiceDelegate to set.
	 */
	public void setIdmServiceDelegate(IdmWebServiceDelegate idmServiceDelegate) {
		this.idmServiceDelegate = idmServiceDelegate;
	}
	
	/**
	 * @return Returns the personService.
	 */
    public PersonService getPersonService() {
        return personService;
    }

	/**
	 * @param personService The personService to set.
	 */
    public void setPersonService(PersonService personService) {
        this.personService = personService;
    }
    
    public SystemParameterService getSystemParameterService() {
		return systemParameterService;
	}

	public void setSystemParameterService(
			SystemParameterService systemParameterService) {
		this.systemParameterService = systemParameterService;
	}

	/**
	 * Saves the Enrollment Application in the persistent store..
	 * 
	 * @param app VOAApplication to be saved.
	 * @return the newly saved VOAApplication
	 * @throws ServiceException
	 */
	public VOAApplication save(VOAApplication app) throws ServiceException
	{
		try {
			// A null application makes Validate throw IllegalArgumentException before the DAO is
			// reached, so only persistence failures come back as ServiceException.
			Validate.notNull(app, "A VOA Application input must not be null.");

			voaApplicationDAO.saveObject(app);

			// Returns the argument itself rather than a reloaded copy.
			return app;

		} catch (DAOException e) {
			throw new ServiceException("Failed to persist a VOAApplication", e);
		}
	}
    
	/**
	 * Passes the lookup to the DAO and rewraps a DAOException with its own message as the
	 * ServiceException message.
	 */
	public List findVoaAttachmentByPersonId(BigDecimal personId) throws ServiceException{
		try
		{
			return voaFileAttachmentDAO.findVoaAttachmentByPersonId(personId);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}
	
	public List findVoaAttachmentByApplicationId(BigDecimal applicationId) throws ServiceException{
		try
		{
			return voaFileAttachmentDAO.findVoaAttachmentByApplicationId(applicationId);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public void updateAttachmentAttributes(VoaFileAttachment attachment) throws ServiceException
	{
		try{
			voaFileAttachmentDAO.updateAttachmentAttributes(attachment);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	
	}
	
	/**
	 * Delegates to the DAO with both values unchanged; a DAOException is rewrapped with its
	 * message.
	 */
	public void updateVoaAttachmentWithPersonId(String msgControlId, BigDecimal personId) throws ServiceException
	{
		try
		{
			voaFileAttachmentDAO.updateVoaAttachmentWithPersonId(msgControlId, personId);
	
		}catch (DAOException e){
			throw new ServiceException(e.getMessage(), e);
		}
	}
	
	/**
	 * Forward Incoming VOA application through trigger routing.
	 * The incoming Person parameter is the constructed Person model
	 * based on the submitted VOA application.
	 * @param person is the incoming person made from the application.
	 * 
	 * @param applicationId 
	 * @throws ServiceException
	 */
	public void forwardVOAApplication(BigDecimal applicationId, Person person) throws ServiceException
	{
		// Both arguments are checked here, so a null never reaches the trigger event. The event
		// carries only the id and the Person, and the trigger router decides what handles it;
		// resubmitVoaApplication relies on this to reprocess a pending form.
		Validate.notNull(applicationId, "VOA application id must not be null");
		Validate.notNull(person, "Incoming Person must not be null");

		getTriggerRouter().processTriggerEvent(new VOATriggerEvent(applicationId, person));
	}

	/**
	 * Find VOA Application by applicationId.
	 * @param applicationId
	 * @return found VOA application. Otherwise, return null.
	 * @throws ServiceException
	 */
	public VOAApplication findVoaApplicationByApplicationId(BigDecimal applicationId) throws ServiceException
	{
		Validate.notNull(applicationId, "VOA application id must not be null");

		try {
			// Returns whatever the DAO gives for an unknown id. processVoaApplication treats a
			// null result as "not found" rather than as an error.
			return getVoaApplicationDAO().getByApplicationId(applicationId);
		} catch (DAOException de) {
			throw new ServiceException(de.getMessage(), de);
		}
	}

	/**
	 * Update VOA Application based on applicationId set in "app".
	 * @param app
	 * @return updated VOA application. 
	 * @throws ServiceException
	 */
	public VOAApplication updateVOAApplication(VOAApplication app) throws ServiceException
	{
		Validate.notNull(app, "VOA application must not be null");

		try {
			// The DAOException is wrapped without an added message. The same instance is returned
			// so callers can keep working with it after a status change.
			getVoaApplicationDAO().update(app);
		} catch (DAOException de) {
			throw new ServiceException(de);
		}
		return app;
	}

	/**
	 * Called only after a successful processing. Every application returned by the named orphan
	 * query for the same fully qualified id is marked processed successfully and saved one by one.
	 */
	private void removeOrphanedVOAApplication(VOAApplication app) throws ServiceException
	{
		Validate.notNull(app, "VOA application must not be null");
		// An application with no fully qualified id has nothing to match the query against, so the
		// cleanup is skipped.
		if (StringUtils.isEmpty(app.getFullQualifiedId()))
			return;
		try {
			List pendingSubmissions = getVoaApplicationDAO().findByNamedQuery(
					"VOAApplication_GetOrphanedApps", app.getFullQualifiedId());
			for (int i = 0; i < pendingSubmissions.size(); i ++) {
				VOAApplication orphan = (VOAApplication) pendingSubmissions.get(i);
				// The status lookup is repeated on each pass of the loop rather than fetched once
				// before it.
				orphan.setApplicationStatus((VOAApplicationStatus)getLookupService().getByCode(
						VOAApplicationStatus.class, 
						VOAApplicationStatus.FORM_PROCESSED_SUCCESSFUL));
				getVoaApplicationDAO().saveObject(orphan);
			} 
		} catch (DAOException de) {
			throw new ServiceException(de);
		}
	}

	/**
	 * Any non-null level other than anonymous and DS logon level 1 counts as level 2 here. A null
	 * level returns false, so it goes down the anonymous/level 1 path.
	 */
	private boolean isDSLogonLevel2(VOAApplication app)
	{
		if (app.getAuthenticationLevel() != null &&
		!AuthenticationLevel.ANONYMOUS.getCode().equals(app.getAuthenticationLevel().getCode()) &&
		!AuthenticationLevel.DS_LOGON_LEVEL_1.getCode().equals(app.getAuthenticationLevel().getCode())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Process VOA application.
	 * 
	 * This method will
	 * 1. get the saved VOA application by applicationId.
	 * 2. update the status of this saved application to indicate its processing in progess.
	 * 3. process anonymous or Level 1 VOA application.
	 * 4. or process Level 2 (+) VOA application.
	 * 
	 * @param applicationId
	 * @param incoming is the person record associated with this application.
	 * @return processed incoming person if successful, null otherwise
	 * @throws ServiceException
	 */
	public Person processVoaApplication(BigDecimal applicationId, Person incoming)  throws ServiceException
	{
		Validate.notNull(applicationId, "VOA application id must not be null");
		Validate.notNull(incoming, "Incoming Person must not be null");

		VOAApplication app = null;
		try
		{
			// A DAO failure is logged with its full stack trace and rethrown as ServiceException,
			// and the application status is left untouched.
			app = getVoaApplicationDAO().getByApplicationId(applicationId);
		} 
		catch (DAOException de)
		{
			// the application could not be loaded, so there is nothing to update here
			logger.error("VOA Process failed due to exception: (submission id="
					+ applicationId + "): " + ExceptionUtils.getFullStackTrace(de));
			throw new ServiceException(de);
		}

		// A missing application is logged and gives null rather than an exception, the same return
		// value the pending and failed outcomes use.
		if (app == null) {
			logger.error("Get null VOAApplication with applicationId= " + applicationId);
			return null;
		}
		
		//Now, update status to indicate processing in progress
		app.setApplicationStatus((VOAApplicationStatus)getLookupService().getByCode(
				VOAApplicationStatus.class, 
				VOAApplicationStatus.FORM_PROCESSING_IN_PROGRESS));
		// Saved at once so the in-progress status is stored before the identity calls. Later steps
		// overwrite it with pending, failed or successful.
		updateVOAApplication(app);
		
		// The static facility is filled on the first call and reused by every later call on any
		// instance.
		if (VOA_VA_FACILITY == null) {
			VOA_VA_FACILITY = getLookupService().getVaFacilityByStationNumber(VAFacility.CODE_MHV.getCode());
		}
		
		// Level 2 and above match by fully qualified id only. Anonymous and level 1 also search by
		// SSN and name and may add a new person.
		if (isDSLogonLevel2(app))
		{
			return processDSLogonLevel2(app, incoming);
		}
		else
		{
			// Anonymous or level-1
			return processAnonymousLevel1(app, incoming);
		}
	}
	
	// @TODO figure out how to set VeteranIndicator for persons submitting a VOA Application
	// without ANY association data available.
	private void setVeteranIndicator(VOAApplication app, Person incoming)
	{
		// Always marks the incoming person as a veteran; the application argument is not read.
		incoming.setVeteran(Boolean.TRUE);
	}

	public void processEnrollment(Boolean vetIndicator)
	{
	}

	/**
	 * Searches the identity service by the person's traits. Returns the correlations of the first
	 * match the set's iterator yields, or null when the set is null or empty. With several
	 * matches, which one is used depends on the set's iteration order.
	 */
	private List<PatientIdentifier> getCorrelationsFromCompositeCall(
			PersonIdentityTraits traits, IdMSearchInfo searchInfo) throws ServiceException
	{
		Set<PersonIdentityTraits> traitsSet = idmServiceDelegate.searchWithCompositeCall(
				traits, searchInfo);

		if (traitsSet == null || traitsSet.size() == 0)
		{
			return null;
		}
		else
		{
			return traitsSet.iterator().next().getAllCorrelations();
		}
	}

	/**
	 * Raises the person-not-found notice in two forms: a trigger event routed through the trigger
	 * router, and a workflow email sent by the bulletin service. Both are sent only when
	 * bulletinService is set. A ServiceException from either is logged and not rethrown, so a
	 * notice failure never undoes the pending state the caller already saved.
	 */
	private void sendPersonNotFoundEmail(VOAApplication app, Person person)
	{
		BulletinTriggerEvent bulletinTriggerEvent = new BulletinTriggerEvent( 
				BulletinTrigger.DataType.Person_Not_Found_for_Veteran_submitted_in_VOA);
		// Fields are added to the event only when present, while the email map below stores null
		// for a missing value.
		if (!StringUtils.isEmpty(app.getFullQualifiedId()))
			bulletinTriggerEvent.addField("FULLY_QUALIFIED_ID", app.getFullQualifiedId());
		if (app.getIdentityType() != null)
			bulletinTriggerEvent.addField("Name", app.getIdentityType().getName());				
		bulletinTriggerEvent.addField("VOA_ENROLLMENT_APP_ID", app.getEntityKey().getKeyValueAsString());
		bulletinTriggerEvent.setPersonId(person.getPersonEntityKey());

		if (bulletinService != null) {
			Map bulletinData = new HashMap();
			bulletinData.put("FULLY_QUALIFIED_ID", app.getFullQualifiedId());
			bulletinData.put("Name", app.getIdentityType() != null ? app.getIdentityType().getName() : null);
			bulletinData.put("VOA_ENROLLMENT_APP_ID", app.getEntityKey().getKeyValueAsString());

			String formType = convertFormType(app);
			try
			{
				// Routing and the email share one try block, so if routing throws, the email is
				// skipped.
				getTriggerRouter().processTriggerEvent(bulletinTriggerEvent);
				bulletinService.sendVOAWorkflowEmailBulletin(
						BulletinTrigger.DataType.Person_Not_Found_for_Veteran_submitted_in_VOA_WORKFLOW,
						bulletinData, null, formType);
			}
			catch (ServiceException ex)
			{
				logger.error("VOA processAnonymousLevel1 Person not found from MVI - cannot send email notification for appId= "
						+ app.getEntityKey().getKeyValueAsString() + "\nError Message: " + ex.getMessage());
			}
		} 		
	}
	
	
	/**
	 * Tests the form type code against each known form in order and returns the first matching
	 * display constant; an unknown code gives " - Unknown Form". Example: a 1010EZR code fails the
	 * first test and returns "1010EZR" at the second.
	 */
	public String convertFormType(VOAApplication app)
	{
        String formType = null;
        if (app.getFormType().getCode().equals(VOAFormType.VOA_FORM_1010EZ.getCode()))
        {
        	formType = TXT_1010EZ;
        }
        else if (app.getFormType().getCode().equals(VOAFormType.VOA_FORM_1010EZR.getCode()))
        {
        	formType = TXT_1010EZR;
        }
        else if (app.getFormType().getCode().equals(VOAFormType.VOA_FORM_1010HS.getCode()))
        {
        	formType = TXT_1010HS;
        }
        else if (app.getFormType().getCode().equals(VOAFormType.VOA_FORM_1010SH.getCode()))
        {
        	formType = TXT_1010SH;
        }
        else if (app.getFormType().getCode().equals(VOAFormType.VOA_FORM_1010CG.getCode()))
        {
        	formType = TXT_1010CG;
        }
        else if (app.getFormType().getCode().equals(VOAFormType.VOA_FORM_21526EZ.getCode()))
        	formType = TXT_21526EZ;
        else
        	formType = " - Unknown Form";

        return formType;
	}
	
	/**
	 * 
	 * @param app
	 * @param incoming
	 * @return populated incoming person with corresponding correlations, MPI record, preferred facility, etc.
	 * @throws ServiceException
	 */
	private Person processAnonymousLevel1(VOAApplication app, Person incoming) throws ServiceException
	{
		Validate.notNull(app, "VOA application must not be null");
		Validate.notNull(incoming, "Incoming Person must not be null");

		setVeteranIndicator(app, incoming);

		PersonIdentityTraits traits = null;
		List<PatientIdentifier> correlations = null;

		// The search carries the applicant's SSN, last name and first name as data-enterer fields
		// and asks for an extended search. The same object is reused below to add the person
		// explicitly, and by then it must hold a search token.
		IdMSearchInfo searchInfo = new IdMSearchInfo();
		searchInfo.setExtendedSearch(true);
		searchInfo.setDataEntererExtension("SSN= " + app.getSsn());
		searchInfo.setDataEntererFamilyName(app.getLastName());
		searchInfo.setDataEntererGivenName(app.getFirstName());

		// The fully qualified id is used only when splitting on '^' gives exactly four parts. An
		// id with parts A^B^C^D is searched by identity; one with three or five parts goes
		// straight to the trait search.
		if (!StringUtils.isEmpty(app.getFullQualifiedId()) && app.getFullQualifiedId().split("\\^").length == 4)
		{
			String[] ids = app.getFullQualifiedId().split("\\^");
			// A null result from the identity search falls back to the trait search, so a stale
			// identifier still gets a chance to match.
			traits = idmServiceDelegate.searchWithCompositeCall(new FullyQualifiedIdentity(ids[0], ids[1], ids[2], ids[3]),
			false, searchInfo);

			if (traits == null)
			{
				correlations = getCorrelationsFromCompositeCall(incoming
						.getIdentityTraits(), searchInfo);
			}
			else
			{
				correlations = traits.getAllCorrelations();
			}
		}
		else
		{
			correlations = getCorrelationsFromCompositeCall(incoming
					.getIdentityTraits(), searchInfo);
		}

		// Defaults are stamped before the branch, so both the explicit add and the correlation
		// path carry the dated, sourced contact data.
		setVoaDefaults(incoming, app);

		BigDecimal personId = null;

		// No correlations means the identity service matched no one, so the person is added
		// explicitly with the token the search left in searchInfo. An empty token ends processing
		// with an exception rather than a pending form.
		if (correlations == null || correlations.size() == 0)
		{		
			if (StringUtils.isEmpty(searchInfo.getSearchToken()))
				throw new ServiceException("Procoess Anonymous & Level 1 VOA application: Add Person Explicitly with empty search token");
			searchInfo.setAddPersonExplicit(true);
			// Set before the add so the new record is stored with indicator '2'.
			incoming.setVOAIndicator(VOA_IND_2);
			getPersonService().addPersonExplicit(incoming, searchInfo);
			incoming.setJustAdded(true);
			// The id assigned by addPersonExplicit is read back from the incoming person's key.
			// This branch skips the preferred facility step in the else branch below.
			personId = (BigDecimal)incoming.getEntityKey().getKeyValue(); 
		} 
		else 
		{
			// The long VPID is built from the identity on the correlation at station "200M";
			// getICN gives null when no correlation has that station.
			String vpid = VPIDEntityKeyImpl.getLongVPID(getICN(correlations));
			incoming.setVPIDValue(vpid);			
			PatientIdentifier esrCorr = get200ESRCorrelation(correlations);
			Person adrPerson = null;
			if (esrCorr == null) {
				//first, check if there is a stub Person record
				//if yes, create SSRM patient record for it
				//otherwise
				//create SSRM patient record for the incoming Person
				getPersonService().addESRCorrelation(incoming);

				// After the 200ESR correlation is added, the local id is looked up by VPID. A stub
				// is created only when none exists, and the flush writes the stub before the
				// on-file person is reloaded below.
				PersonEntityKey personKey = null;
				try
				{
					// Need to flush after adding the stub
					personKey = getPersonService().getPersonIdByVPID(incoming.getVPIDEntityKey());
					if (personKey == null)
					{
						// create a stub person when none exists
						personKey = getPersonService().addPersonStub(incoming.getVPIDEntityKey(), incoming.getVeteran(), incoming.getVOAIndicator());
						getVoaApplicationDAO().flush();
					}
				} catch (DAOException ex)
				{
					throw new ServiceException("insert into PS_PERSON_VPID failed: ", ex);
				}
				personId = (BigDecimal) personKey.getKeyValue();
				// The on-file person is reloaded without identity traits. It supplies the stored
				// VOA indicator tested below.
				adrPerson = getPersonService().getPersonWithoutIdentityTraits(incoming.getVPIDEntityKey());
				if (adrPerson == null)
				{
					logger.error("Cannot process person. onFile person not found for vpid= "
							+ incoming.getVPIDEntityKey().getKeyValueAsString());
					return null;
				}
				//now, still need to create SSRM patient record for incoming person
			} else {
				//if pending catastrophic edit, create a case and return
				adrPerson = getPersonService().getPersonWithoutIdentityTraits(incoming.getVPIDEntityKey());
				if (adrPerson == null) 
				{
					logger.error("Cannot process person. onFile person not found for vpid= "
							+ incoming.getVPIDEntityKey().getKeyValueAsString());
					return null;
				}
				// The id comes from the on-file record's key text, not from a VPID lookup as in
				// the other branch.
				personId = new BigDecimal(adrPerson.getEntityKey().getKeyValueAsString());
				// A correlation in the pending-edit state stops processing before any trait
				// comparison: the form goes pending with the Person serialized, a case is opened,
				// and null is returned.
				if(PENDING_CAT_EDIT.equals(esrCorr.getIdState())) {
					//send workflow case and return null
					setVOAFormPending(app, incoming, "Pending Catastrophic Edit (PCE), vpid= " + esrCorr.getIdentity());
					getWorkflowService().autoCreateCase(incoming ,
							getLookupService().getFunctionalGroupByCode(FunctionalGroup.EE.getCode()),
							getLookupService().getWkfCaseTypeByCode(WkfCaseType.CODE_VETERANS_ONLINE_APPLICATION.getCode()),
							null, "Identity Trait Updates are pending for the person on the VOA submitted form.");
					return null;
				}
				// Sends a profile update only when the application differs from the stored 200ESR
				// traits, or from the on-file address or home phone.
				updateESRCorrelationIfNeeded(incoming, adrPerson);
			}

			// Both correlation branches reach here with personId set. It becomes the incoming
			// person's identifier, which processCommonVOA requires.
			incoming.setIdentifier(personId);

			// A person already stored with indicator '2' keeps it and gets no preferred facility
			// correlation. Any other stored value, including null, is replaced with '1' and the
			// correlation is requested.
			if (!VOA_IND_2.equals(adrPerson.getVOAIndicator()))
			{
				incoming.setVOAIndicator(VOA_IND_1);
				try
				{
					// A failure here does not propagate: the form goes pending, a case is opened
					// and null is returned.
					getPersonService().addPreferredFacilityCorrelation(incoming, correlations);
				} catch (ServiceException ex) {
					setVOAFormPending(app, incoming, "Request for VOA Proxy Preferred Facility Patient Record Create Failed due to exception: "
							+ ex.getMessage());
					getWorkflowService().autoCreateCase(incoming ,
							getLookupService().getFunctionalGroupByCode(FunctionalGroup.EE.getCode()),
							getLookupService().getWkfCaseTypeByCode(WkfCaseType.CODE_VETERANS_ONLINE_APPLICATION.getCode()),
							null, "Request for VOA Proxy Preferred Facility Patient Record Create Failed");
					return null;
				}
			}
		}

		// Opens the radiation exposure case before the common processing, so the case exists even
		// if that processing later fails.
		processRadiationExposure(incoming);

		// true tells the messaging service that this came through the anonymous/level 1 path.
		return processCommonVOA(app, incoming, correlations, true);
	}
	
	/**
	 * 
	 * @param app
	 * @param incoming
	 * @return populated incoming person with corresponding correlations, MPI record, preferred facility, etc.
	 * @throws ServiceException
	 */
	private Person processDSLogonLevel2(VOAApplication app, Person incoming) throws ServiceException
	{
		Validate.notNull(app, "VOA application must not be null");
		Validate.notNull(incoming, "Incoming Person must not be null");

		// Level 2 matching depends only on the fully qualified id, so an empty id returns null and
		// leaves the application in its in-progress status.
		if (StringUtils.isEmpty(app.getFullQualifiedId()))
		{
			logger.error("VOA LOA2+ Aplication with empty fully qualified identifier");
			return null;
		}
		
		// find person in MVI
		List<PatientIdentifier> correlations = idmServiceDelegate.getCorrelationsByFullyQualifiedIdentifier(
				app.getFullQualifiedId());

		// No match here never adds a person. The form is saved pending with the Person serialized
		// for resubmission, and a person-not-found notice is attempted.
		if (correlations == null || correlations.size() == 0)
		{
			// Person not found from MVI.
			setVOAFormPending(app, incoming, "Person not found from MVI with FQID= " + app.getFullQualifiedId());
			sendPersonNotFoundEmail(app, incoming);
			return null;
		} 
		else 
		{
			String vpid = VPIDEntityKeyImpl.getLongVPID(getICN(correlations));
			incoming.setVPIDValue(vpid);
			BigDecimal personId = null;
			PatientIdentifier esrCorr = get200ESRCorrelation(correlations);

			// Defaults are applied only once a match exists, since the unmatched branch has
			// already returned.
			setVoaDefaults(incoming, app);

			Person adrPerson = null;
			if (esrCorr == null) {
				//first, check if there is a stub Person record
				//if yes, create SSRM patient record for it	--> create new stub Person if needed
				//otherwise
				//create SSRM patient record for the incoming Person
				getPersonService().addESRCorrelation(incoming);

				PersonEntityKey personKey = null;
				try
				{
					// Need to flush after adding the stub
					personKey = getPersonService().getPersonIdByVPID(incoming.getVPIDEntityKey());
					if (personKey == null)
					{
						// create a stub person when none exists
						personKey = getPersonService().addPersonStub(incoming.getVPIDEntityKey());
						getVoaApplicationDAO().flush();
					}
				} catch (DAOException ex)
				{
					throw new ServiceException("insert into PS_PERSON_VPID failed: ", ex);
				}
				personId = (BigDecimal) personKey.getKeyValue();
				adrPerson = getPersonService().getPersonWithoutIdentityTraits(incoming.getVPIDEntityKey());
				if (adrPerson == null)
				{
					logger.error("Cannot process person. onFile person not found for vpid= "
							+ incoming.getVPIDEntityKey().getKeyValueAsString());
					return null;
				}
				// In both branches of this path the identifier is set before the pending-edit
				// check, whereas the anonymous path sets it afterwards.
				incoming.setIdentifier(personId);
				//now, still need to create SSRM patient record for incoming person
			} else {
				//if pending catastrophic edit, create a case and return
				adrPerson = getPersonService().getPersonWithoutIdentityTraits(incoming.getVPIDEntityKey());
				if (adrPerson == null)
				{
					logger.error("Cannot process person. onFile person not found for vpid= "
							+ incoming.getVPIDEntityKey().getKeyValueAsString());
					return null;
				}
				personId = new BigDecimal(adrPerson.getEntityKey().getKeyValueAsString());
				incoming.setIdentifier(personId);
				if(PENDING_CAT_EDIT.equals(esrCorr.getIdState())) {
					//send workflow case and return null
					setVOAFormPending(app, incoming, "Pending Catastrophic Edit (PCE), vpid= " + esrCorr.getIdentity());
					getWorkflowService().autoCreateCase(incoming ,
							getLookupService().getFunctionalGroupByCode(FunctionalGroup.EE.getCode()),
							getLookupService().getWkfCaseTypeByCode(WkfCaseType.CODE_VETERANS_ONLINE_APPLICATION.getCode()),
							null, "Identity Trait Updates are pending for the person on the VOA submitted form.");
					return null;
				}
				updateESRCorrelationIfNeeded(incoming, adrPerson);
			}

			// Level 2 always sets the veteran flag and always requests the preferred facility
			// correlation, without checking the stored VOA indicator.
			incoming.setVeteran(Boolean.TRUE);
			try
			{
				getPersonService().addPreferredFacilityCorrelation(incoming, correlations);
			} catch (ServiceException ex) {
				setVOAFormPending(app, incoming, "Request for VOA Proxy Preferred Facility Patient Record Create Failed due to exception: "
						+ ex.getMessage());
				getWorkflowService().autoCreateCase(incoming ,
						getLookupService().getFunctionalGroupByCode(FunctionalGroup.EE.getCode()),
						getLookupService().getWkfCaseTypeByCode(WkfCaseType.CODE_VETERANS_ONLINE_APPLICATION.getCode()),
						null, "Request for VOA Proxy Preferred Facility Patient Record Create Failed");
				return null;
			}

			processRadiationExposure(incoming);

			// false tells the messaging service that this came through the level 2 path.
			return processCommonVOA(app, incoming, correlations, false);
		}
	}

	/**
	 * Reports whether the first preferred facility's station has no correlation in the list.
	 * Returns false when there is no preferred facility or its station number is null, and true
	 * when the list is null or empty. Otherwise returns false as soon as a correlation shares the
	 * station. Example: station 500 with correlations at 500 and 200ESR gives false; with only
	 * 200ESR it gives true.
	 */
	private boolean hasANewPreferredFacility(Person incoming, List<PatientIdentifier> correlations)
	{
		if (null == incoming.getPreferredFacility() || incoming.getPreferredFacilities().size() == 0)
			return false;
		if (correlations == null || correlations.size() == 0)
			return true;
		String PF = ((PreferredFacility)incoming.getPreferredFacilities().iterator().next()).getFacility().getStationNumber();
		if (PF == null)
			return false;
		Set sHS = new HashSet();
		for (Iterator it = correlations.iterator(); it.hasNext();) {
			PatientIdentifier pid = ((PatientIdentifier) it.next());
			if (PF.equals(pid.getStationNumber())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 
	 * @param app
	 * @param incoming incoming person
	 * @param correlations of the "person"
	 * @return the processed person, or null if processing did not succeed
	 * @throws ServiceException
	 */
	private Person processCommonVOA(VOAApplication app, Person incoming, List<PatientIdentifier> correlations, boolean isAnonymousLOA1) throws ServiceException
	{
		// Both processing paths must set the person id first; a missing key throws
		// IllegalArgumentException before anything is saved.
		Validate.notNull(incoming.getPersonEntityKey(), "Incoming Person here must have person id not null");
		BigDecimal personId = (BigDecimal) incoming.getPersonEntityKey().getKeyValue();
		// The application is linked to the person and saved before the messaging call, so the link
		// is stored even when that call fails.
		app.setPersonId(personId);
		updateVOAApplication(app);
		// Every attachment gets the person id, and a single case is opened for all of them rather
		// than one per attachment.
		if(app.getFileAttachments() != null && app.getFileAttachments().size() > 0)
		{
			for (Iterator it = app.getFileAttachments().iterator (); it.hasNext ();)
			{
				VoaFileAttachment att = (VoaFileAttachment)it.next();
				att.setPersonId(personId);
			}
			getWorkflowService().autoCreateCase(incoming ,
					getLookupService().getFunctionalGroupByCode(FunctionalGroup.EE.getCode()),
					getLookupService().getWkfCaseTypeByCode(WkfCaseType.CODE_VETERANS_ONLINE_APPLICATION.getCode()),
                    null, "VOA Attached Evidence Provided by Applicant.");
		}

		// The static facility was already loaded by processVoaApplication, the only route into
		// this method.
		VAFacility sendingFacility = VOA_VA_FACILITY;

		VerificationInfo info = new VerificationInfo();
		// The verification info takes the sending facility's code as its site number.
		info.setSiteNumber(sendingFacility.getCode());
        CampLejeuneVerification cl = (CampLejeuneVerification) incoming.getSpecialFactorByType(CampLejeuneVerification.class);
        if (cl != null) {
            // A Camp Lejeune factor, if present, takes the application's creation date as its
            // registration date.
            cl.setRegistrationDate(new ImpreciseDate(app.getCreatedOn()));
        }

        Person result = null;
		try {
			// Three failure kinds are handled differently, and each returns null. A preferred
			// facility failure sets the form pending, so the Person is kept for resubmission. A
			// ServiceException or any other Throwable marks submission failed and stores error
			// text, without serialized data.
			result = getMessagingService().processVOA(incoming, sendingFacility, info, isAnonymousLOA1, correlations);
		} catch (AddProxyPreferredFacilityException aex) {
				logger.error("Request for VOA Proxy Preferred Facility Patient Record Create Failed due to exception: (submission id="
						+ app.getEntityKey().getKeyValueAsString() + "): " + ExceptionUtils.getFullStackTrace(aex));
				setVOAFormPending(app, incoming, "Request for VOA Proxy Preferred Facility Patient Record Create Failed due to exception: "
						+ ExceptionUtils.getRootCause(aex));
				return null;
		} catch (ServiceException ex) {
				logger.error("VOA Process submission failed due to exception: (submission id="
						+ app.getEntityKey().getKeyValueAsString() + "): " + ExceptionUtils.getFullStackTrace(ex));
				app.setApplicationStatus((VOAApplicationStatus) getLookupService().getByCode(VOAApplicationStatus.class,
						VOAApplicationStatus.FORM_SUBMISSION_FAILED));
				// Only the root cause goes into the error text here, while the Throwable branch
				// below stores the full stack trace.
				app.setErrorText("VOA Process submission failed due to exception: " + ExceptionUtils.getRootCause(ex));
				updateVOAApplication(app);
				return null;				
		} catch (Throwable t) {
			logger.error("Throwable exception during VOA Process submission: (submission id="
					+ app.getEntityKey().getKeyValueAsString() + "): "
					+ ExceptionUtils.getFullStackTrace(t));
			app.setApplicationStatus((VOAApplicationStatus) getLookupService().getByCode(VOAApplicationStatus.class,
					VOAApplicationStatus.FORM_SUBMISSION_FAILED));
			app.setErrorText("Throwable exception during VOA Process submission: " + ExceptionUtils.getFullStackTrace(t));
			updateVOAApplication(app);
			return null;				
		}

		// No result, or one with no enrollment determination, is treated as not accepted. The form is set
		// pending and a case is opened.
		if (result == null || result.getEnrollmentDetermination() == null
			&& result.getEnrollmentDeterminations().size() == 0)
		{
			setVOAFormPending(app, incoming, "The information for the person on the VOA submitted form was not accepted.");
			getWorkflowService().autoCreateCase(incoming ,
					getLookupService().getFunctionalGroupByCode(FunctionalGroup.EE.getCode()),
					getLookupService().getWkfCaseTypeByCode(WkfCaseType.CODE_VETERANS_ONLINE_APPLICATION.getCode()),
					null, "The information for the person on the VOA submitted form was not accepted.");
			return null;
		}

		//VOA application is processed successfully. 
		//Update the VOA application status.

		app.setApplicationStatus((VOAApplicationStatus)getLookupService().getByCode(
				VOAApplicationStatus.class, 
				VOAApplicationStatus.FORM_PROCESSED_SUCCESSFUL));
		// Success is saved before orphan cleanup and before the email, so a mail failure cannot
		// undo it.
		updateVOAApplication(app);
		// Other applications found for the same fully qualified id are marked processed
		// successfully too.
		removeOrphanedVOAApplication(app);
		
		//send email
		if (incoming.getEmails() != null && incoming.getEmails().size() > 0)
		{
			// Copies every email address of the person into one recipient array sized to the set,
			// so a single confirmation reaches all of them.
			String[] toList = new String[incoming.getEmails().size()];
			int i = 0;
			for (Iterator it = incoming.getEmails().iterator();it.hasNext();)
			{
				toList[i] = ((Email)it.next()).getAddress();
				i ++;
			}
			//	send confirmation email with name, preferred facility, submission time and submission id
			if (bulletinService != null) 
			{
				// A missing name or preferred facility is sent as an empty field.
				Map bulletinData = new HashMap();

				bulletinData.put("FirstName", incoming.getLegalName().getGivenName());
				bulletinData.put("LastName", incoming.getLegalName().getFamilyName());
				bulletinData.put("PreferredFacility", incoming.getPreferredFacility() == null ? null : incoming.getPreferredFacility().getDescription());
				bulletinData.put("SubmissionTime", app.getCreatedOn());
				bulletinData.put("SubmissionId", app.getEntityKey().getKeyValueAsString());
				try
				{
					// Any exception from sending is only logged, and the successful result is
					// still returned.
					bulletinService.sendEmailBulletinTo(BulletinTrigger.DataType.Initial_Submission_Confirmation,
							bulletinData, toList);
				}catch (Exception mex)
				{
					logger.error("VOA end of process - cannot send email notification for appId= "
							+ app.getEntityKey().getKeyValueAsString() + "\nError Message: " + mex.getMessage());					
				}				
			}
		}
		// The returned Person is the messaging service's result, not the incoming object.
		return result;
	}

	/**
	 * Marks the application pending, stores the error text, and serializes the incoming Person to
	 * XML in the resubmission data. That data is created on first use and keyed by the
	 * application's id, and the application is then saved. resubmitVoaApplication later reads this
	 * XML back, so the Person state at this call is what gets reprocessed.
	 */
	private void setVOAFormPending(VOAApplication app, Person incoming, String errorTxt) throws ServiceException
	{
		app.setApplicationStatus((VOAApplicationStatus)getLookupService().getByCode(
				VOAApplicationStatus.class, 
				VOAApplicationStatus.FORM_PROCESSING_PENDING));
		app.setErrorText(errorTxt);
		VOAResubmissionData data = app.getVOAResubmissionData();
		if (data == null)
		{
			data = new VOAResubmissionData();
			data.setVoaApplicationId((BigDecimal)app.getEntityKey().getKeyValue());
			app.setVOAResubmissionData(data);
		}
		try
		{
			data.setApplicationData(serializeXML(incoming));
		} catch (SQLException se)
		{
			throw new ServiceException(
					"processVoaApplication failed when setVOAFormPending - unable to serialize Person object. Submission id = "
					+ app.getEntityKey().getKeyValueAsString(), se);
		}
		// The person id is recorded only when the incoming person already has a key, which is not
		// the case when no person was matched or added.
		if (incoming.getEntityKey() != null)
			app.setPersonId((BigDecimal)incoming.getEntityKey().getKeyValue());
		updateVOAApplication(app);
	}

	/**
	 * Compares the application's identity data with the stored 200ESR traits, and its address and
	 * home phone with the on-file person. Requests a profile update only if any field differs, and
	 * returns whether it did. A field blank on the application never counts as a change, and text
	 * comparisons ignore case. Example: family name "Smith" against stored "SMITH" is no change,
	 * but middle name "A" with none stored is.
	 */
	private boolean updateESRCorrelationIfNeeded(Person incoming, Person adrPerson) throws ServiceException
	{
		//check if trait has changed
		PersonIdentityTraits esrTraits = getPersonService().getESRCorrelation(incoming.getVPIDEntityKey());
		// Missing 200ESR traits for a VPID that has the correlation are raised as an error rather
		// than treated as a change.
		if (esrTraits == null)
		{
			throw new ServiceException("Process VOA application - 200ESR Person Traits does not exist for vpid = "
					+ incoming.getVPIDEntityKey().getKeyValue());
		}
		boolean isUpdated = false;
		if (incoming.getLegalName() != null && esrTraits.getLegalName() != null)
		{
			Name voaName = incoming.getLegalName();
			Name esrName = esrTraits.getLegalName();
			if (!StringUtils.isEmpty(voaName.getFamilyName()) &&
					!voaName.getFamilyName().equalsIgnoreCase(esrName.getFamilyName()))
				isUpdated = true;
			if (!StringUtils.isEmpty(voaName.getGivenName()) &&
					!voaName.getGivenName().equalsIgnoreCase(esrName.getGivenName()))
				isUpdated = true;
			if (!StringUtils.isEmpty(voaName.getMiddleName()) &&
					!voaName.getMiddleName().equalsIgnoreCase(esrName.getMiddleName()))
				isUpdated = true;
			if (!StringUtils.isEmpty(voaName.getSuffix()) &&
					!voaName.getSuffix().equalsIgnoreCase(esrName.getSuffix()))
				isUpdated = true;
		}
		if (incoming.getAliasName() != null && esrTraits.getNames() != null)
		{
			Name voaName = incoming.getAliasName();
			// The alias is compared with the stored name of alias type, and no stored alias counts
			// as a change. Suffix is compared for the legal name but not for the alias.
			Name esrName = Name.getNameOfType(esrTraits.getNames(), NameType.ALIAS_NAME.getName());
			if (esrName == null)
				isUpdated = true;
			else
			{
				if (!StringUtils.isEmpty(voaName.getFamilyName()) &&
						!voaName.getFamilyName().equalsIgnoreCase(esrName.getFamilyName()))
					isUpdated = true;
				if (!StringUtils.isEmpty(voaName.getGivenName()) &&
						!voaName.getGivenName().equalsIgnoreCase(esrName.getGivenName()))
					isUpdated = true;
				if (!StringUtils.isEmpty(voaName.getMiddleName()) &&
						!voaName.getMiddleName().equalsIgnoreCase(esrName.getMiddleName()))
					isUpdated = true;
			}
		}
		
		if (!StringUtils.isEmpty(incoming.getMothersMaidenName()) &&
				!incoming.getMothersMaidenName().equalsIgnoreCase(esrTraits.getMothersMaidenName()))
			isUpdated = true;
		// A non-empty application SSN counts as a change when no SSN is stored or the stored text
		// differs.
		if (incoming.getOfficialSsn() != null && !StringUtils.isEmpty(incoming.getOfficialSsn().getSsnText()))
		{
			if (esrTraits.getSsn() == null || !incoming.getOfficialSsn().getSsnText().equalsIgnoreCase(esrTraits.getSsn().getSsnText()))
				isUpdated = true;
		}
		else if (incoming.getOfficialSsn() != null && (esrTraits.getSsn() != null) )
		{
			// An application SSN object with empty text is replaced by the stored SSN instead of
			// counting as a change.
			incoming.removeSsn(incoming.getOfficialSsn());
			incoming.addSsn(esrTraits.getSsn());			
		}
		// The death date's standard-format text is compared exactly, case included, with the
		// stored date-of-death text.
		if (incoming.getDeathRecord() != null && incoming.getDeathRecord().getDeathDate() != null &&
				!incoming.getDeathRecord().getDeathDate().getStandardFormat().equals(esrTraits.getDateOfDeathText()))
			isUpdated = true;
		// Gender is compared with equals on the objects, so a missing stored gender counts as a
		// change.
		if (incoming.getGender() != null && !incoming.getGender().equals(esrTraits.getGender()))
			isUpdated = true;
		// A birth record on the application with none stored is a change. Otherwise only a
		// non-empty city or state that is missing from or different in the stored record counts.
		if (incoming.getBirthRecord() != null)
		{
			if (esrTraits.getBirthRecord() == null)
			{
				isUpdated = true;
			}
			else
			{
				if (!StringUtils.isEmpty(incoming.getBirthRecord().getCity()) &&
					(StringUtils.isEmpty(esrTraits.getBirthRecord().getCity()) ||
					!incoming.getBirthRecord().getCity().equalsIgnoreCase(esrTraits.getBirthRecord().getCity())))
					isUpdated = true;
				if (!StringUtils.isEmpty(incoming.getBirthRecord().getState()) &&
					(StringUtils.isEmpty(esrTraits.getBirthRecord().getState()) ||
					!incoming.getBirthRecord().getState().equalsIgnoreCase(esrTraits.getBirthRecord().getState())))
				isUpdated = true;
			}
		}
		// Address and home phone come from the on-file person, because the 200ESR traits compared
		// above hold no address or phone.
		Address newAddr = incoming.getPermanentAddress();
		Address oldAddr = adrPerson.getPermanentAddress();
		if (newAddr != null)
		{
			if (oldAddr == null)
			{
				isUpdated = true;
			}
			else
			{
				// Each line, city, state, zip and country counts only when non-empty on the
				// application and different ignoring case. && binds tighter than ||, so each field
				// pair is tested on its own.
				if (!StringUtils.isEmpty(newAddr.getLine1()) && !newAddr.getLine1().equalsIgnoreCase(oldAddr.getLine1()) || 
					!StringUtils.isEmpty(newAddr.getLine2()) && !newAddr.getLine2().equalsIgnoreCase(oldAddr.getLine2()) || 
					!StringUtils.isEmpty(newAddr.getLine3()) && !newAddr.getLine3().equalsIgnoreCase(oldAddr.getLine3()) || 
					!StringUtils.isEmpty(newAddr.getCity())  && !newAddr.getCity().equalsIgnoreCase(oldAddr.getCity())    || 
					!StringUtils.isEmpty(newAddr.getState()) && !newAddr.getState().equalsIgnoreCase(oldAddr.getState())  || 
					!StringUtils.isEmpty(newAddr.getZipCode())&& !newAddr.getZipCode().equalsIgnoreCase(oldAddr.getZipCode()) || 
					!StringUtils.isEmpty(newAddr.getCountry())&& !newAddr.getCountry().equalsIgnoreCase(oldAddr.getCountry()) 
				)
					isUpdated = true;
			}
		}
		// A home phone number present on the application counts when the on-file person has no
		// home phone or a different number.
		if (incoming.getHomePhone() != null && !StringUtils.isEmpty(incoming.getHomePhone().getPhoneNumber()))
		{
			if (adrPerson.getHomePhone() == null || !incoming.getHomePhone().getPhoneNumber().equalsIgnoreCase(adrPerson.getHomePhone().getPhoneNumber()))
				isUpdated = true;
		}
		// The profile update is sent once however many fields differ.
		if(isUpdated)
			getPersonService().updateProfileForESRCorrelation(incoming);
		return isUpdated;
	}
	
	/**
	 * Returns the first correlation whose station number is exactly "200ESR", or null for a null,
	 * empty or non-matching list. Both processing paths use a null result to decide whether the
	 * correlation must be added.
	 */
	private PatientIdentifier get200ESRCorrelation(List correlations)
	{    
		if (correlations == null || correlations.size() == 0)
		{
			return null;
		}
		
		PatientIdentifier pid = null;
		for (Iterator it= correlations.iterator(); it.hasNext();)
		{
			pid = (PatientIdentifier) it.next();
			if ("200ESR".equals(pid.getStationNumber()))
			{
				return pid;
			}
		}
		return null;
	}

	/**
	 * Returns the identity of the first correlation at station "200M", or null when the list is
	 * null, empty or has none.
	 */
	private String getICN(List correlations)
	{    
		if (correlations == null || correlations.size() == 0)
		{
			return null;
		}
		
		PatientIdentifier pid = null;
		for (Iterator it= correlations.iterator(); it.hasNext();)
		{
			pid = (PatientIdentifier) it.next();
			if("200M".equals(pid.getStationNumber()))
			{
				return pid.getIdentity();
			}
		}
		return null;
	}

	/**
	 * Stamps the application's creation date and the VAMC change source onto the person's address,
	 * phones and emails, with the preferred facility as change site, and fills other defaults the
	 * form does not carry. It reads VOA_VA_FACILITY, so it runs only after processVoaApplication
	 * has loaded that facility.
	 */
	private void setVoaDefaults(Person incoming, VOAApplication app) throws ServiceException
	{
		Date appLogDate = app.getCreatedOn();
		Address address = incoming.getPermanentAddress();

		if (address != null) {
			address.setChangeDate(appLogDate);
			address.setChangeSource((AddressChangeSource)getLookupService().getAddressChangeSourceByCode(AddressChangeSource.CODE_VAMC.getName()));
			address.setChangeSite(incoming.getPreferredFacility());
		}
		Set phones = incoming.getPhones();
		if (phones != null && phones.size() > 0)
		for (Iterator iter = phones.iterator(); iter.hasNext();) {
			Phone ph = (Phone)iter.next(); 
			ph.setChangeDate(appLogDate);
			ph.setSourceOfChange((PhoneSourceOfChange) getLookupService().getPhoneSourceOfChangeByCode(PhoneSourceOfChange.CODE_VAMC.getName()));
			ph.setSiteOfChange(incoming.getPreferredFacility());
		}
		
		Set emails = incoming.getEmails();
		if (emails != null && emails.size() > 0)
		for (Iterator iter = emails.iterator(); iter.hasNext();) {
			Email em = (Email)iter.next(); 
			em.setChangeDate(appLogDate);
			em.setSourceOfChange((EmailSourceOfChange) getLookupService().getEmailSourceOfChangeByCode(EmailSourceOfChange.CODE_VAMC.getName()));
			em.setSiteOfChange(incoming.getPreferredFacility());
		}
		Set associations = incoming.getAssociations();
		if (associations != null && associations.size() > 0)
		{
			Association assoc = null;
			for (Iterator it= associations.iterator(); it.hasNext();) {
				assoc = (Association) it.next();
				assoc.setLastUpdateDate(appLogDate);
			}
		}
		// An Agent Orange exposure answered yes gets the Vietnam location; any other answer is
		// left unchanged.
		AgentOrangeExposure aoe = incoming.getAgentOrangeExposure();
		if (aoe != null && aoe.getAgentOrangeExposureIndicator() != null &&
				Indicator.YES.getCode().equals(aoe.getAgentOrangeExposureIndicator().getCode()))
		{
			aoe.setLocation((AgentOrangeExposureLocation) getLookupService().getAgentOrangeExposureLocationByCode(AgentOrangeExposureLocation.CODE_VIETNAM.getCode()));
		}
		// The appointment request date is set only when the response is Boolean.TRUE; null or
		// false leaves it unset.
		if (Boolean.TRUE.equals(incoming.getAppointmentRequestResponse()))
		{
			incoming.setAppointmentRequestDate(appLogDate);
		}
		// Only the first Medicare insurance in iteration order gets the shared facility as its
		// report site.
		if (incoming.getInsurances() != null && incoming.getMedicareInsurances() != null &&
				incoming.getMedicareInsurances().size() > 0)
		{
			Medicare mc = (Medicare) incoming.getMedicareInsurances().iterator().next();
			mc.setReportSite(VOA_VA_FACILITY);
		}
		if (incoming.getPrivateInsurances() != null && incoming.getPrivateInsurances().size() > 0)
		{
			// The relationship lookup is fetched once and kept in the instance field for later
			// applications.
			if (INSURED_RELATIONSHIP_VETERAN == null)
			{
				INSURED_RELATIONSHIP_VETERAN = getLookupService().getInsuredRelationshipByCode(InsuredRelationship.CODE_VETERAN.getCode());
			}
			PrivateInsurance ins = null;
			for (Iterator it = incoming.getPrivateInsurances().iterator();it.hasNext();)
			{
				ins = (PrivateInsurance)it.next();
				// Each private insurance gets a subscriber, created when missing, whose
				// relationship is set to veteran.
				InsuranceSubscriber sub = (ins.getSubscriber() == null) ? new InsuranceSubscriber() : ins.getSubscriber();
				sub.setRelationship(INSURED_RELATIONSHIP_VETERAN);
				ins.setSubscriber(sub);
			}
		}
        if (incoming.getMedicaidFactor() != null) {
			incoming.getMedicaidFactor().setLastUpdateDate(appLogDate);
		}

		// The income test and financial statement are taken for the year before the current clock
		// year: run in year Y, the Y-1 records are used.
		Integer prevCalendarYear = new Integer(Calendar.getInstance().get(Calendar.YEAR) - 1);
		IncomeTest it = incoming.getIncomeTest(prevCalendarYear);
		if (it != null)
		{
			// The income test for that year is marked as not sent for adjudication and as agreeing
			// to pay the deductible.
			it.setSendForAdjudication(Boolean.FALSE);
			it.setAgreesToPayDeductible(Boolean.TRUE);
		}

		MaritalStatus status = incoming.getMaritalStatus();
		FinancialStatement stmt = incoming.getFinancialStatement(prevCalendarYear);

		Boolean marritedLastYear = false;
		// Married last year is true only for a married, separated, divorced or widowed status with
		// a spouse marriage date strictly before 1/1/Y. It is written as false whenever a
		// statement exists and no spouse qualifies.
		if ((status != null) && 
				(MaritalStatus.CODE_MARRIED.getCode().equals(status.getCode()) ||
				 MaritalStatus.CODE_SEPARATED.getCode().equals(status.getCode()) ||
				 MaritalStatus.CODE_DIVORCED.getCode().equals(status.getCode()) ||
				 MaritalStatus.CODE_WIDOWED.getCode().equals(status.getCode())) &&
				(stmt != null) &&
				(stmt.getSpouseFinancials() != null) &&
				(stmt.getSpouseFinancials().size() != 0))
		{
			SpouseFinancials spf = null;
			for (Iterator iter = stmt.getSpouseFinancials().iterator(); iter.hasNext();)
			{
				spf = (SpouseFinancials) iter.next();
				// A spouse without a reported-on record or marriage date is skipped, and the first
				// qualifying spouse ends the loop. The cutoff is built as prevCalendarYear + 1,
				// the current year.
				if (spf.getReportedOn() != null && spf.getReportedOn().getMarriageDate() != null &&
						spf.getReportedOn().getMarriageDate().compareTo(new ImpreciseDate("1/1/" + (prevCalendarYear.intValue() + 1))) < 0)
				{
					marritedLastYear = true;
					break;
				}
			}
		}
		// Without a statement for that year nothing is written, whatever the marital status.
		if (stmt != null) stmt.setMarriedLastCalendarYear(marritedLastYear);
	}

	/**
	 * Load the applications from the database with the applicationIds, 
	 * Set the resubmission data to null, update status to resubmitted,
	 * save it back to the database and forward it for processing
	 */
	public void resubmit(List applicationIds) throws ServiceException {
		
		// Ids with no stored application are dropped by find. Each remaining application is
		// resubmitted in order, and the first failure stops the rest, with those before it already
		// forwarded.
		List voaApps = find(applicationIds);
		Iterator i = voaApps.iterator();
		while(i.hasNext()) {
			VOAApplication voaApp = (VOAApplication) i.next();
			resubmitVoaApplication(voaApp);
		}
	}
	
	// this is for retrieving the VOA Application and Person data.
	public List find(List applicationIds) throws ServiceException{
		// Returns applications in the order of the ids given, skipping ids with no match. A DAO
		// failure discards the partial list and throws.
		List voaApps = new ArrayList();
		try {
			Iterator i = applicationIds.iterator();
			while(i.hasNext()) {
				BigDecimal appId = (BigDecimal) i.next();
				VOAApplication voaApp = getVoaApplicationDAO().getByApplicationId(appId);
				if(voaApp != null) {
					voaApps.add(voaApp);
				}
			}
		} catch (DAOException e) {
			throw new ServiceException("VOA Application retrieval Failed ", e);
		}
		return voaApps;
	}

	public List getResubmissionVOAApplications() throws ServiceException {
		List lst = null;
		try
		{
			// The DAO query decides which applications are eligible for resubmission.
			lst = getVoaApplicationDAO().getVOAResubmissionApplications();
		} catch (DAOException dex) {
			throw new ServiceException("Error getting Resubmission VOA form list", dex);
		}
		return(lst);
	}

	public void resubmitVoaApplication(VOAApplication voaApp) throws ServiceException {
		// Validation throws IllegalArgumentException for a null application, key or resubmission
		// data. Resubmission data holding no XML gets a ServiceException instead.
		Validate.notNull(voaApp, "Resubmission VOAApplication must not be null");
		Validate.notNull(voaApp.getEntityKey(), "Resubmission VOAApplication id must not be null");
		Validate.notNull(voaApp.getVOAResubmissionData(), "Resubmission VOAApplication Data must not be null");
		Validate.notNull(voaApp.getEntityKey(), "Resubmission VOAApplication id must not be null");
		if (voaApp.getVOAResubmissionData() == null || voaApp.getVOAResubmissionData().getApplicationData() == null)
		{
			throw new ServiceException("Resubmit VoaApplication failed with empty resubmission data. Submission id = "
					+ voaApp.getEntityKey().getKeyValueAsString());
		}
		
		BigDecimal appId = (BigDecimal) voaApp.getEntityKey().getKeyValue();
	    Person person = null;
		try
		{
			// Rebuilds the Person that setVOAFormPending serialized when the form went pending.
			person = deserializeXML(voaApp.getVOAResubmissionData().getApplicationData());
		} catch (SQLException se)
		{
			throw new ServiceException(
					"Resubmit VoaApplication failed: can not serialize person object. Submission id = "
					+ voaApp.getEntityKey().getKeyValueAsString(), se);
		}
		// Status is set to resubmitted and the stored XML is cleared, then saved and flushed
		// before forwarding, so the new state is written first. Because the XML is cleared,
		// resubmitting the same application again fails the check above unless processing sets it
		// pending again.
		voaApp.setApplicationStatus((VOAApplicationStatus)getLookupService().getByCode(VOAApplicationStatus.class, VOAApplicationStatus.FORM_RESUBMITTED));
		voaApp.getVOAResubmissionData().setApplicationData(null);
		try
		{
			getVoaApplicationDAO().update(voaApp);
			getVoaApplicationDAO().flush();
		} catch (DAOException ex) {
			throw new ServiceException("Update VOA Resubmition failed: ", ex );
		}
		// forward through trigger routing for processing
		forwardVOAApplication(appId, person);
	}

	public List search(SearchQueryInfo searchQueryInfo) throws ServiceException
	{
		// Same as searchPendingSubmissions.
		return searchPendingSubmissions(searchQueryInfo);
	}

	public List searchPendingSubmissions(SearchQueryInfo searchQueryInfo) throws ServiceException {

		List pendingSubmissions = null;
		try {
			// The query info must be a VOASearchCriteria; any other type throws
			// ClassCastException, which is not converted to ServiceException.
			VOASearchCriteria searchCriteria = (VOASearchCriteria)searchQueryInfo;
			// Depending on whether we are searching by application id list we use those application ids for
			// validation, otherwise we just return any submission meeting search criteria.
			List applicationIds = null;

			if(applicationIds != null && applicationIds.size() > 0)
				searchCriteria.setApplicationIds(applicationIds);

			// The DAO applies the criteria, including any paging it carries.
			pendingSubmissions = getVoaApplicationDAO().find(searchCriteria);
			for(int i=0; pendingSubmissions != null && i < pendingSubmissions.size(); i++) {
				// Each row is cast to VOASearchResultBean, so a row of another type fails here.
				VOASearchResultBean voaBean = (VOASearchResultBean) pendingSubmissions.get(i);
				voaBean.getApplicationId();
			}

		} catch (DAOException e) {
			throw new ServiceException("Pending Submissions Search Failed", e);
		}
		return pendingSubmissions;
	}

	/**
	 * @return Returns the bulletinService.
	 */
	public CommsEmailBulletinService getBulletinService() {
		return bulletinService;
	}
	
	/**
	 * @param bulletinService The bulletinService to set.
	 */
	public void setBulletinService(CommsEmailBulletinService bulletinService) {
		this.bulletinService = bulletinService;
	}

	/**
	 * @return Returns the messagingService.
	 */
	public MessagingService getMessagingService()
	{
		return messagingService;
	}

	/**
	 * @param messagingService The messagingService to set.
	 */
	public void setMessagingService(MessagingService messagingService)
	{
		this.messagingService = messagingService;
	}
	
	private void processRadiationExposure(Person incoming) throws ServiceException
	{
		// Opens one workflow case when radiation exposure is answered yes. A missing exposure or
		// indicator, or any other answer, does nothing.
		RadiationExposure rexp = incoming.getRadiationExposure();
		if(rexp != null ) 
		{
			if(rexp.getRadiationExposureIndicator() != null && Indicator.YES.getCode().equals(rexp.getRadiationExposureIndicator().getCode()))
			{
				getWorkflowService().autoCreateCase(incoming ,
						getLookupService().getFunctionalGroupByCode(FunctionalGroup.EE.getCode()),
						getLookupService().getWkfCaseTypeByCode(WkfCaseType.CODE_VETERANS_ONLINE_APPLICATION.getCode()),
	                    null, "Radiation Exposure Indicated");
			}
		}
	}
	
	/**
	 * @return Returns the WorkflowService.
	 */
	public WorkflowService getWorkflowService()
	{
		return workflowService;
	}
	
	/**
	 * @param workflowService The workflowService to set.
	 */
	public void setWorkflowService(WorkflowService workflowService)
	{
		this.workflowService = workflowService;
	}
	
    //Local methods for serialization of the Person model with the XStream API.
    private String serializeXML(Person p) throws SQLException {
        // A null Person gives null. Otherwise XStream writes the whole object graph reachable from
        // the Person as XML.
        if (p == null) return null;
        XStream xstream = new XStream();
        return xstream.toXML(p);
    }

    private Person deserializeXML(String xml) throws SQLException {
        // Reverses serializeXML. XStream rebuilds only types whose names match the two wildcard
        // patterns, where "**" includes subpackages, and a type outside them makes fromXML throw.
        if (xml == null) return null;
        XStream xstream = new XStream();
        xstream.allowTypesByWildcard(new String[] {"gov.va.med.**", "org.apache.commons.logging.**"});
        return (Person)xstream.fromXML(xml);
    }
}
