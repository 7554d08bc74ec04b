// Stand-in for the rule engine's (ILOG JRules) tools that connect to a context.
package ilog.rules.engine;

public interface IlrToolFactory
{
}
