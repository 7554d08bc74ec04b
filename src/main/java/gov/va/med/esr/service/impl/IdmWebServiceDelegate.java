/*
 * Answers identity index searches through the person service delegate, either by traits or by a
 * fully qualified identifier string, and makes every returned traits object carry a 200M
 * correlation. Each search first stamps a new token into the caller's IdMSearchInfo, then queries
 * the delegate, then passes each result through national, which edits the traits in place.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.person.FullyQualifiedIdentity;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.ps.model.PatientIdentifier;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang.Validate;

/**
 * Identity searches in the identity index: by traits, or by a fully qualified identifier
 * (identity^type^station^authority). The national identifier (station 200M) is the person's ICN;
 * identifiers of other stations are not resolved.
 */
public class IdmWebServiceDelegate extends AbstractComponent {

	private PSDelegateService psDelegateService;

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		// Fails bean initialisation when no delegate was injected, so a missing delegate shows up
		// at startup rather than on the first search.
		Validate.notNull(psDelegateService, "A person service delegate must be configured");
	}

	/**
	 * @return the traits of every person matching; the search token is left in searchInfo
	 */
	public Set<PersonIdentityTraits> searchWithCompositeCall(PersonIdentityTraits traits, IdMSearchInfo searchInfo)
			throws ServiceException {
		searchInfo.setSearchToken(UUID.randomUUID().toString());
		// Null traits skip the delegate and return null, not an empty set.
		Set<PersonIdentityTraits> found = traits == null ? null : psDelegateService.search(traits);
		for (Iterator i = found == null ? Collections.EMPTY_SET.iterator() : found.iterator(); i.hasNext();)
			national((PersonIdentityTraits) i.next());
		return found;
	}

	/**
	 * @return the traits of the person with the identifier, or null
	 */
	public PersonIdentityTraits searchWithCompositeCall(FullyQualifiedIdentity identity, boolean exact,
			IdMSearchInfo searchInfo) throws ServiceException {
		searchInfo.setSearchToken(UUID.randomUUID().toString());
		// Any station other than 200M returns null without calling the delegate.
		if (!"200M".equals(identity.getStationNumber()))
			return null;
		PersonIdentityTraits traits = psDelegateService.getIdentityTraits(new VPIDEntityKeyImpl(VPIDEntityKeyImpl
				.getLongVPID(identity.getIdentity())));
		return traits == null ? null : national(traits);
	}

	/**
	 * Adds the national correlation (the ICN at 200M) the index keeps implicitly.
	 */
	private PersonIdentityTraits national(PersonIdentityTraits traits) {
		for (Iterator i = traits.getAllCorrelations().iterator(); i.hasNext();)
			if ("200M".equals(((PatientIdentifier) i.next()).getStationNumber()))
				return traits;
		// Inserted at index 0 with the short VPID, so the list from getAllCorrelations must accept
		// add; traits that already hold a 200M entry come back untouched.
		traits.getAllCorrelations().add(0, new PatientIdentifier(traits.getVpid().getShortVPID(), "200M", "A"));
		return traits;
	}

	/**
	 * @return the correlations of the person with the identifier, or null
	 */
	public List<PatientIdentifier> getCorrelationsByFullyQualifiedIdentifier(String fqid) throws ServiceException {
		// Example: "a^b^200M^c" splits into four parts and is searched; "a^b^200M^" gives only
		// three, because split drops trailing empty strings, so it returns null.
		String[] ids = fqid.split("\\^");
		PersonIdentityTraits traits = ids.length != 4 ? null : searchWithCompositeCall(new FullyQualifiedIdentity(ids[0],
				ids[1], ids[2], ids[3]), true, new IdMSearchInfo());
		return traits == null ? null : traits.getAllCorrelations();
	}

	public void setPsDelegateService(PSDelegateService psDelegateService) {
		this.psDelegateService = psDelegateService;
	}
}
