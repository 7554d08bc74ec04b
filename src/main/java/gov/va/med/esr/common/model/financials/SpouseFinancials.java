package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.Spouse;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Encapsulates all external financial interests reported on a spouse.
 * <p/>
 */
public class SpouseFinancials extends RelationFinancials
{
    /**
     * The spouse is kept in two places: the reportedOn field here and, through setRelationPerson,
     * the superclass. setReportedOn is the only place that updates both.
     */
    private static final long serialVersionUID = 7818421624202507260L;

    /**
     * The relation reported on. 
     */
    private Spouse reportedOn = null;
    
    /**
     * Constructs an instance.
     */
    public SpouseFinancials()
    {
        super();
    }
    
    /**
     * Constructs an instance with the specified spouse.
     * @param spouse the spouse.
     */
    public SpouseFinancials(Spouse spouse)
    {
        this();
        // Going through the setter rather than assigning the field keeps the superclass relation
        // in step with reportedOn from construction on.
        setReportedOn(spouse);
    }
    
    /**
     * {@inheritDoc}
     * @param person The person
     */
    public void setPerson(final Person person)
    {
        super.setPerson(person);
        // The person is also passed on to the reported spouse, so both refer to the same person.
        // With no spouse set, only the superclass is updated.
        if (reportedOn != null)
            reportedOn.setPerson(person);
    }
    
    /**
     * @return the reportedOn
     */
    public Spouse getReportedOn()
    {
        return reportedOn;
    }

    /**
     * @param reportedOn the reportedOn to set
     */
    public void setReportedOn(Spouse reportedOn)
    {
        this.reportedOn = reportedOn;
        setRelationPerson(reportedOn);
    }

    /**
     * {@inheritDoc}
     */
    protected void buildToString(ToStringBuilder sb)
    {
        super.buildToString(sb);
        sb.append("reportedOn", reportedOn);
    }

    /**
     * Obtains the end date of the reported on relationship.
     * @return the spouse's end date, or null if no spouse is reported on.
     */
    protected Date getEndDate()
    {
        return reportedOn != null ? reportedOn.getEndDate() : null;
    }
}
