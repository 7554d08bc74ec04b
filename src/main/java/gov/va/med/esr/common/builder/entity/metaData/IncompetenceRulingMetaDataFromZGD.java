/*
 * Derives incompetence ruling data from a list of ZGD guardian segments. The constructor sorts
 * them by guardian type: "1" fills vaZGD and "2" fills civilZGD. A later segment of the same type
 * replaces an earlier one, and segments of any other type are ignored. The ruling-date getters
 * read the matching segment, and getIncompetent derives a "1"/"0" flag from them.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.IncompetenceRulingMetaData;
import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.fw.hl7.segment.ZGD;
import gov.va.med.fw.hl7.segment.ZPD;

import java.util.List;

public class IncompetenceRulingMetaDataFromZGD extends AbstractMetaData implements
		IncompetenceRulingMetaData {

	private IncompetenceRuling entity;
	private ZGD civilZGD= null, vaZGD=null;

	public IncompetenceRulingMetaDataFromZGD(List zgds, ZPD zpd) {
		for(int index=0; index<(zgds==null ? 0:zgds.size()); index++){
			ZGD current = (ZGD)zgds.get(index);
			if ("1".equals(current.getGuardianType())){
				vaZGD = current;
			}else if ("2".equals(current.getGuardianType())){
				civilZGD = current;
			}
		}
	}

	public IncompetenceRuling getEntity() {
		return entity;
	}

	public void setEntity(IncompetenceRuling entity) {
		this.entity = entity;
	}
	@Override
	public String getCivilRulingDate() {
		return civilZGD==null?null:civilZGD.getIncompetentRuledDate();
	}

	@Override
	public String getVARulingDate() {
		return vaZGD==null?null:vaZGD.getIncompetentRuledDate();
	}
	private String getIncompetentRuledDate(){
		// The VA segment wins whenever it exists, even if its ruling date is null; the civil
		// segment is consulted only when there is no VA segment at all.
		ZGD zgd = vaZGD != null ? vaZGD:civilZGD;
		return zgd == null ? null : zgd.getIncompetentRuledDate();
	}
	@Override
	public String getIncompetent() {
		// Returns "1" when the chosen segment has a ruling date and "0" otherwise. A VA segment
		// with no date plus a civil segment with a date gives "0", because the VA segment is the
		// one checked.
		return getIncompetentRuledDate() != null ?"1":"0"; 
	}

}
