// Stand-in for the rule engine's parameter map (ILOG JRules): named values in and out of a ruleset.
package ilog.rules.engine;

import java.util.HashMap;
import java.util.Map;

public class IlrParameterMap
{
	private final Map<String, Object> map = new HashMap<String, Object>();

	public void setParameter(String name, Object value)
	{
		map.put(name, value);
	}

	public Map<String, Object> getMap()
	{
		return map;
	}
}
