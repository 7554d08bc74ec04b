/*
 * Fixes four application types as constants; the private constructor makes them the only
 * instances, and getCode returns the string each one passes up.
 */
package gov.va.med.fw.model.lookup;

/**
 * Indicates the type of application expected when model properties are applied
 * to an entity graph.
 */
public class ModelPropertiesApplicationType extends AbstractSimpleLookup {
	
	private static final long serialVersionUID = 2691206071436241022L;


	private ModelPropertiesApplicationType(String code) {
		super(code);
	}
	
	/**
	 * Codes must stay distinct here, since the commons-lang Enum base rejects a repeated name
	 * within one class.
	 */
	public static final ModelPropertiesApplicationType IDENTITY = new ModelPropertiesApplicationType("identity");
	public static final ModelPropertiesApplicationType COPY = new ModelPropertiesApplicationType("copy");
	public static final ModelPropertiesApplicationType MATCH_DOMAIN_VALUES = new ModelPropertiesApplicationType("matchDomainValues");
	public static final ModelPropertiesApplicationType MATCH_DOMAIN_CONCEPT = new ModelPropertiesApplicationType("matchDomainConcept");

}
