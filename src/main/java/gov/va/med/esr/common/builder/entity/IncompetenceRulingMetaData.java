/*
 * Supplies the civil and VA ruling dates and the incompetent flag as strings, and carries the
 * entity being updated.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.IncompetenceRuling;

public interface IncompetenceRulingMetaData {
	public IncompetenceRuling getEntity();
	public void setEntity(IncompetenceRuling bean);
	
	public String getCivilRulingDate();
	public String getVARulingDate();
	public String getIncompetent();
}
