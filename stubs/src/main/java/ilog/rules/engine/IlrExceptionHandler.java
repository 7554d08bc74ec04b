// Stand-in for the rule engine's (ILOG JRules) exception handler: true goes on with the run, false throws.
package ilog.rules.engine;

public interface IlrExceptionHandler
{
	boolean handleException(IlrUserRuntimeException exception);
}
