package gov.va.med.esr.common.builder.comms;

import gov.va.med.esr.common.model.comms.CommsTemplate;
import gov.va.med.esr.common.model.lookup.ComLetterType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

public class DocumentBuilder extends AbstractComponent {

	/*
	 * Builds the letter document for the person. The formatter is chosen by the print location
	 * ("01" for AAC, "03" for CMS); the formatter's results are returned, or null when the print
	 * location matches neither.
	 */
	public List build(Person person, GenerateValues inputValues) throws ServiceException, InsufficientDataException {
		// The transmission must be checked first: the missing-template message below reads the
		// form number from it.
		ITransmission trans = inputValues.getTransmission();
		if (trans == null) { // no variable generation or form data
			throw new ServiceException("Data Oject (ITransmission) empty in DocumentBuilder.build()!");
		}
		if (inputValues.getOrigTemplate() == null) { // no template
			throw new ServiceException("Form Number: " + trans.getFormNumber() + " can not be found! (in DocumentBuilder.build())");
		}
		IFormatter formatter = null;
		List results = null;
		// The code must match exactly. Any other print location, including null, leaves the
		// formatter null, so build returns null instead of throwing.
		if (inputValues.getPrintLocationCd() != null && inputValues.getPrintLocationCd().equals("01"))
			formatter = getAACLetterFormatter(inputValues.getOrigTemplate());
		else if (inputValues.getPrintLocationCd() != null && inputValues.getPrintLocationCd().equals("03"))
			formatter = getCMSLetterFormatter(inputValues.getOrigTemplate());
		if (formatter != null) {
			results = formatter.format(person, inputValues);
		}
		return results;
	}

	/*
	 * Returns the formatter for letters printed at AAC.
	 */
	protected IFormatter getAACLetterFormatter(CommsTemplate template) throws ServiceException {
		IFormatter formatter = null;
		// A null letter type, or any code other than enrollment or SSN, ends in the
		// ServiceException below; its message then shows "null".
		ComLetterType letterType = template.getLetterType();
		if (letterType != null) {
			if (ComLetterType.CODE_ENROLLMENT.getCode().equals(letterType.getCode()))
				formatter = EnrollRemoteFormatter.getInstance();
			else if (ComLetterType.CODE_SSN.getCode().equals(letterType.getCode()))
				formatter = SsnRemoteFormatter.getInstance();
		}
		if (formatter == null) {
			throw new ServiceException("Document Builder encountered an unsupported letter type type: " + letterType);
		}
		return formatter;
	}

	/*
	 * Returns the formatter for letters printed at CMS.
	 */
	protected IFormatter getCMSLetterFormatter(CommsTemplate template) throws ServiceException {
		IFormatter formatter = null;
		// Only IVM letters are supported for CMS. Every other or null letter type throws.
		ComLetterType letterType = template.getLetterType();
		if (letterType != null) {
			if (ComLetterType.CODE_IVM.getCode().equals(letterType.getCode()))
				formatter = CmsRemoteFormatter.getInstance();
		}
		if (formatter == null) {
			throw new ServiceException("Document Builder encountered an unsupported letter type type: " + letterType);
		}
		return formatter;
	}
}
