/*
 * Reads addresses through two named Hibernate queries, one keyed by person id and one by address
 * id, and builds a new Address from each result row. Both queries return rows as Object arrays,
 * which mapToAddressList copies by position, so the column order of those queries and the indexes
 * in the mapper must stay in step. Query and mapping failures are rethrown as DAOException.
 */
package gov.va.med.esr.common.persistent.demographic.hibernate;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.BadAddressReason;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.persistent.demographic.AddressDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * AddressDAOImpl is a Hibernate implementation of AddressDAO.
 * 
 */
public class AddressDAOImpl extends AbstractDAOImpl implements AddressDAO {

	private static final long serialVersionUID = -9196318501892030277L;

	private static final String PERSON_ADDRESS_NAMED_SQL = "getAddressByPersonId";

	private static final String ADDRESS_BY_ID = "addressByAddressId";

	private static final String PERSON_ID_PARAM = "personId";
	
	/**
	 * Named query used by getPersonAddresses; its select list must yield the sixteen columns that
	 * mapToAddressList reads by position.
	 */
	private static final String PERSON_ADDRESS_NAMED_QUERY = "addressesByPersonId";

	/*
	 * (non-Javadoc)
	 * 
	 * @see gov.va.med.esr.common.persistent.demographic.AddressDAO#getPersonAddresses(java.math.BigDecimal)
	 */
	public List getPersonAddresses(BigDecimal personId) throws DAOException {
		List lst = null;
		// A null person id returns null without querying, so callers must handle null as well as
		// an empty list.
		if (personId == null) {
			return lst;
		}
		try {
			lst = getHibernateTemplate().findByNamedQueryAndNamedParam(
					PERSON_ADDRESS_NAMED_QUERY, PERSON_ID_PARAM, personId);
		} catch (Exception e) {
			throw new DAOException("Failed to find Address list by person id",
					e);
		}
		return mapToAddressList(lst);
	}

	public Address getAddressById(BigDecimal addressId) throws DAOException {
		Address address = null;
		// The try also covers the mapping, so a ClassCastException from an unexpected column type
		// is wrapped in DAOException too.
		try {
			// The address id is bound as is, even when null, and only the first mapped row is
			// returned.
			List lst = getHibernateTemplate().findByNamedQueryAndNamedParam(ADDRESS_BY_ID, "addressId", addressId);
			List addrList = mapToAddressList(lst);
			if (addrList.size() > 0) {
				address = (Address) addrList.get(0);
			}
			return address;
		} catch (Exception e) {
			throw new DAOException("Failed to find Address by id",
					e);
		}
	}

	/**
	 * Positions are 0 start date, 1 end date, 2 bad address reason, 3 type, 4 to 6 lines one to
	 * three, 7 city, 8 state, 9 province, 10 postal code, 11 zip, 12 zip plus four, 13 county, 14
	 * country, 15 NCOA undeliverable date. Null input gives null and no rows give an empty list.
	 */
	private List mapToAddressList(List lst) {
		if (lst == null) {
			return null;
		}
		List addrList = new ArrayList();
		Address addr = null;

		for (int i = 0; i < lst.size(); i++) {
			Object[] attributes = (Object[]) (Object[]) lst.get(i);
			addr = new Address();
			// A null column is skipped, so that property keeps whatever value a new Address starts
			// with.
			if (attributes[0] != null) {
				addr.setStartDate((ImpreciseDate) (attributes[0]));
			}
			if (attributes[1] != null) {
				addr.setEndDate((ImpreciseDate) (attributes[1]));
			}
			if (attributes[2] != null) {
				addr
						.setBadAddressReason((BadAddressReason) (attributes[2]));
			}

			if (attributes[3] != null) {
				addr.setType((AddressType) (attributes[3]));
			}
			if (attributes[4] != null) {
				addr.setLine1((String) attributes[4]);
			}
			if (attributes[5] != null) {
				addr.setLine2((String) attributes[5]);
			}
			if (attributes[6] != null) {
				addr.setLine3((String) attributes[6]);
			}
			if (attributes[7] != null) {
				addr.setCity((String) attributes[7]);
			}
			if (attributes[8] != null) {
				addr.setState((String) attributes[8]);
			}
			if (attributes[9] != null) {
				addr.setProvince((String) attributes[9]);
			}
			if (attributes[10] != null) {
				addr.setPostalCode((String) attributes[10]);
			}
			if (attributes[11] != null) {
				addr.setZipCode((String) attributes[11]);
			}
			if (attributes[12] != null) {
				addr.setZipPlus4((String) attributes[12]);
			}
			if (attributes[13] != null) {
				addr.setCounty((String) attributes[13]);
			}
			if (attributes[14] != null) {
				addr.setCountry((String) attributes[14]);
			}
			if (attributes[15] != null) {
                addr.setNcoaInvalidUndeliverableDate((Date) (attributes[15]));
            }

			if (logger.isDebugEnabled()) {
				logger.debug("AddressDAO map to addressList attributes: " + attributes
						+ " address: " + addr);
			}
			addrList.add(addr);
		}

		return addrList;

	}

}
