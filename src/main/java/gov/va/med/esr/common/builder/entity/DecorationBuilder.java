/*
 * Holds shared decoration behaviour and nests the purple heart builder. That builder reuses the
 * metadata's entity or creates one. It sets the rejection remark and status through injected
 * lookup builders, the facility through the inherited rules, and the indicator directly. Both
 * lookup builders must be injected before build is called.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.ee.Decoration;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.lookup.DecorationStatus;
import gov.va.med.esr.common.model.lookup.RejectionRemark;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.BuilderException;

/**
 * 
 * Handles all the common entity builder behavior for decorations.
 *
 */
public class DecorationBuilder extends EntityBuilder
{
    private static final long serialVersionUID = 6872223594564186617L;

    /**
     * Accepts every decoration; though private, it is reachable from the nested builder because
     * that class is enclosed here.
     */
    private boolean shouldKeep(Decoration obj) { return true; }



    public static class PurpleHeartBuilder extends DecorationBuilder
    {
        private static final long serialVersionUID = -4672285984211607990L;

        private Builder rejectionRemarkBuilder;
        private Builder decorationStatusBuilder;
        
       	public Builder getDecorationStatusBuilder() {
       	    return decorationStatusBuilder;
       	}
       	public void setDecorationStatusBuilder(Builder decorationStatusBuilder)
       	{
       	    this.decorationStatusBuilder = decorationStatusBuilder;
       	}

        public Builder getRejectionRemarkBuilder() {
            return rejectionRemarkBuilder;
        }
        public void setRejectionRemarkBuilder(Builder branchBuilder) {
            this.rejectionRemarkBuilder = branchBuilder;
        }

        public PurpleHeart build(PurpleHeartMetaData metaData) throws BuilderException
        {
            PurpleHeart input = metaData.getEntity();
            PurpleHeart output = input == null ? new PurpleHeart() : input;
            this.transfer( output, metaData );
            return this.shouldKeep( output ) ? output : null;
        }
        
        /**
         * Clears the remark when the code is marked for deletion; otherwise the inherited lookup
         * build decides between keeping the current remark and looking the code up with
         * rejectionRemarkBuilder.
         */
        private RejectionRemark buildRejectionRemark(RejectionRemark input, String code)
	    throws BuilderException
        {
    	   return
	       shouldDelete(code) ?
	           null :
		   (RejectionRemark)super.build(rejectionRemarkBuilder, input, code);
        }

        private boolean shouldKeep(PurpleHeart obj)
        {
            return super.shouldKeep(obj);
        }

        private void transfer(PurpleHeart input, PurpleHeartMetaData metaData) throws BuilderException {
            input.setRejectionRemark(
                buildRejectionRemark(
                    input.getRejectionRemark(),
                    metaData.getRejectionRemark()));

            // Status goes through the inherited lookup build, so a delete code clears it and a
            // keep decision leaves the current status untouched.
            input.setStatus(
                (DecorationStatus)super.build(
                    decorationStatusBuilder,
                    input.getStatus(),
                    metaData.getStatus()));

            input.setFacility(
                super.build(
                    input.getFacility(),
                    metaData.getFacility()));
            
            // Unlike the other fields, this skips the delete and keep checks and is overwritten on
            // every build: only an exact "Y" gives TRUE, while null, "y" or any other value gives
            // FALSE.
            input.setPhIndicator(("Y".equals(metaData.getIndicator())) ? 
            											    								Boolean.TRUE : Boolean.FALSE );

        }
    }
}
