/*
 * Wraps an HL7 ZSP segment and its list of ZRD segments as service connection award metadata. The
 * constructor builds one rated-disability adapter per ZRD up front. Each ZSP getter reads the
 * segment when called and returns null if the segment is null. The entity field is separate state
 * that callers set through setEntity; it is not derived from the segments.
 */
package gov.va.med.esr.common.builder.entity.metaData;

import gov.va.med.esr.common.builder.entity.RatedDisabilityMetaData;
import gov.va.med.esr.common.builder.entity.ServiceConnectionAwardMetaData;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.fw.hl7.segment.ZRD;
import gov.va.med.fw.hl7.segment.ZSP;

import java.util.List;

public class ServiceConnectionAwardMetaDataFromZSP
	extends AbstractMetaData implements ServiceConnectionAwardMetaData {
    private ServiceConnectionAward entity;

    private ZSP zsp;
    private RatedDisabilityMetaData[] ratedDisabilities;
    
    public ServiceConnectionAwardMetaDataFromZSP(ZSP zsp, List zrds) {
    	this.zsp = zsp;        
    	// The array is built once here, so later changes to the zrds list are not reflected in
    	// getRatedDisabilities.
    	ratedDisabilities = buildRatedDisabilities(zrds);
    }
    
	/**
	 * A null or empty list gives a zero-length array, never null, and the order follows the list,
	 * so three ZRDs give three adapters in the same order. Every element must be a ZRD, or the
	 * cast throws ClassCastException.
	 */
	private RatedDisabilityMetaData[] buildRatedDisabilities(List zrds) {
		int size = (zrds == null) ? 0 : zrds.size();
		RatedDisabilityMetaData[] results = new RatedDisabilityMetaData[size];
		for (int index = 0; index < size; index++) {
			results[index] = new RatedDisabilityMetaDataFromZRD((ZRD)zrds.get(index));
		}
		return results;
	}
	    
	//------------------------------------------------------------------------
	// Metadata
	//------------------------------------------------------------------------
    public ServiceConnectionAward getEntity() {
        return entity;
    }

    public void setEntity(ServiceConnectionAward entity) {
        this.entity = entity;
    }

	//------------------------------------------------------------------------
	// ServiceConnectionAwardMetaData
	//------------------------------------------------------------------------
    public String getAwardDate() {
    	return (zsp == null) ? null : zsp.getServiceConnectedAwardDate();
    }

    public String getPermanentAndTotal() {
    	return (zsp == null) ? null : zsp.getPermanentAndTotal();
    }

    public String getPermanentAndTotalEffectiveDate() {
    	return (zsp == null) ? null : zsp.getPermanentAndTotalEffectiveDate();
    }

    /**
     * Returns the internal array itself, so any change a caller makes to it is seen by every later
     * caller.
     */
    public RatedDisabilityMetaData[] getRatedDisabilities() {
    	return ratedDisabilities;
    }

    public String getServiceConnected() {
    	return (zsp == null) ? null : zsp.getServiceConnected();
    }
    
    public String getServiceConnectedPercentage() {
    	return (zsp == null) ? null : zsp.getServiceConnectedPercentage();
    }

    public String getCombinedSCPercentEffectiveDate() {
    	return (zsp == null) ? null : zsp.getCombinedSCPercentEffectiveDate();
    }

    public String getUnemployable() {
    	return (zsp == null) ? null : zsp.getUnemployable(); 
    }
}
