package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.model.AbstractEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Class PersonIdFileData represents the format of the import 
 * file for identifying Personids for processing.
 *
 */
public class PersonIdFileData extends AbstractEntity {

	private static final long serialVersionUID = -5747430111435546829L;
	/**
	 * The value is kept as the String read from the file. Nothing here parses or checks it, so
	 * blank or non-numeric values pass through unchanged.
	 */
	private String personId;

	/**
	 *	(non-Javadoc)
	 * @see gov.va.med.fw.model.AbstractEntity#buildToString(org.apache.commons.lang.builder.ToStringBuilder)
	 */
	@Override
	protected void buildToString(ToStringBuilder tsb) {
		tsb.append("personId", personId);
	}
	
    /**
     * Gets the personId.
     * 
     * @return String - personId
     */
    public String getPersonId() {
        return personId;
    }

    /**
     * Sets the personId.
     * 
     * @param personId - personId to set
     */
    public void setPersonId(String personId) {
        this.personId = personId;
    }

}
