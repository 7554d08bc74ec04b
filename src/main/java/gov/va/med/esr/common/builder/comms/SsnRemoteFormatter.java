package gov.va.med.esr.common.builder.comms;

import gov.va.med.esr.common.model.comms.CommsTemplate;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.person.Person;

/**
 * Remote (AAC) formatter for SSN transmission.
 */
public class SsnRemoteFormatter extends AbstractLetterFormatter {

	// H16 values
	private static final String H16_VALUE_1 = "Vet SSN Invalid";
	private static final String H16_VALUE_2 = "Vet Pseudo";

	// H17 values
	private static final String H17_VALUE_1 = "Spouse SSN Invalid";
	private static final String H17_VALUE_2 = "Spouse Pseudo";

	// H18 values
	private static final String H18_VALUE_1 = "Depen SSN Invalid";
	private static final String H18_VALUE_2 = "Depen Pseudo";

	// Static instance of SsnRemoteFormatter.
	private static IFormatter instance;

	static {
		// Initialize the static instance.
		instance = new SsnRemoteFormatter();
	}

	/**
	 * Return the static instance.
	 * 
	 * @return the SsnRemoteFormatter instance.
	 */
	public static IFormatter getInstance() {
		// One shared instance, created in the static initializer, so this never returns null.
		return instance;
	}

	/**
	 * Constructor.
	 */
	private SsnRemoteFormatter() {
		// Do nothing. The static instance method will be used
		// to retrieve a reference to this class.
	}

	/**
	 * Build data elements H, which are specific to the SSN transmission.
	 * 
	 * @param dataElements the StringBuffer into which to append the data elements.
	 * @param transmission the instance of the GeneralTransmission class containing the transmission.
	 * @param inputValues the instance of the GenerateValues class containing the alert notification values.
	 */
	@Override
	protected void buildDataElementsH(final StringBuffer dataElements, final GeneralTransmission transmission, final GenerateValues inputValues) {

		// The template is not null-checked here. A null template throws NullPointerException at
		// the form-number checks below.
		CommsTemplate template = inputValues.getOrigTemplate();
		// The transmission must be an SsnTransmission, or this cast throws ClassCastException.
		SsnTransmission ssnTransmission = (SsnTransmission) transmission;
		AddressType addressType = transmission.getVeteranAddressType();

		// Empty defaults mean that unmatched forms or categories still write H16 to H18, with
		// empty values.
		String H16val = "";
		String H17val = "";
		String H18val = "";
		// Forms 290 and 291 give the "SSN Invalid" texts, and forms 292 and 293 the "Pseudo"
		// texts. At most one of H16 (V), H17 (S) or H18 (D) is filled. The constant-first equals
		// calls tolerate a null form number or category.
		if (ComLetterTemplateType.FORM_NUMBER_290.getCode().equals(template.getCommsTemplateFormNumber()) || ComLetterTemplateType.FORM_NUMBER_291.getCode().equals(template.getCommsTemplateFormNumber())) {
			if ("V".equals(inputValues.getCategoryType())) {
				H16val = H16_VALUE_1;
			} else {
				if ("S".equals(inputValues.getCategoryType())) {
					H17val = H17_VALUE_1;
				} else {
					if ("D".equals(inputValues.getCategoryType())) {
						H18val = H18_VALUE_1;
					}
				}
			}

		} else {
			if ((ComLetterTemplateType.FORM_NUMBER_292.getCode().equals(template.getCommsTemplateFormNumber())) || (ComLetterTemplateType.FORM_NUMBER_293.getCode().equals(template.getCommsTemplateFormNumber()))) {
				if ("V".equals(inputValues.getCategoryType())) {
					H16val = H16_VALUE_2;
				} else if ("S".equals(inputValues.getCategoryType())) {
					H17val = H17_VALUE_2;
				} else if ("D".equals(inputValues.getCategoryType())) {
					H18val = H18_VALUE_2;
				}
			}
		}
		// Each element is written as "* Hnn=value^\n", and H02 to H15 are always empty. For
		// example, form 292 with category "S" writes "* H17=Spouse Pseudo^\n". H19 is the veteran
		// address type code, or empty when that type is null.
		dataElements.append("* H01=").append(ssnTransmission.getSsnErrorMessage()).append("^\n").append("* H02=").append("").append("^\n").append("* H03=").append("").append("^\n").append("* H04=").append("").append("^\n").append("* H05=").append("").append("^\n").append("* H06=").append("").append("^\n").append("* H07=").append("").append("^\n").append("* H08=").append("").append("^\n").append("* H09=").append("").append("^\n").append("* H10=").append("").append("^\n").append("* H11=").append("").append("^\n").append("* H12=").append("").append("^\n").append("* H13=").append("").append("^\n").append("* H14=").append("").append("^\n").append("* H15=").append("").append("^\n").append("* H16=").append(H16val).append("^\n").append("* H17=").append(H17val).append("^\n").append("* H18=").append(H18val).append("^\n").append("* H19=").append(addressType != null ? addressType.getCode() : "").append("^\n");

	}

	/**
	 * Build data element H20.
	 * 
	 * @param dataElements the StringBuffer into which to append the data elements.
	 * @param transmission the instance of the GeneralTransmission class containing the transmission.
	 * @param inputValues the instance of the GenerateValues class containing the alert notification values.
	 * @param person the person the letter is for.
	 */
	@Override
	protected void buildDataElementsH20(final StringBuffer dataElements, final GeneralTransmission transmission, final GenerateValues inputValues, Person person) {
		// Data element H20 is not used for SSN transmissions.
	}

}
