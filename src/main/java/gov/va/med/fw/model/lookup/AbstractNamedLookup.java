package gov.va.med.fw.model.lookup;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Base class for lookup entities that represent named domain objects.
 * 
 * @see AbstractLookup
 */
public abstract class AbstractNamedLookup extends AbstractLookup implements NamedLookup {


	private static final long serialVersionUID = 4545725928179823594L;
	private String name;
	
	
	/**
	 * Default Constructor.
	 */
	protected AbstractNamedLookup() {
		super();		
	}
	
	
	/**
	 * @return Returns the name.
	 */
	@Override
	public String getName() {
		return this.name;
	}
	
	
	/**
	 * Falls back to the name when no description is set.
	 * @see gov.va.med.fw.model.lookup.AbstractLookup#getDescription()
	 */
	@Override
	public String getDescription() {
		// The name is returned in place of a missing description, while the stored description
		// stays null. If both are null, null is returned.
		if (super.getDescription() == null && getName() != null) return getName();
		return super.getDescription();
	}
	
	
	/**
	 * @see AbstractLookup#finalize()
	 */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (this.name != null) {
        	setName(null);
        }
    }
    
    
    /**
     * @see AbstractLookup#buildToString(org.apache.commons.lang.builder.ToStringBuilder)
     */
    @Override
    protected void buildToString(ToStringBuilder builder) {
    	super.buildToString(builder);
    	// The name is appended after the base fields.
    	builder.append("name", name);
    }
	
	
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
   
}
