/*
 * Base class for the entity builders. Each typed build overload turns a raw value into a field
 * value by one rule: if the strategy says delete it returns null, else if the strategy says keep
 * it returns the current value, and only otherwise does it convert, directly or through an
 * injected builder. Subclasses call these overloads from their transfer steps, and the overload is
 * chosen by the compile-time type of the field's getter. The date, boolean, facility and lookup
 * builders must be injected before the overloads that use them run.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.datatype.metadata.AbstractDataTypeMetaData;
import gov.va.med.esr.common.builder.datatype.metadata.SimpleTypeMetaData;
import gov.va.med.esr.common.builder.datatype.metadata.TS;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.infra.TriState;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.util.builder.AbstractBuilder;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Handles all the common entity builder behavior.
 * The delete/keep decisions are delegated to an EntityBuilderStrategy.
 */
public abstract class EntityBuilder extends AbstractBuilder implements EntityBuilderStrategy
{
	private static final long serialVersionUID = -1370346746640850300L;

	private Builder booleanBuilder;
    private Builder dateBuilder;
    private Builder impreciseDateBuilder;
    private Builder vaFacilityBuilder;
	private Builder indicatorBuilder;
	private Builder permanentIndicatorBuilder;

	/**
	 * Stays null until setStrategy or afterPropertiesSet runs; any shouldDelete or shouldKeep call
	 * before then throws NullPointerException.
	 */
	private EntityBuilderStrategy strategy = null;
	
 	/* (non-Javadoc)
 	 * @see gov.va.med.fw.util.builder.AbstractBuilder#afterPropertiesSet()
 	 */
 	@Override
 	public void afterPropertiesSet() throws Exception { 	 	
 	    super.afterPropertiesSet();
 	    
 	    // Superclass initialisation runs first; an injected strategy is left alone, and only a
 	    // missing one is replaced with NonNullEntityBuilderStrategy.
 	    if (strategy == null)
 	    {
            strategy = new NonNullEntityBuilderStrategy(); 	        
 	    }
 	}
 	
	public EntityBuilderStrategy getStrategy()
	{
		return strategy;
	}

    public void setStrategy(EntityBuilderStrategy strategy)
	{
		this.strategy = strategy;
	}

    public Builder getBooleanBuilder() {
	return booleanBuilder;
    }

    public void setBooleanBuilder(Builder booleanBuilder) {
        this.booleanBuilder = booleanBuilder;
    }

    public Builder getDateBuilder() {
        return dateBuilder;
    }

    public void setDateBuilder(Builder dateBuilder) {
        this.dateBuilder = dateBuilder;
    }

    public Builder getImpreciseDateBuilder() {
        return impreciseDateBuilder;
    }

    public void setImpreciseDateBuilder(Builder impreciseDateBuilder) {
        this.impreciseDateBuilder = impreciseDateBuilder;
    }

    public Builder getIndicatorBuilder() {
		return indicatorBuilder;
	}

    public void setIndicatorBuilder(Builder indicatorBuilder) {
		this.indicatorBuilder = indicatorBuilder;
	}
    
    
    public Builder gePermanentIndicatorBuilder() {
		return permanentIndicatorBuilder;
	}

    public void setPermanentIndicatorBuilder(Builder permanentIndicatorBuilder) {
		this.permanentIndicatorBuilder = permanentIndicatorBuilder;
	}

    public Builder getVaFacilityBuilder() {
	return vaFacilityBuilder;
    }

    public void setVaFacilityBuilder(Builder vaFacilityBuilder) {
        this.vaFacilityBuilder = vaFacilityBuilder;
    }

	
    /**
     * These overloads only forward to the strategy, so subclasses share one delete and keep
     * vocabulary with it.
     */
    public boolean shouldDelete(AbstractDataTypeMetaData data) {
        return strategy.shouldDelete(data);
    }

    public boolean shouldDelete(String data) {
        return strategy.shouldDelete(data);
    }

    public boolean shouldKeep(SimpleTypeMetaData data) {
		return strategy.shouldKeep(data);
	}

    public boolean shouldKeep(String data) {
	    return strategy.shouldKeep(data);
	}

    public boolean shouldKeep(Object data) {
		return strategy.shouldKeep(data);
	}
	
    /**
     * Delete wins over keep because it is tested first. A value that reaches conversion is parsed
     * by BigDecimal's string constructor, so "12.50" gives 12.50 and non-numeric text throws
     * NumberFormatException.
     */
    protected BigDecimal build( BigDecimal input, String value )
	    throws BuilderException
    {
	return
	    shouldDelete(value) ?
		null :
		shouldKeep(value) ?
		    input :
		    value != null ?
			new BigDecimal( value ) :
			null;
    }

    /**
     * Conversion is left to booleanBuilder; a missing booleanBuilder only fails when a value
     * actually needs converting.
     */
    protected Boolean build(Boolean input, String value)
	    throws BuilderException
    {
	return
	    shouldDelete(value) ?
		null :
		shouldKeep(value) ?
		    input :
		    (Boolean) booleanBuilder.build( value );
    }

    protected Date build(Date input, String value)
	    throws BuilderException
    {
	return
	    shouldDelete(value) ?
		null :
		shouldKeep(value) ?
		    input :
		    (Date) dateBuilder.build( value );
    }

