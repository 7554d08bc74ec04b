/*
 * Turns a single free-text name string into NameMetaData by rewriting it as a caret-delimited PN
 * and delegating every name part to NameMetaDataFromPN; the type is always null.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.datatype.metadata.PN;
import gov.va.med.esr.common.builder.datatype.metadata.ST;
import gov.va.med.esr.common.builder.entity.NameMetaData;
import gov.va.med.esr.common.model.person.Name;

public class NameMetaDataFromST extends AbstractMetaData implements NameMetaData 
{
    private Name entity;
    private NameMetaDataFromPN metaDataFromPN;

    public NameMetaDataFromST(ST st) {
        this.metaDataFromPN = new NameMetaDataFromPN(convertToPN(st));
    }
    
    private PN convertToPN(ST st)
    {
        PN pn = null;
        
        // A null ST or a null value leaves pn null, so every delegated getter returns null.
        if ((st != null) && (st.getValue() != null))
        {
        	// Commas and spaces both become component separators. Example: "DOE,JOHN A" becomes
        	// "DOE^JOHN^A", while "DOE, JOHN" becomes "DOE^^JOHN", with an empty component between
        	// the comma and the space.
        	String pnString = st.getValue().replace(',', "^".charAt(0));
        	pnString = pnString.replace(' ', "^".charAt(0));

        	pn = PN.createForParent(pnString, "^");
        }
        
    	return pn;
    }

    public Name getEntity() {
        return entity;
    }

    public void setEntity(Name entity) {
        this.entity = entity;
    }

    public String getDegree() {
        return metaDataFromPN.getDegree();
    }

    public String getFamilyName() {
        return metaDataFromPN.getFamilyName();
    }

    public String getGivenName() {
        return metaDataFromPN.getGivenName();
    }

    public String getMiddleName() {
        return metaDataFromPN.getMiddleName();
    }

    public String getPrefix() {
        return metaDataFromPN.getPrefix();
    }

    public String getSuffix() {
        return metaDataFromPN.getSuffix();
    }

    public String getType() {
        return null;
    }
}
