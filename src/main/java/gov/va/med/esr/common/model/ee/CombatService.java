/*
 * Holds a combat pay type, start and end pay dates, and a location kept as free text rather than
 * the lookup type that ConflictExperience and CombatEpisode use. The class does not override
 * buildToString, so its string output shows only the inherited fields.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.CombatPayType;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Combat service reported by the military data services: a combat pay type over a period.
 */
public class CombatService extends AbstractKeyedEntity {

	private static final long serialVersionUID = -1941964705365023146L;

	private CombatPayType combatPayType;
	private String location;
	/**
	 * Dates are stored as given; nothing checks that the start comes before the end.
	 */
	private ImpreciseDate payStartDate;
	private ImpreciseDate payEndDate;

	public CombatPayType getCombatPayType() {
		return this.combatPayType;
	}

	public void setCombatPayType(CombatPayType combatPayType) {
		this.combatPayType = combatPayType;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public ImpreciseDate getPayStartDate() {
		return this.payStartDate;
	}

	public void setPayStartDate(ImpreciseDate payStartDate) {
		this.payStartDate = payStartDate;
	}

	public ImpreciseDate getPayEndDate() {
		return this.payEndDate;
	}

	public void setPayEndDate(ImpreciseDate payEndDate) {
		this.payEndDate = payEndDate;
	}
}
