/*
 * Remote EJB object for the stateless person service. Each business method packs its arguments
 * into an Object array and hands them to SessionRemoteMethodInvoker, along with a static method
 * descriptor and a fixed index from 0 to 14. Through __WL_invoke, the same array and index reach a
 * switch that casts the bean to PersonServiceBean_g5t8n4_Intf and calls the matching method.
 * __WL_handleException uses that same index to decide which exceptions are rethrown as they are.
 * Each wrapper's index must therefore agree with its case in both switches. The standard EJBObject
 * methods pass their own descriptors to the StatelessEJBObject superclass.
 */
package gov.va.med.esr.service.external.person.ejb;

public final class PersonServiceBean_g5t8n4_EOImpl extends weblogic.ejb.container.internal.StatelessEJBObject implements gov.va.med.esr.service.external.person.ejb.RemotePersonService, weblogic.ejb.EJBObject, weblogic.ejb.container.interfaces.Invokable
{
    public gov.va.med.esr.service.external.person.EESummary getEESummaryHistory(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        // The array has one slot per parameter, and the slot order must match the casts read back
        // in case 0 of __WL_invoke.
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // Index 0 ties this call to case 0 in both __WL_invoke and __WL_handleException. The
        // invoker returns Object, so the result is cast back to EESummary here.
        return (gov.va.med.esr.service.external.person.EESummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_getEESummaryHistory_gov_va_med_esr_service_external_EntityFinder), __args, 0);
    }

    public void move(java.lang.String value1, java.lang.String value2, gov.va.med.esr.service.external.person.VPIDEntityKey key1, gov.va.med.esr.service.external.person.VPIDEntityKey key2)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        // The four slots are filled in declaration order: value1, value2, key1, key2. Case 1 casts
        // args[0] and args[1] to String and args[2] and args[3] to VPIDEntityKey. Putting a key in
        // a String slot fails with a ClassCastException, and swapping two slots of the same type
        // silently exchanges the arguments.
        java.lang.Object[] __args = new Object[4];
        __args[0] = value1;
        __args[1] = value2;
        __args[2] = key1;
        __args[3] = key2;
        // move returns void, so the invoker's result is discarded; case 1 of __WL_invoke returns
        // null for it.
        weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_move_SSgov_va_med_esr_service_external_person_VPIDEntityKeygov_va_med_esr_service_external_person_VPIDEntityKey), __args, 1);
    }

    public gov.va.med.esr.service.external.person.SimpleEligibilitySummary getSimpleEligibilitySummary(java.lang.String value)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        // The single String argument is read back as args[0] by case 2.
        java.lang.Object[] __args = new Object[1];
        __args[0] = value;
        // Index 2 must stay equal to the case number that calls getSimpleEligibilitySummary.
        return (gov.va.med.esr.service.external.person.SimpleEligibilitySummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_getSimpleEligibilitySummary_S), __args, 2);
    }

    public gov.va.med.esr.service.external.person.IVMSummary updateIVMStatus(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // Index 3 routes to the bean's updateIVMStatus, and the Object result is narrowed to
        // IVMSummary.
        return (gov.va.med.esr.service.external.person.IVMSummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_updateIVMStatus_gov_va_med_esr_service_external_EntityFinder), __args, 3);
    }

    public gov.va.med.esr.service.external.person.EESummary getEDStatus(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // This returns the same EESummary type as getEESummaryHistory, but it uses its own
        // descriptor and index 4, so the two never share a switch case.
        return (gov.va.med.esr.service.external.person.EESummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_getEDStatus_gov_va_med_esr_service_external_EntityFinder), __args, 4);
    }

    public gov.va.med.esr.service.external.person.EligibilitySummary getEligibilitySummary(gov.va.med.esr.service.external.person.VPIDEntityKey key)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        // Unlike most wrappers here, this one carries a VPIDEntityKey rather than an EntityFinder,
        // and case 5 casts it back to that type.
        java.lang.Object[] __args = new Object[1];
        __args[0] = key;
        // Index 5 selects getEligibilitySummary in the dispatch switch.
        return (gov.va.med.esr.service.external.person.EligibilitySummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_getEligibilitySummary_gov_va_med_esr_service_external_person_VPIDEntityKey), __args, 5);
    }

    public gov.va.med.esr.service.external.person.EESummary getPersonNotificationStatus(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // Index 6 routes to getPersonNotificationStatus, and the result is narrowed to EESummary.
        return (gov.va.med.esr.service.external.person.EESummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_getPersonNotificationStatus_gov_va_med_esr_service_external_EntityFinder), __args, 6);
    }

    public gov.va.med.esr.service.external.person.MSSummary getMSSummary(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // Index 7 routes to getMSSummary, and the result is narrowed to MSSummary.
        return (gov.va.med.esr.service.external.person.MSSummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_getMSSummary_gov_va_med_esr_service_external_EntityFinder), __args, 7);
    }

    public void link(gov.va.med.esr.service.external.person.VPIDEntityKey key1, gov.va.med.esr.service.external.person.VPIDEntityKey key2)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        // Two keys are passed, in parameter order, and case 8 reads them back as args[0] and
        // args[1].
        java.lang.Object[] __args = new Object[2];
        __args[0] = key1;
        __args[1] = key2;
        // Like move, link is void; the returned value is ignored and case 8 returns null.
        weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_link_gov_va_med_esr_service_external_person_VPIDEntityKeygov_va_med_esr_service_external_person_VPIDEntityKey), __args, 8);
    }

    public gov.va.med.esr.service.external.person.IVMSummary retrieveIVMCandidates(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // Index 9 routes to retrieveIVMCandidates.
        return (gov.va.med.esr.service.external.person.IVMSummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_retrieveIVMCandidates_gov_va_med_esr_service_external_EntityFinder), __args, 9);
    }

    public gov.va.med.esr.service.external.person.IVMSummary processIVMIncomeTest(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // Index 10 routes to processIVMIncomeTest.
        return (gov.va.med.esr.service.external.person.IVMSummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_processIVMIncomeTest_gov_va_med_esr_service_external_EntityFinder), __args, 10);
    }

    public gov.va.med.esr.service.external.person.EESummary updateDeliveryPreference(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // Index 11 routes to updateDeliveryPreference, and the result is narrowed to EESummary.
        return (gov.va.med.esr.service.external.person.EESummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_updateDeliveryPreference_gov_va_med_esr_service_external_EntityFinder), __args, 11);
    }

    public gov.va.med.esr.service.external.person.IVMSummary retrieveIVMLetterCandidates()
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        // The method has no parameters, so null is passed in place of an array; case 12 never
        // reads args, so the null is never dereferenced there.
        java.lang.Object[] __args = null;
        // Index 12 routes to retrieveIVMLetterCandidates, the only wrapper in this class with no
        // arguments.
        return (gov.va.med.esr.service.external.person.IVMSummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_retrieveIVMLetterCandidates), __args, 12);
    }

    public gov.va.med.esr.service.external.person.EESummary getEESummary(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // Index 13 routes to getEESummary.
        return (gov.va.med.esr.service.external.person.EESummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_getEESummary_gov_va_med_esr_service_external_EntityFinder), __args, 13);
    }

    public gov.va.med.esr.service.external.person.EESummary getDeliveryPreference(gov.va.med.esr.service.external.EntityFinder finder)
        throws gov.va.med.esr.service.external.ESRException,  java.rmi.RemoteException
    {
        java.lang.Object[] __args = new Object[1];
        __args[0] = finder;
        // Index 14 routes to getDeliveryPreference and is the highest index; a new method would
        // need index 15 and matching cases in both switches.
        return (gov.va.med.esr.service.external.person.EESummary)weblogic.ejb.container.internal.SessionRemoteMethodInvoker.invoke(this,this, weblogic.ejb.container.internal.InvocationWrapper.newInstance(md_eo_getDeliveryPreference_gov_va_med_esr_service_external_EntityFinder), __args, 14);
    }

    /**
     * Dispatches one call on the bean instance supplied here. methodIndex picks the bean method,
     * and each cast of args[i] restores the type that the wrapper stored at that slot. Non-void
     * results are returned as Object, and void methods return null. Because the method is declared
     * to throw Throwable, any exception from the bean propagates unchanged to the caller of
     * __WL_invoke.
     */
    public java.lang.Object __WL_invoke(java.lang.Object bean, java.lang.Object[] args, int methodIndex)
        throws java.lang.Throwable
    {
        // Cases 0 to 14 must stay in the same order as the indices the wrappers pass to
        // SessionRemoteMethodInvoker.invoke. For example, case 7 must call getMSSummary because
        // getMSSummary passes 7.
        switch( methodIndex )
        {
        case 0:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).getEESummaryHistory(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        case 1:
            ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).move(
                (java.lang.String) args[0], 
                (java.lang.String) args[1], 
                (gov.va.med.esr.service.external.person.VPIDEntityKey) args[2], 
                (gov.va.med.esr.service.external.person.VPIDEntityKey) args[3]);
            // A void bean method gives no value, so null is returned to fill the Object return
            // type.
            return null;
        case 2:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).getSimpleEligibilitySummary(
                (java.lang.String) args[0]);
        case 3:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).updateIVMStatus(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        case 4:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).getEDStatus(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        case 5:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).getEligibilitySummary(
                (gov.va.med.esr.service.external.person.VPIDEntityKey) args[0]);
        case 6:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).getPersonNotificationStatus(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        case 7:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).getMSSummary(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        case 8:
            ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).link(
                (gov.va.med.esr.service.external.person.VPIDEntityKey) args[0], 
                (gov.va.med.esr.service.external.person.VPIDEntityKey) args[1]);
            // link returns null for the same reason as move in case 1.
            return null;
        case 9:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).retrieveIVMCandidates(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        case 10:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).processIVMIncomeTest(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        case 11:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).updateDeliveryPreference(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        case 12:
            // No cast of args is needed because the wrapper sent no arguments.
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).retrieveIVMLetterCandidates();
        case 13:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).getEESummary(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        case 14:
            return ((gov.va.med.esr.service.external.person.ejb.PersonServiceBean_g5t8n4_Intf) bean).getDeliveryPreference(
                (gov.va.med.esr.service.external.EntityFinder) args[0]);
        // Any index outside 0 to 14 means a caller and this switch disagree, and it fails fast
        // with the bad index in the message.
        default:
            throw new java.lang.IllegalArgumentException("No method found for index : " + methodIndex);
        }
    }

    /**
     * Called with a method index and an exception. For every index from 0 to 14, an ESRException,
     * the checked exception every business method declares, is rethrown unchanged. Any other
     * exception falls through the break, and the method returns normally. An index outside that
     * range throws IllegalArgumentException.
     */
    public void __WL_handleException(int methodIndex, java.lang.Throwable ex)
        throws java.lang.Throwable
    {
        switch( methodIndex )
        {
        case 0:
            // Only ESRException and its subclasses pass the instanceof test, so a RemoteException
            // or a RuntimeException is not rethrown here.
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 1:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 2:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 3:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 4:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 5:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 6:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 7:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 8:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 9:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 10:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 11:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 12:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 13:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        case 14:
            if ( ex instanceof gov.va.med.esr.service.external.ESRException )
                throw ex; 
            break;
        default:
            throw new java.lang.IllegalArgumentException("No method found for index : " + methodIndex);
        }
    }

    /**
     * The body is empty, so calling this has no effect in this class.
     */
    public void operationsComplete()
    {
    }

    public void remove()
        throws javax.ejb.RemoveException,  java.rmi.RemoteException
    {
        // remove, like the EJBObject methods below it, passes its own descriptor to the same-named
        // superclass method, which takes the descriptor as its first argument.
        super.remove(md_eo_remove);
        return;
    }

    public javax.ejb.EJBHome getEJBHome()
        throws java.rmi.RemoteException
    {
        // This returns the home through the superclass, using the md_eo_getEJBHome descriptor.
        return super.getEJBHome(md_eo_getEJBHome);
    }

    public javax.ejb.Handle getHandle()
        throws java.rmi.RemoteException
    {
        // The handle comes from the superclass, keyed by md_eo_getHandle.
        return super.getHandle(md_eo_getHandle);
    }

    public java.lang.Object getPrimaryKey()
        throws java.rmi.RemoteException
    {
        // getPrimaryKey is answered by the superclass, using the md_eo_getPrimaryKey descriptor.
        return super.getPrimaryKey(md_eo_getPrimaryKey);
    }

    public boolean isIdentical(javax.ejb.EJBObject obj)
        throws java.rmi.RemoteException
    {
        // The descriptor goes first and obj second, which is the argument order of the superclass
        // isIdentical.
        return super.isIdentical(md_eo_isIdentical_javax_ejb_EJBObject, obj);
    }
    /**
     * There is one static descriptor per remote method, shared by all instances. They are public
     * and not final, and nothing in this class assigns them, so each wrapper reads whatever value
     * has been stored in them before it runs.
     */
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_updateIVMStatus_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPersonNotificationStatus_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_move_SSgov_va_med_esr_service_external_person_VPIDEntityKeygov_va_med_esr_service_external_person_VPIDEntityKey;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEESummary_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_processIVMIncomeTest_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_link_gov_va_med_esr_service_external_person_VPIDEntityKeygov_va_med_esr_service_external_person_VPIDEntityKey;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEESummaryHistory_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_retrieveIVMCandidates_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getSimpleEligibilitySummary_S;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_retrieveIVMLetterCandidates;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getDeliveryPreference_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEligibilitySummary_gov_va_med_esr_service_external_person_VPIDEntityKey;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_updateDeliveryPreference_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getMSSummary_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEDStatus_gov_va_med_esr_service_external_EntityFinder;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_remove;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getEJBHome;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getHandle;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_getPrimaryKey;
    public static weblogic.ejb.container.internal.MethodDescriptor md_eo_isIdentical_javax_ejb_EJBObject;
}
