package gov.va.med.esr.common.batchprocess;

/**
 * The OPP main file extract: each page of the main query goes to the main file producer, which puts
 * the identity traits on the rows and counts the enrollee categories.
 */
public class OPPExtractMainFileProcess extends OPPExtractCommonProcess {
}
