/*
 * Each method matches one in PersonServiceBean_g5t8n4_Intf and adds RemoteException for transport
 * failures. ESRException carries the bean's own errors, such as an unknown or null VPID, a DAO
 * failure or a refused request. Every request that takes a finder resolves the person from the
 * finder's entity key. getPersonNotificationStatus, retrieveIVMCandidates and
 * updateDeliveryPreference also read extra values when the finder is an AbstractEntityFinder.
 */
package gov.va.med.esr.service.external.person.ejb;

import gov.va.med.esr.service.external.ESRException;
import gov.va.med.esr.service.external.EntityFinder;
import gov.va.med.esr.service.external.person.EESummary;
import gov.va.med.esr.service.external.person.EligibilitySummary;
import gov.va.med.esr.service.external.person.IVMSummary;
import gov.va.med.esr.service.external.person.MSSummary;
import gov.va.med.esr.service.external.person.SimpleEligibilitySummary;
import gov.va.med.esr.service.external.person.VPIDEntityKey;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the person service offered to other VA systems.
 */
public interface RemotePersonService extends EJBObject {

	public EESummary getEESummaryHistory(EntityFinder finder) throws ESRException, RemoteException;

	/**
	 * The bean always refuses this call with ESRException.
	 */
	public void move(String value1, String value2, VPIDEntityKey key1, VPIDEntityKey key2) throws ESRException, RemoteException;

	public SimpleEligibilitySummary getSimpleEligibilitySummary(String value) throws ESRException, RemoteException;

	/**
	 * Always refused with ESRException, as are processIVMIncomeTest and
	 * retrieveIVMLetterCandidates.
	 */
	public IVMSummary updateIVMStatus(EntityFinder finder) throws ESRException, RemoteException;

	public EESummary getEDStatus(EntityFinder finder) throws ESRException, RemoteException;

	public EligibilitySummary getEligibilitySummary(VPIDEntityKey key) throws ESRException, RemoteException;

	public EESummary getPersonNotificationStatus(EntityFinder finder) throws ESRException, RemoteException;

	public MSSummary getMSSummary(EntityFinder finder) throws ESRException, RemoteException;

	/**
	 * The bean always refuses this call with ESRException.
	 */
	public void link(VPIDEntityKey key1, VPIDEntityKey key2) throws ESRException, RemoteException;

	public IVMSummary retrieveIVMCandidates(EntityFinder finder) throws ESRException, RemoteException;

	public IVMSummary processIVMIncomeTest(EntityFinder finder) throws ESRException, RemoteException;

	public EESummary updateDeliveryPreference(EntityFinder finder) throws ESRException, RemoteException;

	public IVMSummary retrieveIVMLetterCandidates() throws ESRException, RemoteException;

	public EESummary getEESummary(EntityFinder finder) throws ESRException, RemoteException;

	public EESummary getDeliveryPreference(EntityFinder finder) throws ESRException, RemoteException;
}
