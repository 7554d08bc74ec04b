// Stand-in for the rule engine's wrapper (ILOG JRules) of an exception thrown inside a rule.
package ilog.rules.engine;

public class IlrUserRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	private final String targetMember;

	public IlrUserRuntimeException(Throwable target, String targetMember)
	{
		super(String.valueOf(target), target);
		this.targetMember = targetMember;
	}

	public String getTargetMember()
	{
		return targetMember;
	}

	public Throwable getTargetException()
	{
		return getCause();
	}
}
