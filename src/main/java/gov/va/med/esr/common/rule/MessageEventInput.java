package gov.va.med.esr.common.rule;

/**
 * Base of the inputs of the rules that raise message events.
 */
public interface MessageEventInput extends BaseInput {
}
