package gov.va.med.fw.rule;

import gov.va.med.fw.cache.CacheStrategy;
import gov.va.med.fw.service.AbstractListenerService;
import gov.va.med.fw.service.event.ServiceEvent;

import ilog.rules.debug.IlrBuilderToolFactory;
import ilog.rules.debug.IlrLocalTracerToolFactory;
import ilog.rules.engine.IlrContext;
import ilog.rules.engine.IlrParameterMap;
import ilog.rules.engine.IlrRuleset;
import ilog.rules.engine.IlrToolConnectionException;
import ilog.rules.engine.IlrUserRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.springframework.core.io.ClassPathResource;

/**
 * Rule flow manager, this class is responsible for processing requests to run
 * the rule flows. This class does the following, loads the rule flows,
 * creates the iLog context, responds to rule events, runs the rule and
 * returns the result.
 * 
 */
public class RuleFlowManager extends AbstractListenerService {
  /** Collection of ILog rulesets */
  private Map rulesets = null;

  /** Cache strategy for ILog rulesets */
  private CacheStrategy ruleSetsCache = null;

  /**
   * @param rulesets The rulesets to set.
   */
  public void setRulesets(Map rulesets) {
    // Keys are rule flow names and values are classpath locations of rule files;
    // afterPropertiesSet rejects a null or empty map.
    this.rulesets = rulesets;
  }

  /**
   * @param cache The cache that must be configured.
   */
  public void setRuleSetsCache(CacheStrategy cache) {
    this.ruleSetsCache = cache;
  }

  /**
   * Excute a rule flow
   * 
   * @param ruleflow Rule flow to execute
   * @param param Rule parameter passed to the rule flow
   * 
   * @throws RuleException exception occured while attempting to run a rule
   */
  public Object fireRule(String ruleflow, RuleParameter param)
      throws RuleException {
    // Stays null unless execute() returns, so the method returns null only by throwing.
    Map results = null; // return message map
    // Set in each catch before rethrowing so the finally block logs the trace at error level.
    Throwable exception = null; // exception occured

    StringWriter out = new StringWriter();
    PrintWriter local = new PrintWriter(out);

    // Outside the try, so a load or parse failure propagates before any engine exists and the
    // finally block never has to reset a context it did not create.
    IlrContext engine = getRuleContext(ruleflow);

    try {
      // Build the input parameters for the engine.
      IlrParameterMap parameterMap = new IlrParameterMap();

      // Set Rule Param
      parameterMap.setParameter(param.getInputName(), param);

      // Set Rule State in the Rules Param Object
      RuleState ruleState = param.getState();
      // Cleared before every run so a true value left over from an earlier run of the same state
      // object cannot leak into this one.
      ruleState.setRuleExecuted(false);

      // Set Rule State on the context
      parameterMap.setParameter(ruleState.getName(), ruleState);

      // Set the parameters on the context.
      engine.setParameters(parameterMap);

      // Set exception handler
      RuleExceptionHandler exHandler = param.getExceptionHandler();
      exHandler.setRuleFlowName(ruleflow);

      engine.setExceptionHandler(exHandler);

      // Optionally set debugger if required.
      if (param.isDebugEnabled()) {
        try {
          // A debugger that cannot connect is only logged; the rule flow still runs without it.
          engine.connectTool(new IlrBuilderToolFactory(10));
        } catch (IlrToolConnectionException tce) {
          if (logger.isErrorEnabled()) {
            logger.error("Failed to connect to a rule engine ", tce);
          }
        }
      }

      // The tracer writes into the buffer behind out, which the finally block logs.
      engine.connectTool(new IlrLocalTracerToolFactory(local));
      // Mark the state as in session while the rule flow runs
      param.getState().setInSession(true);

      // The state stays in session only while the engine runs; the finally block always turns it
      // off again.
      IlrParameterMap out_param = engine.execute();

      // Obtain results from out_param
      results = out_param.getMap();
    } catch (IlrUserRuntimeException urt) {
      // Failed to excute the rule flow
      if (logger.isErrorEnabled()) {
        logger.error("ILog Exception for target member: "
            + urt.getTargetMember());
        logger.error("ILog Exception caused by: " + urt.getTargetException());
      }

      exception = urt;

      // Inspect the cause of the ILog expection to determine if its because of
      // a rule validation exception.
      if (urt.getTargetException() instanceof RuleValidationException) {
        // Only a RuleValidationException raised inside the flow becomes a plain RuleException
        // carrying that validation failure as cause; every other target is wrapped whole as a
        // configuration error.
        throw new RuleException(urt.getMessage(), urt.getTargetException(),
            ruleflow, param);
      } else {
        throw new RuleConfigurationException(
            "An un-expected error occured in rule flow: " + ruleflow, urt,
            ruleflow, param);
      }
    } catch (Exception e) {
      // Sibling catches do not catch each other, so the exceptions thrown above pass straight out
      // and this catch sees only setup or engine failures.
      exception = e;
      throw new RuleConfigurationException(
          "Failed to obtain a rule flow named" + ruleflow, e, ruleflow, param);
    } finally {
      // Trace output is logged as error on failure, otherwise only in debug mode
      if (exception != null) {
        logger.error("Invoked rule flow: " + ruleflow);

        // Output trace information
        logger.error("Start Rule Trace Info:");
        logger.error(out.toString());
        logger.error("End Rule Trace Info:");

      } else if (logger.isDebugEnabled()) {
        logger.debug("Invoked rule flow: " + ruleflow);

        // Output trace information
        logger.debug("Start Rule Trace Info:");
        logger.debug(out.toString());
        logger.debug("End Rule Trace Info:");
      }

      // Set In Session to False
      param.getState().setInSession(false);

      // Regardless of what happens reset and end the engine
      engine.reset();
      // Each call builds its own context in getRuleContext, so ending it here never affects the
      // shared cached ruleset.
      engine.resetForPool();
      engine.end();
    }

    return results;
  }

