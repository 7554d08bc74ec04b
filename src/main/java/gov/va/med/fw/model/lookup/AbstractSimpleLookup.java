package gov.va.med.fw.model.lookup;

import org.apache.commons.lang.ClassUtils;

/**
 * Convenience base class that implements the {@link Lookup} interface .
 * 
 * @see Lookup
 */
public abstract class AbstractSimpleLookup extends org.apache.commons.lang.enums.Enum implements Lookup {

	
	private static final long serialVersionUID = -1063943405242112824L;

	public AbstractSimpleLookup(String code) {
		super(code);
		// This runs for every constant, so a class registers once per constant it declares.
		SimpleLookupUtils.addLookupClass(this.getClass());
	}
	

	/**
	 * @return Returns the short code representation of the Lookup.
	 */
	@Override
	public String getCode() {
		// The code is the commons-lang Enum name, which must be unique within the class.
		return this.getName();
	}
	
	
	/**
	 * Returns description for a type lookup.
	 * @see gov.va.med.fw.model.lookup.Lookup#getDescription()
	 */
	@Override
	public String getDescription() {
		return SimpleLookupUtils.getConstantName(this.getClass(), this.getCode());
	}
	
	

	/**
	 * 
	 * @see org.apache.commons.lang.enums.Enum#toString()
	 */
    @Override
    public final String toString() {
    	// The format is "ShortClassName [code, description]". It is final so all simple lookups
    	// print alike.
    	StringBuffer buf = new StringBuffer();
    	buf.append(ClassUtils.getShortClassName(this.getClass()))
    		.append(" [");
    	buf.append(getCode()).append(", ");
    	buf.append(getDescription()).append("]");
    	return buf.toString();
    }

}
