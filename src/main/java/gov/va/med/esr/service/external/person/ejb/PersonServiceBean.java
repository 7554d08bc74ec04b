/*
 * Answers each remote person request by loading the person through PersonService under the
 * finder's VPID key and copying a few of its values into an external summary object. Every request
 * goes through person(), which turns a missing key, a missing person or a ServiceException into an
 * ESRException, and most summaries start from eeSummary. Delivery preferences are read and saved
 * through DeliveryPreferenceDAO, keyed by the person's identifier. Both collaborators must be set
 * through their setters before ejbCreate, which refuses to create the bean without them. link,
 * move and the IVM update and letter requests always throw.
 */
package gov.va.med.esr.service.external.person.ejb;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.DeliveryPreference;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.comms.DeliveryPreferenceDAO;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.external.ESRException;
import gov.va.med.esr.service.external.EntityFinder;
import gov.va.med.esr.service.external.person.AbstractEntityFinder;
import gov.va.med.esr.service.external.person.DeliveryPreferenceInfo;
import gov.va.med.esr.service.external.person.EESummary;
import gov.va.med.esr.service.external.person.EligibilitySummary;
import gov.va.med.esr.service.external.person.IVMSummary;
import gov.va.med.esr.service.external.person.MSSummary;
import gov.va.med.esr.service.external.person.SimpleEligibilitySummary;
import gov.va.med.esr.service.external.person.VPIDEntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stateless bean behind the remote person service: answers each request from the person service
 * and the delivery preferences with the external value objects.
 */
public class PersonServiceBean implements PersonServiceBean_g5t8n4_Intf, SessionBean {

	private static final long serialVersionUID = 2139518726043905618L;

	/**
	 * Within this class it is used only by unsupported, to log each refused request.
	 */
	protected final Log logger = LogFactory.getLog(getClass());

	/**
	 * Source of every Person this bean answers from; must be set before ejbCreate.
	 */
	private PersonService personService;

