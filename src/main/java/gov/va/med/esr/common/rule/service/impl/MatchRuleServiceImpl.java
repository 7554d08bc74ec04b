/*
 * Decides whether two entities count as the same element and finds such an element in a
 * collection; the merge service depends on this when folding sets together and locating an owner's
 * members.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.rule.service.MatchRuleService;
import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.service.AbstractComponent;

import java.util.Collection;
import java.util.Iterator;

/**
 * Matches entities: two keyed entities that both have a key match when the keys are equal; any
 * other pair matches when the entities have the same domain concept (the fields the model
 * properties configure for "matchDomainConcept").
 */
public class MatchRuleServiceImpl extends AbstractComponent implements MatchRuleService {

	private static final long serialVersionUID = -2316700587463313519L;

	public boolean match(AbstractEntity me, AbstractEntity otherMe) {
		// A null on either side never matches, not even null against null.
		if (me == null || otherMe == null)
			return false;
		// Keys decide only when both sides carry one. With equal keys but different classes the
		// answer is false, and domain concepts are not consulted.
		if (me instanceof AbstractKeyedEntity && otherMe instanceof AbstractKeyedEntity
				&& ((AbstractKeyedEntity) me).getIdentifier() != null
				&& ((AbstractKeyedEntity) otherMe).getIdentifier() != null)
			return me.getClass() == otherMe.getClass()
					&& ((AbstractKeyedEntity) me).getIdentifier().equals(((AbstractKeyedEntity) otherMe).getIdentifier());
		// Reached when either side is unkeyed or has no identifier yet, such as a newly built
		// incoming entity compared with a stored one.
		return me.matchesDomainConcept(otherMe);
	}

	public AbstractEntity findMatchingElement(AbstractEntity me, Collection candidates) {
		// A null collection yields null, as does no match. Non-entity members are skipped, and the
		// first match in iteration order wins.
		for (Iterator i = candidates == null ? null : candidates.iterator(); i != null && i.hasNext();) {
			Object candidate = i.next();
			if (candidate instanceof AbstractEntity && match(me, (AbstractEntity) candidate))
				return (AbstractEntity) candidate;
		}
		return null;
	}
}
