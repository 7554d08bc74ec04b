/*
 * Reads the VA and civil incompetence ruling dates and the rated-incompetent flag directly from a
 * single ZPD segment, returning null for each when no segment was given.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.IncompetenceRulingMetaData;
import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.fw.hl7.segment.ZPD;

public class IncompetenceRulingMetaDataFromZPD extends AbstractMetaData implements
		IncompetenceRulingMetaData {

	private IncompetenceRuling entity;
	private ZPD zpd;

	public IncompetenceRulingMetaDataFromZPD(ZPD zpd) {
		this.zpd = zpd;
	}

	public IncompetenceRuling getEntity() {
		return entity;
	}

	public void setEntity(IncompetenceRuling entity) {
		this.entity = entity;
	}
	@Override
	public String getCivilRulingDate() {
		return zpd==null?null:zpd.getCivilIncompetentRuledDate();
	}

	@Override
	public String getVARulingDate() {
		return zpd==null?null:zpd.getVaIncompetentRuledDate();
	}

	@Override
	public String getIncompetent() {
		// The flag is passed through as the segment holds it, unlike the ZGD-based variant, which
		// derives "1" or "0" from ruling dates and never returns null.
		return zpd==null?null:zpd.getRatedIncompetent();
	}

}
