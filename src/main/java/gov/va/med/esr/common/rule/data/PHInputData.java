package gov.va.med.esr.common.rule.data;

import gov.va.med.esr.common.model.ee.PurpleHeartDocument;
import gov.va.med.esr.common.model.person.Person;

public class PHInputData extends PersonInputData {
	
	private static final long serialVersionUID = 5385166971542129408L;
	private PurpleHeartDocument incomingPurpleHeartDocument = null;
		
	/**
	 * Instantiates a new PH input data.
	 * 
	 * @param incoming the incoming
	 * @param purpleHeartDocument the incoming Purple Heart document
	 * @param isUpdatedFromGUI flag
	 */
	public PHInputData(Person incoming, PurpleHeartDocument purpleHeartDocument, boolean isUpdatedFromGUI) {
		// The person and GUI flag go to PersonInputData. The document is held separately and may
		// be null.
		super(incoming, isUpdatedFromGUI);
		setIncomingPurpleHeartDocument(purpleHeartDocument);
	}
	
	public PurpleHeartDocument getIncomingPurpleHeartDocument() {
		return incomingPurpleHeartDocument;
	}

	public void setIncomingPurpleHeartDocument(
			PurpleHeartDocument incomingPurpleHeartDocument) {
		this.incomingPurpleHeartDocument = incomingPurpleHeartDocument;
	}
		
}
