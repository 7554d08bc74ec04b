/*
 * Fires rule flows through RuleFlowManager, both from a service and directly, and checks results,
 * configuration errors and validation errors. customSetUp registers one input parameter under
 * "association" with input name "associationInput" and picks the flow "processAssociation". The
 * parameters are instance fields, so each test starts from its own.
 */
package gov.va.med.fw.rule;

import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.cache.MapCacheStrategy;
import ilog.rules.engine.IlrRuleset;

import java.util.Collections;
import java.util.Map;

public class RuleFlowManagerTest extends AppTestCase {

	private SimpleRuleParameters params = new SimpleRuleParameters();
	private SimpleRuleParameter input = new SimpleRuleParameter();

	protected void customSetUp() throws Exception {
		super.customSetUp();
		input.setInputName("associationInput");
		params.getRuleParameters().put("association", input);
		params.setRuleFlowName("processAssociation");
	}

	public void testFlowReturnsParametersAndState() throws Exception {
		// The service is an anonymous subclass because its class is abstract.
		AbstractRuleFlowAwareService service = new AbstractRuleFlowAwareService() {
		};
		service.setRuleFlowManager((RuleFlowManager) applicationContext.getBean("ruleFlowManager"));
		SimpleRuleDataAware data = new SimpleRuleDataAware();
		// The result map holds each input under its input name plus the rule state under
		// "ruleState", and the input is handed the data object.
		Map out = (Map) service.invokeRuleFlow(params, data);
		assertSame(input, out.get("associationInput"));
		assertSame(data, input.getRuleDataAware());
		assertSame(params.getState(), out.get("ruleState"));
		assertFalse(params.getState().isInSession());
	}

	public void testUnknownFlowIsConfigurationError() throws Exception {
		try {
			((RuleFlowManager) applicationContext.getBean("ruleFlowManager")).fireRule("noSuchFlow", params);
			fail();
		} catch (RuleConfigurationException e) {
		}
	}

	public void testRuleValidationErrorReachesCaller() throws Exception {
		MapCacheStrategy cache = new MapCacheStrategy();
		cache.cacheItem("validate", new IlrRuleset() {
			protected void run(Map parameters) throws Exception {
				((RuleState) parameters.get("ruleState")).generateRuleException("invalid", "field");
			}
		});
		// This manager is built by hand and finds the "validate" ruleset already in its cache; the
		// ruleset raises a rule exception through the rule state, which must reach the caller as a
		// RuleException caused by a RuleValidationException, not as a configuration error.
		RuleFlowManager manager = new RuleFlowManager();
		manager.setRuleSetsCache(cache);
		manager.setRulesets(Collections.singletonMap("validate", "rules/association.irl"));
		params.setRuleFlowName("validate");
		// The parameters are initialised here directly because no service runs in between.
		params.initializeRuleParmeters(new SimpleRuleDataAware());
		try {
			manager.fireRule("validate", params);
			fail();
		} catch (RuleException e) {
			assertFalse(e instanceof RuleConfigurationException);
			assertTrue(e.getCause() instanceof RuleValidationException);
		}
	}
}
