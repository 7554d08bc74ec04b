/*
 * Tests the registry DAO against the purple heart, POW and SHAD registry types, which setup loads
 * by code. Every registry is saved through one helper that ties it to a single person, also
 * created in setup. The first test covers lookups by key, by ICN, by applicant identity and by
 * incoming trait. The second covers criteria searches over one type or all types, including the
 * record cap, and the third covers picking the latest load summary per type. The helper depends on
 * the DAO and person that setup prepares, so setup must run before it.
 */
package gov.va.med.esr.common.persistent.registry;

import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.MilitaryServiceSiteRecord;
import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.lookup.DecorationStatus;
import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.esr.common.model.registry.RegistryLoadStatistics;
import gov.va.med.esr.common.model.registry.RegistryTrait;
import gov.va.med.esr.common.model.registry.RegistryTraitDetail;
import gov.va.med.esr.common.persistent.lookup.LookupsDAO;
import gov.va.med.esr.service.RegistrySearchCriteria;
import gov.va.med.esr.service.RegistrySearchResultBean;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.persistent.MaxRecordsExceededException;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 * The purple heart, POW and SHAD registries.
 */
public class RegistryDAOTest extends AppTestCase {

	private RegistryDAO dao;
	/**
	 * Resolved by code in setup, so the assertions can compare by identity against the registry
	 * type instances the DAO hands back in result rows.
	 */
	private RegistryType ph, pow, shad;
	/**
	 * Saved before each test with a VPID whose leading component is the value the ICN lookup is
	 * queried with; every registry saved through the helper points at it.
	 */
	private Person person;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (RegistryDAO) applicationContext.getBean("registryDAO");
		LookupsDAO lookups = (LookupsDAO) applicationContext.getBean("lookupsDAO");
		ph = (RegistryType) lookups.getByCode(RegistryType.class, RegistryType.CODE_PH_REGISTRY.getCode());
		pow = (RegistryType) lookups.getByCode(RegistryType.class, RegistryType.CODE_POW_REGISTRY.getCode());
		shad = (RegistryType) lookups.getByCode(RegistryType.class, RegistryType.CODE_SHAD_REGISTRY.getCode());
		person = new Person();
		person.setVPIDValue("1001V7^NI^200M^USVHA^P");
		dao.saveObject(person);
	}

	/**
	 * Builds a trait with the given type, SSN and names, attaches it and the shared person, and
	 * saves the registry. It returns the registry so callers can cast it to the concrete subclass,
	 * as the POW and SHAD calls do. A null SSN is stored as given.
	 */
	private Registry save(Registry registry, RegistryType type, String ssn, String first, String last) throws Exception {
		RegistryTrait trait = new RegistryTrait();
		trait.setRegistryType(type);
		trait.setSsn(ssn);
		trait.setFirstName(first);
		trait.setLastName(last);
		registry.setRegistryTrait(trait);
		registry.setPerson(person);
		dao.save(registry);
		return registry;
	}

	public void testRegistriesByIdIcnPersonAndTrait() throws Exception {
		Registry purpleHeart = save(new PurpleHeart(), ph, "123-45-6789", "John", "Smith");
		// This entry has no SSN, so the trait lookup for it further down matches on type and names
		// alone.
		PrisonerOfWar prisoner = (PrisonerOfWar) save(new PrisonerOfWar(), pow, null, "Al", "Jones");
		Registry shadEntry = save(new SHAD(), shad, "111-22-3333", "Bo", "Brown");

		assertSame(purpleHeart, dao.getById(purpleHeart.getEntityKey(), ph));
		assertSame(prisoner, dao.getById(prisoner.getEntityKey(), pow));
		assertSame(shadEntry, dao.getSHADRegistryById(shadEntry.getEntityKey()));
		// A key is looked up within one type only: a SHAD key asked for as a purple heart entry
		// yields null.
		assertNull(dao.getPHRegistryById(shadEntry.getEntityKey()));
		assertSame(prisoner, dao.getPOWRegistryByIcn("1001V7"));
		// The full leading component "1001V7" matches, but the shorter "1001" finds nothing, so a
		// prefix of the ICN is not enough.
		assertNull(dao.getPOWRegistryByIcn("1001"));

		// An unsaved applicant with an active SSN written without dashes and a legal name in mixed
		// case. It must match the purple heart saved as "123-45-6789", "John", "Smith", which
		// shows that the lookup ignores dashes and letter case.
		Person applicant = new Person();
		SSN ssn = new SSN();
		ssn.setType(new SSNType());
		ssn.getType().setCode(SSNType.CODE_ACTIVE.getCode());
		ssn.setSsnText("123456789");
		applicant.addSsn(ssn);
		Name name = new Name();
		name.setType(new NameType());
		name.getType().setCode(NameType.LEGAL_NAME.getCode());
		name.setGivenName("JOHN");
		name.setFamilyName("smith");
		// getInternalNames is not accessible from here, so reflection with setAccessible opens it
		// and the name goes straight into the set it returns.
		Method names = Person.class.getDeclaredMethod("getInternalNames");
		names.setAccessible(true);
		((Set) names.invoke(applicant)).add(name);
		assertSame(purpleHeart, dao.getRegistry(applicant, ph));
		// The same SSN and name find nothing under the SHAD type, so the registry type is part of
		// the match.
		assertNull(dao.getRegistry(applicant, shad));
		name.setGivenName(null);
		// Once the given name is cleared, the same applicant no longer matches, so the first name
		// takes part in the match too.
		assertNull(dao.getRegistry(applicant, ph));

		// An incoming trait with no SSN and names in a different case from the stored ones; the
		// lookup returns the persisted POW trait object itself.
		RegistryTrait loaded = new RegistryTrait();
		loaded.setRegistryType(pow);
		loaded.setFirstName("AL");
		loaded.setLastName("jones");
		PrisonerOfWar incoming = new PrisonerOfWar();
		incoming.setRegistryTrait(loaded);
		assertSame(prisoner.getRegistryTrait(), dao.getRegistryTrait(incoming));
		loaded.setRegistryType(ph);
		// Under the purple heart type nothing matches, because no purple heart trait carries these
		// names.
		assertNull(dao.getRegistryTrait(incoming));
	}

	public void testPagedSearchOverOneOrAllRegistries() throws Exception {
		DecorationStatus approved = new DecorationStatus();
		approved.setCode("APPROVED");
		approved.setName("Approved");
		dao.saveObject(approved);
		PurpleHeart purpleHeart = (PurpleHeart) save(new PurpleHeart(), ph, "123-45-6789", "John", "Smith");
		purpleHeart.setStatus(approved);
		save(new PurpleHeart(), ph, "222-45-6789", "Jane", "Smith");
		save(new PrisonerOfWar(), pow, "333-45-6789", "Jim", "Smith");
		((SHAD) save(new SHAD(), shad, "444-45-6789", "John", "Doe")).setShadIndicator(
				(Indicator) ((LookupsDAO) applicationContext.getBean("lookupsDAO")).getByCode(Indicator.class, Indicator.YES.getCode()));

		RegistrySearchCriteria criteria = new RegistrySearchCriteria();
		criteria.setSearchAction("actionPage");
		criteria.setRegistryType(ph);
		// The criteria differ in case from the stored "Smith" and "John", yet the John Smith
		// purple heart is the single row returned. The name match therefore ignores case, and the
		// search stays within the chosen type.
		criteria.setLastName("SMITH");
		criteria.setFirstName("John");
		List found = dao.find(criteria);
		assertEquals(1, found.size());
		RegistrySearchResultBean row = (RegistrySearchResultBean) found.get(0);
		assertEquals(purpleHeart.getIdentifier(), row.getRegistryId());
		assertEquals(person.getIdentifier(), row.getPersonId());
		assertSame(approved, row.getStatus());

		// With no type set, the search spans all three registries. The first name "J" matches
		// John, Jane and Jim Smith, while John Doe is dropped on last name, giving 3 rows and a
		// total count of 3.
		criteria.setRegistryType(null);
		criteria.setFirstName("J");
		found = dao.find(criteria);
		assertEquals(3, found.size());
		assertEquals(3, criteria.getTotalNumberOfEntries());
		// The third row is Jim Smith's POW entry. Its status is null, because the test set a
		// status only on the John Smith purple heart.
		assertSame(pow, ((RegistrySearchResultBean) found.get(2)).getRegistryType());
		assertNull(((RegistrySearchResultBean) found.get(2)).getStatus());

		// SN1 sits on an episode of the shared person's military service, and SN2 sits on a trait
		// detail of the John Smith purple heart. The two searches below show that both places are
		// searched.
		MilitaryServiceEpisode episode = new MilitaryServiceEpisode();
		episode.setServiceNumber("SN1");
		MilitaryServiceSiteRecord record = new MilitaryServiceSiteRecord();
		record.addMilitaryServiceEpisode(episode);
		person.setMilitaryService(new MilitaryService());
		person.getMilitaryService().addMilitaryServiceSiteRecord(record);
		RegistryTraitDetail detail = new RegistryTraitDetail();
		detail.setRegistryTrait(purpleHeart.getRegistryTrait());
		detail.setMilitaryServiceNumber("SN2");
		dao.saveObject(detail);
		criteria.setLastName(null);
		criteria.setFirstName(null);
		criteria.setMilitaryServiceNumber("SN2");
		found = dao.find(criteria);
		// SN2 finds only the purple heart whose trait detail carries it.
		assertEquals(1, found.size());
		assertEquals(purpleHeart.getIdentifier(), ((RegistrySearchResultBean) found.get(0)).getRegistryId());
		criteria.setMilitaryServiceNumber("SN1");
		// SN1 belongs to the person that all four registries share, so every one of them matches.
		assertEquals(4, dao.find(criteria).size());

		criteria.setMilitaryServiceNumber(null);
		// With every filter cleared, all four registries match, which is over the cap of 3. find
		// therefore throws MaxRecordsExceededException instead of returning rows.
		criteria.setMaxAllowedRecords(3);
		try {
			dao.find(criteria);
			fail("4 found over all registries");
		} catch (MaxRecordsExceededException e) {
		}
	}

	public void testMostRecentSummaryOfATypeOrAny() throws Exception {
		// The summaries are saved in the order ph, pow, ph. The assertions expect the latest saved
		// summary of a type to win, with null for a type that has none, and the latest of any type
		// when the type is null.
		RegistryLoadStatistics[] loads = new RegistryLoadStatistics[3];
		RegistryType[] types = { ph, pow, ph };
		for (int i = 0; i < loads.length; i++) {
			loads[i] = new RegistryLoadStatistics();
			loads[i].setRegistryType(types[i]);
			dao.saveObject(loads[i]);
		}
		assertSame(loads[2], dao.getMostRecentRegistrySummaryByType(ph));
		assertSame(loads[1], dao.getMostRecentRegistrySummaryByType(pow));
		assertNull(dao.getMostRecentRegistrySummaryByType(shad));
		assertSame(loads[2], dao.getMostRecentRegistrySummaryByType(null));
	}
}
