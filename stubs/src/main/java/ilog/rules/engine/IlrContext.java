// Stand-in for the rule engine's execution context (ILOG JRules): binds the parameters, runs the ruleset, hands
// an exception thrown by a rule to the exception handler as IlrUserRuntimeException, traces to a connected
// tracer and returns the parameter map.
package ilog.rules.engine;

import ilog.rules.debug.IlrBuilderToolFactory;
import ilog.rules.debug.IlrLocalTracerToolFactory;

import java.io.PrintWriter;

public class IlrContext
{
	private final IlrRuleset ruleset;
	private IlrParameterMap parameters = new IlrParameterMap();
	private IlrExceptionHandler exceptionHandler;
	private PrintWriter tracer;

	public IlrContext(IlrRuleset ruleset)
	{
		this.ruleset = ruleset;
	}

	public void setParameters(IlrParameterMap parameters)
	{
		this.parameters = parameters;
	}

	public void setExceptionHandler(IlrExceptionHandler handler)
	{
		this.exceptionHandler = handler;
	}

	public void connectTool(IlrToolFactory tool) throws IlrToolConnectionException
	{
		if (tool instanceof IlrBuilderToolFactory)
			throw new IlrToolConnectionException("No rule debugger is available");
		tracer = ((IlrLocalTracerToolFactory) tool).getWriter();
	}

	public IlrParameterMap execute()
	{
		if (tracer != null)
			tracer.println("Executing ruleset with parameters " + parameters.getMap().keySet());
		try
		{
			ruleset.run(parameters.getMap());
		}
		catch (Exception e)
		{
			IlrUserRuntimeException ex = e instanceof IlrUserRuntimeException ? (IlrUserRuntimeException) e
				: new IlrUserRuntimeException(e, ruleset.getClass().getName());
			if (exceptionHandler == null || !exceptionHandler.handleException(ex))
				throw ex;
		}
		return parameters;
	}

	public void reset()
	{
		parameters = new IlrParameterMap();
	}

	public void resetForPool()
	{
		exceptionHandler = null;
	}

	public void end()
	{
		tracer = null;
	}
}
