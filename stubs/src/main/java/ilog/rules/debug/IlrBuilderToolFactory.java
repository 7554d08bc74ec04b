// Stand-in for the rule engine's (ILOG JRules) remote rule debugger; none is available, so connecting fails.
package ilog.rules.debug;

import ilog.rules.engine.IlrToolFactory;

public class IlrBuilderToolFactory implements IlrToolFactory
{
	/**
	 * The port is ignored.
	 */
	public IlrBuilderToolFactory(int port)
	{
	}
}