    /**
     * The two all-zero placeholders are cleared like a delete, and this test comes before the keep
     * test, so they clear the field even when the strategy would keep it.
     */
    protected ImpreciseDate build( ImpreciseDate input, String value )
	    throws BuilderException
    {
	// Neither 0000 nor 00000000 are legal dates.
	return
	    shouldDelete(value) ||
		"0000".equals(value) ||
	        "00000000".equals( value ) ?
		null :
		shouldKeep(value) ?
		    input :
		    (ImpreciseDate) impreciseDateBuilder.build( value );
    }

    /**
     * Checks delete and keep on the metadata object, then passes its raw value to the String
     * overload, which tests that value again and applies the all-zero rule.
     */
    protected ImpreciseDate build( ImpreciseDate input, SimpleTypeMetaData value )
	    throws BuilderException
    {
	return
	    shouldDelete(value) ?
		null :
		shouldKeep(value) ?
		    input :
		    build( input, getValue( value ) );
    }

    /**
     * Only the delete check is made on the TS itself; keep decisions and conversion happen in the
     * overload chosen for its date-time value.
     */
    protected ImpreciseDate build( ImpreciseDate input, TS value )
	    throws BuilderException
    {
	return
	    shouldDelete(value) ?
		null :
		build( input, value.getDateTime() );
    }
    
    /**
     * Wraps the primitive, and since an int cannot hold null, a delete keeps the old value: input
     * 5 with a delete value gives temp null and returns 5.
     */
    protected int build( int input, String value )
	    throws BuilderException
    {
        Integer temp = build(new Integer(input), value);
	return
	    temp == null ?
		input : temp.intValue();
    }

    /**
     * Non-null text is parsed by the Integer string constructor, so "42" gives 42, while "4.2" or
     * text outside the int range throws NumberFormatException.
     */
    protected Integer build( Integer input, String value )
	    throws BuilderException
    {
	return
	    shouldDelete(value) ?
		null :
		shouldKeep(value) ?
		    input :
		    value != null ?
			new Integer( value ) :
			null;
    }

    /**
     * The lookup is resolved by whichever builder is passed in, so one method serves every lookup
     * type; callers cast the result.
     */
    protected AbstractLookup build(Builder builder, AbstractLookup input, String code)
	throws BuilderException
    {
	return
	    shouldDelete(code) ?
		null :
		shouldKeep(code) ?
		    input :
		    (AbstractLookup)builder.build( code );
    }

    protected AbstractLookup build(Builder builder, AbstractLookup input,
	    SimpleTypeMetaData code) throws BuilderException
    {
	return
	    shouldDelete(code) ?
		null :
		shouldKeep(code) ?
		    input :
		    (AbstractLookup)builder.build( getValue(code) );
    }

    /**
     * A value that is neither deleted nor kept replaces the field unchanged, with no conversion.
     */
    protected String build(String input, String value)
	    throws BuilderException
    {
	return
	    shouldDelete(value) ?
		null :
		shouldKeep(value) ?
		    input :
		    value;
    }

    protected String build(String input, SimpleTypeMetaData value)
	    throws BuilderException
    {
	return
	    shouldDelete(value) ?
		null :
		shouldKeep(value) ?
		    input :
		    getValue(value);
    }

    /**
     * Matching is exact and case-sensitive: "T", "F" and "U" map to the three states, and "t" or
     * any other remaining value throws BuilderException.
     */
    protected TriState build(TriState input, String value)
	    throws BuilderException
    {
	if ( shouldDelete(value) )
	    return null;
	if ( shouldKeep(value) )
	    return input;
	if ( "T".equals( value ) )
	    return TriState.TRUE;
	if ( "F".equals( value ) )
	    return TriState.FALSE;
	if ( "U".equals( value ) )
	    return TriState.UNKNOWN;
	throw new BuilderException( "invalid tristate value" );
    }

    protected VAFacility build(VAFacility input, String vaFacilityStationNumber)
	    throws BuilderException
    {
        return
            shouldDelete(vaFacilityStationNumber) ?
                null :
                shouldKeep(vaFacilityStationNumber) ?
                    input :
                    (VAFacility)vaFacilityBuilder.build(vaFacilityStationNumber);
    }
    
    protected VAFacility build(VAFacility input, SimpleTypeMetaData code)
    throws BuilderException
	{
	return
	    shouldDelete(code) ?
		null :
		shouldKeep(code) ?
		    input :
		    (VAFacility)vaFacilityBuilder.build( getValue(code) );
	}

    /**
     * Parses only the first four characters, so a value shorter than four throws
     * StringIndexOutOfBoundsException and a non-numeric prefix throws NumberFormatException.
     */
    protected Integer buildYear(Integer input, String value)
	    throws BuilderException
    {

	    return
		    shouldDelete(value) ?
			    null :
	            shouldKeep(value) ?
                input :
	                new Integer( value.substring( 0, 4 ) );
    }

    /**
     * Returns a new set of the elements that are instances of clazz and leaves the given set
     * unchanged; null elements are skipped because isInstance(null) is false.
     */
    protected Set getOfType( Set set, Class clazz )
    {
        Set result = new HashSet();
        for ( Iterator i = set.iterator(); i.hasNext(); )
        {
            Object current = i.next();
            if ( clazz.isInstance( current ) )
            {
                result.add( current );
            }
        }
        return result;
    }

    /**
     * Null metadata yields a null value, which the String overloads then pass to the strategy.
     */
    protected String getValue( SimpleTypeMetaData value )
    {
        return value == null ? null : value.getValue();
    }
    
    /**
     * Treats null the same as an empty collection.
     */
    protected boolean isEmpty(Collection coll)
    {
    	return coll == null || coll.isEmpty();
    }

    protected boolean isEmpty(Map map)
    {
    	return map == null || map.isEmpty();
    }

}