  /**
   * Excute a rule flow
   * 
   * @param ruleflow Rule flow to execute
   * @param wrappers Rule parameters passed to the rule flow
   * 
   * @throws RuleException exception occured while attempting to run a rule
   */
  public Object fireRule(String ruleflow, RuleParameters wrappers)
      throws RuleException {
    Map results = null; // return message map
    Throwable exception = null; // exception occured
    StringWriter out = new StringWriter();
    PrintWriter local = new PrintWriter(out);
    // Same sequence as the single-parameter overload, except every wrapped parameter is registered
    // under its own input name.
    IlrContext engine = getRuleContext(ruleflow);

    try {
      // Build the input parameters for the engine.
      IlrParameterMap ilrParameters = new IlrParameterMap();

      // Set Rule Param
      Collection parameters = wrappers.getRuleParameters().values();

      Iterator itr = parameters.iterator();

      while (itr.hasNext()) {
        RuleParameter param = (RuleParameter) itr.next();
        // Two wrapped parameters with the same input name share one entry; the one iterated last
        // wins.
        ilrParameters.setParameter(param.getInputName(), param);
      }

      // Set Rule State in the Rules Param Object
      RuleState ruleState = wrappers.getState();
      ruleState.setRuleExecuted(false);

      // Set Rule State on the context
      ilrParameters.setParameter(ruleState.getName(), ruleState);

      // Set the parameters on the context.
      engine.setParameters(ilrParameters);

      // Set exception handler
      RuleExceptionHandler exHandler = wrappers.getExceptionHandler();
      exHandler.setRuleFlowName(ruleflow);
      engine.setExceptionHandler(exHandler);

      // Optionally set debugger if required.
      if (wrappers.isDebugEnabled()) {
        try {
          engine.connectTool(new IlrBuilderToolFactory(10));
        } catch (IlrToolConnectionException tce) {
          if (logger.isErrorEnabled()) {
            logger.error("Failed to connect to a rule engine ", tce);
          }
        }
      }

      engine.connectTool(new IlrLocalTracerToolFactory(local));

      // Marks each wrapped parameter's state and the container's own state.
      setRuleParametersInSession(wrappers, true);

      IlrParameterMap out_param = engine.execute();
      // Obtain results from out_param
      results = out_param.getMap();
    } catch (IlrUserRuntimeException e) {
      // Failed to excute the rule flow
      if (logger.isErrorEnabled()) {
        logger.error("ILog Exception for target member: "
            + e.getTargetMember());
        logger.error("ILog Exception caused by: " + e.getTargetException());
      }
      exception = e;

      // Inspect the cause of the ILog expection to determine if its because of
      // a rule validation exception.
      if (e.getTargetException() instanceof RuleValidationException) {
        throw new RuleException(e.getMessage(), e.getTargetException(),
            ruleflow, (RuleParameter[]) wrappers.getRuleParameters().values()
                .toArray(new RuleParameter[0]));
      } else {
        throw new RuleConfigurationException(
            "An un-expected error occured in rule flow: " + ruleflow, e,
            ruleflow, (RuleParameter[]) wrappers.getRuleParameters().values()
                .toArray(new RuleParameter[0]));
      }
    } catch (Exception e) {
      exception = e;
      throw new RuleConfigurationException(
          "Failed to obtain a rule flow named: " + ruleflow, e, ruleflow,
          (RuleParameter[]) wrappers.getRuleParameters().values().toArray(
              new RuleParameter[0]));
    } finally {
      // Trace output is logged as error on failure, otherwise only in debug mode
      if (exception != null) {
        logger.error("Invoked rule flow: " + ruleflow);

        // Output trace information
        logger.error("Start Rule Trace Info:");
        logger.error(out.toString());
        logger.error("End Rule Trace Info:");

      } else if (logger.isDebugEnabled()) {
        logger.debug("Invoked rule flow: " + ruleflow);

        // Output trace information
        logger.debug("Start Rule Trace Info:");
        logger.debug(out.toString());
        logger.debug("End Rule Trace Info:");
      }

      // Set In Session to false since we are done.
      setRuleParametersInSession(wrappers, false);

      // Regardless of what happens reset and end the engine
      engine.reset();
      engine.resetForPool();
      engine.end();
    }
    return results;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
   */
  @Override
  public void afterPropertiesSet() throws Exception {
    // Runs at bean initialisation, so a missing mapping or cache fails at startup rather than on
    // the first rule call.
    Validate.notEmpty(this.rulesets,
        "A ruleset to rule file mapping map must be configured");
    Validate
        .notNull(this.ruleSetsCache, "A ruleset cache must be configured");
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#finalize()
   */
  @Override
  protected void finalize() throws Throwable {
    super.finalize();

    this.rulesets = null;
    this.ruleSetsCache = null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see gov.va.med.fw.service.AbstractService#processServiceEvent(gov.va.med.fw.service.event.ServiceEvent)
   */
  @Override
  protected void processServiceEvent(ServiceEvent event) {
    if (event instanceof RuleEvent) {
      RuleEvent ruleEvent = (RuleEvent) event;

      try {
        // Try firing a rule
        RuleParameter param = ruleEvent.getRuleParameter();

        // A single parameter takes precedence over a parameter set; if both are null, no rule
        // fires. Results from the flow are discarded on this path.
        if (param != null)
          this.fireRule(ruleEvent.getRuleflow(), param);
        else {
          RuleParameters params = ruleEvent.getRuleParameters();
          if (params != null)
            this.fireRule(ruleEvent.getRuleflow(), params);
        }
      } catch (RuleException re) {
        // Only RuleException is routed to the listener's exception handling; other exceptions
        // leave this method.
        this.processException(re, event.getSource());
      }
    }
  }

  /**
   * Set the rule state for each rule parameter wrapper in session depending on
   * flag.
   * 
   * @param params
   * @param flag
   */
  private void setRuleParametersInSession(RuleParameters params, boolean flag) {
    Collection ruleParams = params.getRuleParameters().values();

    Iterator itr = ruleParams.iterator();

    // Each wrapped parameter's state is set first, then the container's own state.
    while (itr.hasNext()) {
      RuleParameter param = (RuleParameter) itr.next();
      param.getState().setInSession(flag);
    }

    params.getState().setInSession(flag);
  }

  /**
   * Get instance of IlrContext
   * 
   * @param ruleFlow Rule flow name
   * @return IlrContext Instance of ILog context
   * @throws RuleConfigurationException rule failed to parse
   */
  private IlrContext getRuleContext(String ruleFlow)
      throws RuleConfigurationException {

    // A miss, or a cached item that is not an IlrRuleset, is treated as not yet parsed.
    Object obj = this.ruleSetsCache.getItem(ruleFlow);

    IlrRuleset rset = (obj instanceof IlrRuleset) ? (IlrRuleset) obj : null;

    if (rset == null) {

      // Parse the rule file while holding the cache lock
      synchronized (this.ruleSetsCache) {
        try {
          String ruleFile = (String) this.rulesets.get(ruleFlow);
          if (ruleFile == null) {
            throw new RuleConfigurationException("No rule file is configured for rule flow " + ruleFlow);
          }

          rset = new IlrRuleset();
          ClassPathResource cpr = new ClassPathResource(ruleFile);
          InputStream in = cpr.getInputStream();
          StringWriter out = new StringWriter();
          PrintWriter local = new PrintWriter(out);
          // Parser messages collect in out and become the exception text if parsing fails.
          rset.setMessageWriter(local);

          boolean succeeded = rset.parseStream(in);

          if (!succeeded) {
            // Nothing is cached on failure, so the next call for this flow parses the file again.
            throw new RuleConfigurationException(out.toString());
          } else {
            // Add fully configured rule set to cache strategy
            this.ruleSetsCache.cacheItem(ruleFlow, rset);
            if (logger.isDebugEnabled()) {
              logger.debug("Rule set " + ruleFlow + " was parsed successfully");
            }
          }

        } catch (IOException ioe) {
          // Failed to load rule
          throw new RuleConfigurationException(
              "Failed to load a rule file", ioe);
        }
      }
    }

    // A fresh context over the shared ruleset; fireRule ends it after every run.
    return new IlrContext(rset);
  }
}
