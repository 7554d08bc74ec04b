package gov.va.med.fw.util.builder;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Builder implementation that performs a map lookup based on the passed code and returns
 * the output of the map.get(), or null. When partial mapping is enabled and no value is
 * found, the code itself is returned.
 * 
 * Note, the map key types and object class types must also be the same. E.g. Integer, String, etc.
 * 
 */
public class MappedDataBuilder extends AbstractBuilder {

	private static final long serialVersionUID = 2085731226496005874L;

	private Map codeMap;
	private boolean partialMapping = false;
	
	public Map getCodeMap() {
		return codeMap;
	}

	public void setCodeMap(Map codeMap) {
		this.codeMap = codeMap;
	}
	
	public String build(String lookupCode) throws BuilderException {
		if (lookupCode == null)
			return null;
		// codeMap must be set before build is called, and a stored value that is not a String
		// throws ClassCastException.
		String val = (String) codeMap.get(lookupCode);
		// With partial mapping, a missing, empty or whitespace-only value yields the code itself,
		// e.g. "X" gives "X".
		if (StringUtils.isBlank(val) && partialMapping)
			val = lookupCode;
		
		return val;
	}

	public boolean isPartialMapping() {
		return partialMapping;
	}

	public void setPartialMapping(boolean partialMapping) {
		this.partialMapping = partialMapping;
	}

	

}
