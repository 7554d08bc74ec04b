/*
 * Holds the inputs of one conversion between two beans.
 */
package gov.va.med.fw.conversion;

import java.util.Map;

/**
 * A bean conversion: source and target beans, and two maps from a common key to the source's and
 * the target's property name.
 */
public class ConversionRequest {

	private Object source;
	private Object target;
	private Map sourceProperties;
	private Map targetProperties;

	/**
	 * The two maps share keys; each key leads to the matching property name on the source and on
	 * the target.
	 */
	public ConversionRequest(Object source, Object target, Map sourceProperties, Map targetProperties) {
		this.source = source;
		this.target = target;
		this.sourceProperties = sourceProperties;
		this.targetProperties = targetProperties;
	}

	public Object getSource() {
		return source;
	}

	public Object getTarget() {
		return target;
	}

	public Map getSourceProperties() {
		return sourceProperties;
	}

	public Map getTargetProperties() {
		return targetProperties;
	}
}
