/*
 * Splits the ID of an HL7 CE into an ethnicity type and a collection method. The parsing happens
 * once in the constructor, and the parts are cached in fields that the public getters return. The
 * code is split at its last hyphen. Without a hyphen the whole code becomes the type and the
 * collection method stays null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.CE;
import gov.va.med.esr.common.builder.entity.EthnicityMetaData;
import gov.va.med.esr.common.model.person.Ethnicity;

/**
 * Wrapper object for ethnicity data record from an HL7 CE.
 */
public class EthnicityMetaDataFromCE extends AbstractMetaData implements EthnicityMetaData {
	private static final String ETHNICITY_ENCODING_DELIMITER = "-";
	
	private Ethnicity entity;
	private CE ce;	
	private String ethnicityType = null;
	private String collectionMethod = null;
	
	/**
	 * Constructor.
	 * @param ce the CE
	 */
	public EthnicityMetaDataFromCE(CE ce) {
		this.ce = ce;
		this.parseIDField();
	}

	public Ethnicity getEntity() {
		return this.entity;
	}
	public void setEntity(Ethnicity entity) {
		this.entity = entity;
	}
	private void parseIDField() {
		// A null CE, or a null or empty ID value, returns early and leaves both parts null.
		String ID = (this.ce == null) ? null : super.getValue(this.ce.getID());
		if (ID == null || ID.length() <= 0) {
			return; // not specified, nothing to do //
		}
		// there may only be one value & no delimiter //
		int delimiterIndex = ID.lastIndexOf(ETHNICITY_ENCODING_DELIMITER); // -1 = not exist //
		if (delimiterIndex == -1) {
			this.setEthnicityType(ID);
		} else {
			// Splitting at the last hyphen keeps any earlier hyphens in the type, so "A-B-C" gives
			// type "A-B" and method "C". A trailing hyphen gives an empty method: "A-" gives "A"
			// and "".
			this.setEthnicityType(ID.substring(0, delimiterIndex));
			this.setCollectionMethod(ID.substring(delimiterIndex + 1));
		}
	}
	public String getEthnicityType() {
		return this.ethnicityType;
	}
	private void setEthnicityType(String ethnicityType) {
		this.ethnicityType = ethnicityType;
	}
	public String getCollectionMethod() {
		return this.collectionMethod;
	}
	private void setCollectionMethod(String collectionMethod) {
		this.collectionMethod = collectionMethod;
	}
}
