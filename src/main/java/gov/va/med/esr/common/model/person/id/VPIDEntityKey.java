/*
 * Person key interface giving a VPID in both full and short string form.
 */
package gov.va.med.esr.common.model.person.id;

public interface VPIDEntityKey extends PersonEntityKey {
    public String getVPID();
    
    public String getShortVPID();
}
