/*
 * Holds one combat episode: three lookups (conflict location, combat pay type and OEF/OIF source)
 * plus start and end dates. Its static block runs once, when the class is first initialized, and
 * registers converters with commons-beanutils ConvertUtils so that generic text-to-property
 * conversion can build these field types. The registrations live in ConvertUtils' shared registry.
 * They therefore govern conversions to these types elsewhere too, and they take effect only after
 * CombatEpisode has been loaded.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.CombatPayType;
import gov.va.med.esr.common.model.lookup.ConflictLocation;
import gov.va.med.esr.common.model.lookup.OEFOIFSource;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.service.config.SingletonApplicationContext;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A period of combat pay in a conflict location.
 */
public class CombatEpisode extends AbstractKeyedEntity {

	private static final long serialVersionUID = -3187089912858880546L;

	/**
	 * Registers the converters that read an episode's fields from file text (see
	 * RawFileDataContainerUtils.setConvertedField): an imprecise date from its standard or M/d/yyyy
	 * form, a lookup from its code through the lookupService bean.
	 */
	static {
		// Fetches the lookupService bean on every call instead of caching it, so the application
		// context must already be running when a conversion happens. Any failure, including a
		// NullPointerException from toString on a null value, is rethrown as a ConversionException
		// that carries the cause.
		Converter lookups = new Converter() {
			public Object convert(Class type, Object value) {
				try {
					return ((LookupService) SingletonApplicationContext.getInstance().getSingletonContext().getBean("lookupService")).getByCode(type, value.toString());
				} catch (Exception e) {
					throw new ConversionException(e.getMessage(), e);
				}
			}
		};
		ConvertUtils.register(lookups, ConflictLocation.class);
		ConvertUtils.register(lookups, CombatPayType.class);
		ConvertUtils.register(lookups, OEFOIFSource.class);
		// This converter has no try block: a null value throws NullPointerException, and any
		// exception from the ImpreciseDate constructor escapes as is, not as a
		// ConversionException.
		ConvertUtils.register(new Converter() {
			public Object convert(Class type, Object value) {
				return new ImpreciseDate(value.toString());
			}
		}, ImpreciseDate.class);
	}

	private ConflictLocation conflictLocation;
	private CombatPayType combatPayType;
	private OEFOIFSource oefoifSource;
	private ImpreciseDate startDate;
	private ImpreciseDate endDate;

	public ConflictLocation getConflictLocation() {
		return this.conflictLocation;
	}

	public void setConflictLocation(ConflictLocation conflictLocation) {
		this.conflictLocation = conflictLocation;
	}

	public CombatPayType getCombatPayType() {
		return this.combatPayType;
	}

	public void setCombatPayType(CombatPayType combatPayType) {
		this.combatPayType = combatPayType;
	}

	public OEFOIFSource getOEFOIFSource() {
		return this.oefoifSource;
	}

	public void setOEFOIFSource(OEFOIFSource oefoifSource) {
		this.oefoifSource = oefoifSource;
	}

	public ImpreciseDate getStartDate() {
		return this.startDate;
	}

	public void setStartDate(ImpreciseDate startDate) {
		this.startDate = startDate;
	}

	public ImpreciseDate getEndDate() {
		return this.endDate;
	}

	public void setEndDate(ImpreciseDate endDate) {
		this.endDate = endDate;
	}

	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("conflictLocation", this.conflictLocation);
		builder.append("combatPayType", this.combatPayType);
		builder.append("oefoifSource", this.oefoifSource);
		builder.append("startDate", this.startDate);
		builder.append("endDate", this.endDate);
	}
}
