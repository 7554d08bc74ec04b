/*
 * Home for the stateless person service. The constructor tells StatelessEJBHome to build
 * PersonServiceBean_g5t8n4_EOImpl objects. The static initializer checks that the bean interface
 * has a no-argument ejbCreate. create() obtains a remote object from the superclass and limits the
 * exceptions it can let out.
 */
package gov.va.med.esr.service.external.person.ejb;

public final class PersonServiceBean_g5t8n4_HomeImpl extends weblogic.ejb.container.internal.StatelessEJBHome implements gov.va.med.esr.service.external.person.ejb.PersonServiceHome
{
    private static final java.lang.reflect.Method ejbCreateMethod;
    public PersonServiceBean_g5t8n4_HomeImpl ()
    {
        super(PersonServiceBean_g5t8n4_EOImpl.class);
    }

    static
    {
        try {
            // The empty Class array selects the ejbCreate that takes no arguments; if the lookup
            // throws, class loading fails with the AssertionError below.
            ejbCreateMethod = PersonServiceBean_g5t8n4_Intf.class.getMethod("ejbCreate", new java.lang.Class[] {});
        } catch (Exception e) {
           throw new java.lang.AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.appc.\n If this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '" + e.getMessage() + "'");
        }
    }
    public gov.va.med.esr.service.external.person.ejb.RemotePersonService create()
        throws javax.ejb.CreateException,  java.rmi.RemoteException
    {
       try
       {
           // The superclass returns a general object, so the cast narrows it to the
           // RemotePersonService interface.
           return (gov.va.med.esr.service.external.person.ejb.RemotePersonService) super.create(md_ejbCreate);
       }
       catch(Exception ex)
       {
           // RemoteException and CreateException, the two checked types create() declares, are
           // rethrown without wrapping.
           if (ex instanceof java.rmi.RemoteException)
               throw (java.rmi.RemoteException)ex;
           if (ex instanceof javax.ejb.CreateException)
               throw (javax.ejb.CreateException)ex;
           if (ex instanceof java.lang.RuntimeException)
           {
               // For a runtime exception, the deployment info for ejbCreate decides whether it
               // counts as an application exception; only then is it rethrown as it is.
               weblogic.ejb.container.internal.ExceptionInfo info = 
                           super.deploymentInfo.getExceptionInfo(md_ejbCreate.getMethod(), ex);
               if (info.isAppException())
                   throw (java.lang.RuntimeException)ex;
           }
           // Any other exception is turned into a CreateException whose message holds
           // ex.toString().
           throw new javax.ejb.CreateException("Error while creating bean: " + ex.toString());
       }
    }
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException
    {
        return super.getEJBMetaData(md_getEJBMetaData);
    }

    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException
    {
        return super.getHomeHandle(md_getHomeHandle);
    }

    public void remove(java.lang.Object key)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        super.remove(md_ejbRemove_O, key);
    }

    public void remove(javax.ejb.Handle handle)
        throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        super.remove(md_ejbRemove_javax_ejb_Handle, handle);
    }
    /**
     * Unlike the static descriptors in PersonServiceBean_g5t8n4_EOImpl, these are instance fields,
     * and nothing in this class assigns them.
     */
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbCreate;
    public weblogic.ejb.container.internal.MethodDescriptor md_getEJBMetaData;
    public weblogic.ejb.container.internal.MethodDescriptor md_getHomeHandle;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbRemove_O;
    public weblogic.ejb.container.internal.MethodDescriptor md_ejbRemove_javax_ejb_Handle;
}
