// Stand-in for the rule engine's (ILOG JRules) failure to connect a tool to a context.
package ilog.rules.engine;

public class IlrToolConnectionException extends Exception
{
	private static final long serialVersionUID = 1L;

	public IlrToolConnectionException(String message)
	{
		super(message);
	}
}
