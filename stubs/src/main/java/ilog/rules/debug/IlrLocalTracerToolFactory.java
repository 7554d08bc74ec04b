// Stand-in for the rule engine's (ILOG JRules) tracer that writes a run's trace to a writer.
package ilog.rules.debug;

import ilog.rules.engine.IlrToolFactory;

import java.io.PrintWriter;

public class IlrLocalTracerToolFactory implements IlrToolFactory
{
	private final PrintWriter writer;

	public IlrLocalTracerToolFactory(PrintWriter writer)
	{
		this.writer = writer;
	}

	public PrintWriter getWriter()
	{
		return writer;
	}
}
