// Stand-in for WebLogic's EJBObject marker: a remote EJB object served by the container stand-in.
package weblogic.ejb;

public interface EJBObject extends javax.ejb.EJBObject
{
}
