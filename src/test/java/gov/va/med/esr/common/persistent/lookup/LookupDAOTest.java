/*
 * Checks the lookup DAOs against seeded data and against lookups saved through the generic "dao"
 * with the save helper. The test expects "lookupsDAO" to skip inactive entries in name searches
 * and findAll, and "allLookupsDAO" to include them. It also checks that rerunning the seed loader
 * adds nothing, and tests the state, facility and zip code DAOs, including partial zip lookups by
 * city and state.
 */
package gov.va.med.esr.common.persistent.lookup;

import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.City;
import gov.va.med.esr.common.model.lookup.County;
import gov.va.med.esr.common.model.lookup.EnrollmentCategory;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.Gender;
import gov.va.med.esr.common.model.lookup.Religion;
import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.lookup.ZipCode;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.model.lookup.AbstractNamedActiveLookup;
import gov.va.med.fw.model.lookup.AbstractNamedLookup;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.hibernate.SeedDataLoader;

import java.util.List;

/**
 * Each test starts from the seeded lookups and adds its own rows through the generic DAO.
 */
public class LookupDAOTest extends AppTestCase {

	private DAOOperations dao;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		dao = (DAOOperations) applicationContext.getBean("dao");
	}

	/**
	 * The description is always the name plus " desc". The active flag is set only on
	 * AbstractNamedActiveLookup subclasses and is ignored for the rest. The lookup is returned so
	 * that callers can cast it.
	 */
	private AbstractNamedLookup save(AbstractNamedLookup lookup, String code, String name, boolean active) throws Exception {
		lookup.setCode(code);
		lookup.setName(name);
		lookup.setDescription(name + " desc");
		if (lookup instanceof AbstractNamedActiveLookup)
			((AbstractNamedActiveLookup) lookup).setActive(Boolean.valueOf(active));
		dao.saveObject(lookup);
		return lookup;
	}

	private LookupsDAO bean(String name) {
		return (LookupsDAO) applicationContext.getBean(name);
	}

	public void testSeedLoadsCodedLookupsOnce() throws Exception {
		LookupsDAO lookups = bean("lookupsDAO");
		// Seeded data is present without any insert in this test.
		AddressType permanent = (AddressType) lookups.getByCode(AddressType.class, AddressType.CODE_PERMANENT_ADDRESS.getCode());
		assertEquals("Permanent Address", permanent.getName());
		assertEquals(Boolean.TRUE, permanent.getActive());
		EnrollmentStatus deceased = (EnrollmentStatus) lookups.getByCode(EnrollmentStatus.class, EnrollmentStatus.CODE_DECEASED.getCode());
		// The seeded deceased status is expected to point to the not-enrolled category.
		assertEquals(EnrollmentCategory.CODE_NOT_ENROLLED.getCode(), deceased.getEnrollmentCategory().getCode());

		int count = lookups.findAll(AddressType.class).size();
		assertEquals(3, count);
		((SeedDataLoader) applicationContext.getBean("lookupSeedLoader")).afterPropertiesSet();
		// Running afterPropertiesSet again must not add rows, so the count stays at 3.
		assertEquals(count, lookups.findAll(AddressType.class).size());
	}

	public void testLookupsByCodeNameDescriptionAllAndActive() throws Exception {
		save(new Gender(), "M", "Male", true);
		// Female is saved as inactive.
		save(new Gender(), "F", "Female", false);
		save(new Religion(), "1", "Zen", true);
		LookupsDAO active = bean("lookupsDAO");
		LookupsDAO all = bean("allLookupsDAO");

		// getByCode on the active-only DAO is still expected to return the inactive entry.
		assertEquals("Female", ((Gender) active.getByCode(Gender.class, "F")).getName());
		// Name matching is expected to ignore case.
		assertEquals("M", active.getByName(Gender.class, "mA").getCode());
		// The description saved by the helper is "Male desc", and the query text is given in upper
		// case.
		assertEquals("M", active.getByDescription(Gender.class, "MALE D").getCode());
		// The only name matching "fem" is inactive, so the active-only DAO finds none, while the
		// all-lookups DAO does.
		assertNull(active.getByName(Gender.class, "fem"));
		assertEquals("F", all.getByName(Gender.class, "fem").getCode());
		assertEquals(1, active.findAll(Gender.class).size());
		assertEquals(2, all.findAll(Gender.class).size());
		assertEquals("1", all.getByName(Religion.class, "zen").getCode());
	}

	public void testStatesFacilitiesZipCodesAndCounties() throws Exception {
		State virginia = (State) bean("lookupsDAO").getByCode(State.class, "VA");
		County county = new County();
		county.setState(virginia);
		// The county is tied to the seeded Virginia state before it is saved.
		save(county, "059", "Fairfax", true);
		VAFacility facility = (VAFacility) save(new VAFacility(), "688", "Washington", true);
		ZipCode zip = zip("22030", virginia, county, new String[] { "Fairfax", "Fairfax Station" });
		// The second zip has no county and a single city.
		zip("22031", virginia, null, new String[] { "Fairfax" });
		// Writes the new rows before the specialised DAOs query them.
		dao.flush();

		StateDAO states = (StateDAO) applicationContext.getBean("stateDAO");
		assertSame(virginia, states.getStateByCode("VA"));
		assertSame(virginia, states.getStateByName("VIRGINIA"));
		assertSame(facility, ((VAFacilityDAO) applicationContext.getBean("vaFacilityDAO")).getById(facility.getIdentifier()));

		ZipCodeDAO zips = (ZipCodeDAO) applicationContext.getBean("zipCodeDAO");
		ZipCode partial = zips.getPartialZipCodeByCode("22030");
		assertEquals(zip.getIdentifier(), partial.getIdentifier());
		assertEquals("Virginia", partial.getState().getName());
		assertEquals("Fairfax", partial.getCounty().getName());
		assertEquals(2, partial.getCities().size());
		// A zip without a county is expected to give a county with an empty name, not null.
		assertEquals("", zips.getPartialZipCodeByCode("22031").getCounty().getName());
		assertNull(zips.getPartialZipCodeByCode("99999"));
		// City matching ignores case, and both zips list that city.
		assertEquals("[22030, 22031]", codes(zips.getPartialZipCodeByCityState("FAIRFAX", "VA")));
		// A state with no matching zip gives an empty list.
		assertEquals("[]", codes(zips.getPartialZipCodeByCityState("Fairfax", "MD")));
		assertEquals("[22030]", codes(zips.getPartialZipCodeByCity("fairfax station")));
	}

	private ZipCode zip(String code, State state, County county, String[] cities) throws Exception {
		ZipCode zip = new ZipCode();
		zip.setState(state);
		zip.setCounty(county);
		// Each city is saved with a null code before being added.
		for (int i = 0; i < cities.length; i++)
			zip.addCity((City) save(new City(), null, cities[i], true));
		// The zip is saved with the same string as both code and name.
		return (ZipCode) save(zip, code, code, true);
	}

	private String codes(List zips) {
		StringBuffer buf = new StringBuffer("[");
		// Renders the zip codes in the same form as List.toString, for example "[22030, 22031]".
		for (int i = 0; i < zips.size(); i++)
			buf.append(i > 0 ? ", " : "").append(((ZipCode) zips.get(i)).getZipCode());
		return buf.append("]").toString();
	}
}