	/**
	 * Reads and saves delivery preferences by person identifier; must be set before ejbCreate.
	 */
	private DeliveryPreferenceDAO deliveryPreferenceDAO;

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}

	public void setDeliveryPreferenceDAO(DeliveryPreferenceDAO deliveryPreferenceDAO) {
		this.deliveryPreferenceDAO = deliveryPreferenceDAO;
	}

	/**
	 * Fails fast with the unchecked IllegalStateException if either setter was skipped, so no
	 * business method can run with a null collaborator.
	 */
	public void ejbCreate() {
		if (personService == null || deliveryPreferenceDAO == null)
			throw new IllegalStateException("The person service bean is not wired");
	}

	/**
	 * The context is not kept, and the other lifecycle callbacks do nothing, because the bean
	 * keeps no state besides its two collaborators.
	 */
	public void setSessionContext(SessionContext context) {
	}

	public void ejbRemove() {
	}

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	/**
	 * Converts the external key into the common model's VPID key before the lookup. A null key is
	 * treated like an unknown VPID, so the message then names the VPID as null.
	 */
	private Person person(VPIDEntityKey key) throws ESRException {
		try {
			Person person = key == null ? null : personService.getPerson(CommonEntityKeyFactory.createVPIDEntityKey(key));
			if (person == null)
				throw new ESRException("No person has the VPID " + (key == null ? null : key.getVPID()), null);
			return person;
		} catch (ServiceException e) {
			// A ServiceException from the lookup is rewrapped so that remote callers only ever see
			// ESRException, which keeps the original message and cause.
			throw new ESRException(e.getMessage(), e);
		}
	}

	/**
	 * Builds the summary that most requests share. The VPID is always set, but the enrollment
	 * status code is set only when both the determination and its status exist; otherwise it stays
	 * unset.
	 */
	private EESummary eeSummary(Person person) {
		EESummary summary = new EESummary();
		summary.setVpid(person.getVPIDValue());
		if (person.getEnrollmentDetermination() != null && person.getEnrollmentDetermination().getEnrollmentStatus() != null)
			summary.setEnrollmentStatus(person.getEnrollmentDetermination().getEnrollmentStatus().getCode());
		return summary;
	}

	public EESummary getEESummary(EntityFinder finder) throws ESRException {
		return eeSummary(person(finder.getEntityKey()));
	}

	/**
	 * History and ED status return the same current summary as getEESummary; no history is read.
	 */
	public EESummary getEESummaryHistory(EntityFinder finder) throws ESRException {
		return getEESummary(finder);
	}

	public EESummary getEDStatus(EntityFinder finder) throws ESRException {
		return getEESummary(finder);
	}

	/** A notification names the surviving person by VPID; else the finder's person. */
	public EESummary getPersonNotificationStatus(EntityFinder finder) throws ESRException {
		// Only an AbstractEntityFinder can name a surviving VPID. Any other finder, or a null
		// survivor, falls back to the finder's own key. For example, a finder for VPID A that
		// names survivor B returns B's summary.
		String surviving = finder instanceof AbstractEntityFinder ? ((AbstractEntityFinder) finder).getSurvivingVpid() : null;
		return eeSummary(person(surviving == null ? finder.getEntityKey() : new VPIDEntityKey(surviving)));
	}

	public MSSummary getMSSummary(EntityFinder finder) throws ESRException {
		Person person = person(finder.getEntityKey());
		MSSummary summary = new MSSummary();
		summary.setVpid(person.getVPIDValue());
		// Collects the service numbers of every episode in every site record, in iteration order,
		// skipping null numbers but keeping duplicates. A person with no military service gets an
		// empty array, never null.
		List numbers = new ArrayList();
		if (person.getMilitaryService() != null)
			for (Iterator i = person.getMilitaryService().getMilitaryServiceSiteRecords().iterator(); i.hasNext();)
				for (Iterator j = ((MilitaryServiceSiteRecord) i.next()).getMilitaryServiceEpisodes().iterator(); j.hasNext();) {
					String number = ((MilitaryServiceEpisode) j.next()).getServiceNumber();
					if (number != null)
						numbers.add(number);
				}
		// toArray with a presized String array yields String[] rather than Object[], which the
		// cast requires.
		summary.setServiceNumbers((String[]) numbers.toArray(new String[numbers.size()]));
		return summary;
	}

	public EligibilitySummary getEligibilitySummary(VPIDEntityKey key) throws ESRException {
		Person person = person(key);
		EligibilitySummary summary = new EligibilitySummary();
		summary.setVpid(person.getVPIDValue());
		summary.setVeteran(person.getVeteran());
		// Reuses eeSummary only for its status logic, so the enrollment status is null when the
		// determination or its status is missing.
		summary.setEnrollmentStatus(eeSummary(person).getEnrollmentStatus());
		return summary;
	}

	public SimpleEligibilitySummary getSimpleEligibilitySummary(String vpid) throws ESRException {
		// A null VPID reaches person() as a null key and ends in ESRException instead of building
		// a key around null.
		Person person = person(vpid == null ? null : new VPIDEntityKey(vpid));
		SimpleEligibilitySummary summary = new SimpleEligibilitySummary();
		summary.setVpid(person.getVPIDValue());
		summary.setVeteran(person.getVeteran());
		return summary;
	}

	/** The income years of the person's income tests, only the finder's year when it names one. */
	public IVMSummary retrieveIVMCandidates(EntityFinder finder) throws ESRException {
		Person person = person(finder.getEntityKey());
		Integer year = finder instanceof AbstractEntityFinder ? ((AbstractEntityFinder) finder).getIncomeYear() : null;
		// Copies the income-test keys into a TreeSet so the years come out ascending without
		// touching the person's map. The keys must be Integers for the toArray into Integer[]
		// below to work. For example, keys 2019, 2017 and 2018 with no finder year give [2017,
		// 2018, 2019]; with year 2018 they give [2018]; and with a year that has no test they give
		// an empty array.
		TreeSet years = new TreeSet(person.getIncomeTests().keySet());
		if (year != null)
			years.retainAll(java.util.Collections.singleton(year));
		IVMSummary summary = new IVMSummary();
		summary.setVpid(person.getVPIDValue());
		summary.setIncomeYears((Integer[]) years.toArray(new Integer[years.size()]));
		return summary;
	}

	public EESummary getDeliveryPreference(EntityFinder finder) throws ESRException {
		Person person = person(finder.getEntityKey());
		EESummary summary = eeSummary(person);
		// The preference's contents are not copied. An empty DeliveryPreferenceInfo only signals
		// that one is on file, and with none on file the info stays unset.
		if (deliveryPreference(person) != null)
			summary.setDeliveryPreferenceInfo(new DeliveryPreferenceInfo());
		return summary;
	}

	/** Records the person's delivery preference when the finder carries one and none is on file. */
	public EESummary updateDeliveryPreference(EntityFinder finder) throws ESRException {
		Person person = person(finder.getEntityKey());
		// A new preference holding only the person identifier is saved, and nothing from the
		// finder's info is copied into it. An existing preference is left untouched, so repeating
		// the call saves nothing more.
		if (finder instanceof AbstractEntityFinder && ((AbstractEntityFinder) finder).getDeliveryPreferenceInfo() != null
				&& deliveryPreference(person) == null) {
			DeliveryPreference preference = new DeliveryPreference();
			preference.setPersonId(person.getIdentifier());
			try {
				deliveryPreferenceDAO.saveObject(preference);
			} catch (DAOException e) {
				throw new ESRException("Failed to save the delivery preference of " + person.getVPIDValue(), e);
			}
		}
		// The reply is built by getDeliveryPreference, which loads the person again and rereads
		// the preference instead of reusing the values above.
		return getDeliveryPreference(finder);
	}

	private DeliveryPreference deliveryPreference(Person person) throws ESRException {
		try {
			// Looks up by the string form of the person identifier. This runs twice during an
			// update: once for the check and once for the reply.
			return deliveryPreferenceDAO.findDeliveryPreferenceByPersonId(person.getIdentifier().toString());
		} catch (DAOException e) {
			throw new ESRException("Failed to read the delivery preference of " + person.getVPIDValue(), e);
		}
	}

	public void link(VPIDEntityKey key1, VPIDEntityKey key2) throws ESRException {
		// link, move and the three IVM requests below are all refused: each logs a warning through
		// unsupported and throws the ESRException it returns.
		throw unsupported("link");
	}

	public void move(String value1, String value2, VPIDEntityKey key1, VPIDEntityKey key2) throws ESRException {
		throw unsupported("move");
	}

	public IVMSummary updateIVMStatus(EntityFinder finder) throws ESRException {
		throw unsupported("updateIVMStatus");
	}

	public IVMSummary processIVMIncomeTest(EntityFinder finder) throws ESRException {
		throw unsupported("processIVMIncomeTest");
	}

	public IVMSummary retrieveIVMLetterCandidates() throws ESRException {
		throw unsupported("retrieveIVMLetterCandidates");
	}

	/**
	 * Returns rather than throws the exception, so callers write throw unsupported(...) and the
	 * compiler sees that each method ends there.
	 */
	private ESRException unsupported(String request) {
		logger.warn("Refused the request " + request);
		return new ESRException("The request " + request + " is not offered by this service", null);
	}
}
