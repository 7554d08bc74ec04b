package gov.va.med.esr.common.batchprocess;

/**
 * One record of a health benefits plan file, handed to HandBookService.processHealthBenefitsPlanRecord.
 * No caller reads a field of it.
 */
public class HealthBenefitPlanData {
}
