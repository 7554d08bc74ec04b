/*
 * Builds or updates a debt from DebtMetaData by reusing the metadata's entity or creating one,
 * then setting only the amount.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.model.financials.Debt;
import gov.va.med.fw.util.builder.BuilderException;

public class DebtBuilder extends EntityBuilder
{

    private static final long serialVersionUID = 8329305578431515705L;

    public DebtBuilder()
    {
	super();
    }

    public Debt build(DebtMetaData metaData) throws BuilderException
    {
        Debt input = metaData.getEntity();
        Debt output = input == null ? new Debt() : input;
        this.transfer( output, metaData );
        // A debt whose amount ends up null, whether deleted or never supplied, is discarded and
        // build returns null.
        return this.shouldKeep( output ) ? output : null;
    }

    private boolean shouldKeep( Debt obj )
    {
	return obj.getAmount() != null;
    }

    private void transfer( Debt input, DebtMetaData metaData )
	throws BuilderException
    {
        input.setAmount( super.build( input.getAmount(), metaData.getAmount() ) );
    }
}
