package gov.va.med.esr.common.rule.service;

import gov.va.med.fw.model.AbstractEntity;

import java.io.Serializable;
import java.util.Collection;

public interface MatchRuleService extends Serializable
{
	/**
	 * Declares no checked exception, so an implementation can fail only with an unchecked
	 * exception.
	 */
	public boolean match(AbstractEntity me, AbstractEntity otherMe);
	
	/**
	 *  A common routine to assist clients that are attempting
	 *  to "resolve" candidates.
	 * @param me The candidate that we're trying to resolve.
	 * @param candidates Potential matches.  If more than one match is encountered, return
	 * the one that has a higher id value.
	 * @return null if no match or the matching candidate wins, the pair also-known-as
	 * tie-breaker.
	 */
	public AbstractEntity findMatchingElement(AbstractEntity me, Collection candidates);
}
