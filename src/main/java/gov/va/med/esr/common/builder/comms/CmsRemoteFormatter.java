/*
 * One shared instance, reached through getInstance, writes H01 from the income year of the input
 * values; a null year still writes H01, with an empty value.
 */
package gov.va.med.esr.common.builder.comms;

/**
 * Remote (CMS) formatter for IVM letters: H01 is the income year of the letter.
 */
public class CmsRemoteFormatter extends AbstractLetterFormatter {
	private static final IFormatter instance = new CmsRemoteFormatter();

	public static IFormatter getInstance() {
		return instance;
	}

	private CmsRemoteFormatter() {
	}

	protected void buildDataElementsH(final StringBuffer dataElements, final GeneralTransmission transmission, final GenerateValues inputValues) {
		append(dataElements, "H01", inputValues.getIncomeYear());
	}
}
