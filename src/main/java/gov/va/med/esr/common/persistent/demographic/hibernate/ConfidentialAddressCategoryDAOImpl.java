/*
 * Loads a person's confidential address categories with one named Hibernate query and rebuilds
 * each result row as a new ConfidentialAddressCategory. Each row is an Object array with the
 * Person first and the category type second, so the query's select order must stay in step with
 * the mapper.
 */
package gov.va.med.esr.common.persistent.demographic.hibernate;

import gov.va.med.esr.common.model.lookup.ConfidentialAddressCategoryType;
import gov.va.med.esr.common.model.party.ConfidentialAddressCategory;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.persistent.demographic.ConfidentialAddressCategoryDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfidentialAddressCategoryDAOImpl extends AbstractDAOImpl implements
		ConfidentialAddressCategoryDAO {

	private static final long serialVersionUID = -395329300598826545L;
	
	private static final String Get_ConfAddrCategory_By_PersonID_SQL = "getConfAddrCategoryByPersonId";
	
	private static final String PERSON_ID_PARAM = "personId";

	/*
	 * (non-Javadoc)
	 * 
	 * @see gov.va.med.esr.common.persistent.demographic.ConfidentialAddressCategoryDAO#getConfAddCategoriesByPersonId(java.math.BigDecimal)
	 */
	public List getConfAddCategoriesByPersonId(BigDecimal personId)
			throws DAOException {
		ConfidentialAddressCategory confidentialAddressCategory = null;

		List lst = null;

		try {
			// The person id goes to the query unchecked, null included; any failure is rethrown as
			// DAOException.
			lst = getHibernateTemplate().findByNamedQueryAndNamedParam(
					Get_ConfAddrCategory_By_PersonID_SQL
					, PERSON_ID_PARAM, personId);
		} catch (Exception e) {
			throw new DAOException(
					"Failed to find ConfidentialAddressCategory by person id",
					e);
		}

		return mapToconfidentialAddressCategoryList(lst);

	}

	/**
	 * Returns null for a null list and an empty list when there are no rows.
	 */
	private List mapToconfidentialAddressCategoryList(List lst) {
		if (lst == null) {
			return null;
		}
		List confidentialAddressCategoryList = new ArrayList();
		ConfidentialAddressCategory confidentialAddressCategory = null;
		for (int i = 0; i < lst.size(); i++) {
			Object[] attributes = (Object[]) (Object[]) lst.get(i);
			confidentialAddressCategory = new ConfidentialAddressCategory();
			// Null elements are skipped rather than set, so a row with a null type still yields an
			// entry, just without a type.
			if (attributes[0] != null) {
				confidentialAddressCategory.setPerson((Person) (attributes[0]));
			}

			if (attributes[1] != null) {
				confidentialAddressCategory
						.setType((ConfidentialAddressCategoryType) (attributes[1]));
			}


			confidentialAddressCategoryList.add(confidentialAddressCategory);
		}

		return confidentialAddressCategoryList;

	}
}
