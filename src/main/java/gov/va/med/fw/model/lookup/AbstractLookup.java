package gov.va.med.fw.model.lookup;

import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.util.InvalidConfigurationException;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Base class for "lookup" entities that represents lookup data in an entity as domain object.
 * The sole purposes of "lookup" entities is to provide static data  
 * for use by other entities.
 */
public abstract class AbstractLookup extends AbstractEntity implements Lookup {
	
	private static final long serialVersionUID = 8255942734754635021L;
	
	private BigDecimal identifier = null;
	private String code;
	private String description;
	private Date startDate = null;
	private Date endDate = null;
	private Integer sortOrder = null;
	
	/**
	 * Default Constructor.
	 */
	protected AbstractLookup() {
		super();
	}
	
	
	/**
	 * @return Returns the identifier.
	 */
	public BigDecimal getIdentifier() {
		return this.identifier;
	}
	
	
	/**
	 * @param identifier The identifier to set.
	 */
	public void setIdentifier(BigDecimal identifier) {
		this.identifier = identifier;
	}

	
	/**
	 * @return Returns the short code representation of the Lookup.
	 */
	@Override
	public String getCode() {
		return this.code;
	}

	/**
	 * Returns the corresponding AbstractCode value for this AbstractLookup entity given it's code.
	 * @return the code
	 */
	public AbstractCode getCodeObject() {
		// The lookup is resolved from the runtime class, so each concrete lookup needs a nested
		// class named Code.
		String className = getClass().getName() + "$Code";
		try {
			//Get the inner class
			Class clazz = Class.forName(className);
			// invoke the getByCode method
			Method m = clazz.getMethod("getByCode", new Class[] { String.class });
			// The lookup, not a Code instance, is passed as receiver, so getByCode must be static
			// for this call to succeed.
			return (AbstractCode) m.invoke(this, new Object[] { code });

			
		} catch (ClassNotFoundException e) {
			throw new InvalidConfigurationException(className + " is not defined in the concrete lookup class");
		} catch (NoSuchMethodException e) {
			throw new InvalidConfigurationException(className + " does not define getByCode(String) method");

		} catch (Exception e) {
			// This also catches exceptions thrown by getByCode itself and reports them under this
			// message.
			throw new InvalidConfigurationException(className + " .getByCode(String) method can not be invoked");

		} 

	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	
	/**
	 * @return Returns the description.
	 */
	@Override
	public String getDescription() {
		return this.description;
	}
	
	
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	
	/**
	 * @return Returns the startDate.
	 */
	public Date getStartDate() {
		return this.startDate;
	}

	
	/**
	 * @param startDate The startDate to set.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	
	
	/**
	 * @return Returns the endDate.
	 */
	public Date getEndDate() {
		return this.endDate;
	}

	
	/**
	 * @param endDate The endDate to set.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	
	/**
	 * @return Returns the sortOrder.
	 */
	public Integer getSortOrder() {
		return this.sortOrder;
	}

	
	/**
	 * 
	 * @param sortOrder The sortOrder to set.
	 */
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}


	/**
	 * Returns the <code>hashCode</code> built from the <code>identifier</code>.
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Only the identifier is hashed, which matches equals: equal lookups share an identifier.
		// All lookups with a null identifier share one hash.
		return new HashCodeBuilder().append(identifier).toHashCode();
	}
	

	
	/**
	 * Compares <code>this</code> to <code>o</code> by comparing their 
	 * classes, their identifiers and their codes.
	 * 
	 * @see java.lang.Object#equals(Object)
	 */
    @Override
    public boolean equals(Object o) {
        // Null or a non-lookup gives false.
        return (o instanceof AbstractLookup) && equals((AbstractLookup) o);
    }
    
    
    /**
     * @see gov.va.med.fw.service.AbstractComponent#buildToString(org.apache.commons.lang.builder.ToStringBuilder)
     */
    @Override
    protected void buildToString(ToStringBuilder builder) {
    	builder.append("identifier", identifier)
    		.append("code", code)
    		.append("startDate", startDate)
    		.append("endDate", endDate)
    		.append("sortOrder", sortOrder)
    		.append("description", description);
    }
        
    
    /**
     * @see AbstractComponent#finalize()
     */
    @Override
    protected void finalize() throws Throwable {
    	super.finalize();
    	setIdentifier(null);
    	setCode(null);
    	setStartDate(null);
    	setEndDate(null);
    	setSortOrder(null);
    	setDescription(null);
    }
    
    
    /**
     * @param o the other AbstractLookup to compare to
     * @return <code>true</code> when the classes, the <code>identifier</code> and the <code>code</code> match 
     */
    private boolean equals(AbstractLookup o) {
        // The exact runtime class is compared, so different subclasses with the same identifier
        // and code are unequal. Description, dates and sort order are ignored.
        return new EqualsBuilder()
        	.append(this.getClass(), o.getClass())
            .append(identifier, o.identifier)
            .append(code, o.code)
            .isEquals();
    }
   
}
