/*
 * Lists the business methods the bean implements, matching RemotePersonService method for method
 * but without RemoteException, plus ejbCreate. Only this interface declares CreateException on
 * ejbCreate. The bean's ejbCreate declares no checked exception and instead signals a missing
 * collaborator with the unchecked IllegalStateException.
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

import javax.ejb.CreateException;

/**
 * Business methods of the person service bean as its generated remote object calls them.
 */
public interface PersonServiceBean_g5t8n4_Intf {

	public void ejbCreate() throws CreateException;

	public EESummary getEESummaryHistory(EntityFinder finder) throws ESRException;

	/**
	 * The bean refuses this call with ESRException whatever the arguments are.
	 */
	public void move(String value1, String value2, VPIDEntityKey key1, VPIDEntityKey key2) throws ESRException;

	/**
	 * The bean wraps this VPID string in a VPIDEntityKey, and a null value ends in ESRException.
	 */
	public SimpleEligibilitySummary getSimpleEligibilitySummary(String value) throws ESRException;

	public IVMSummary updateIVMStatus(EntityFinder finder) throws ESRException;

	public EESummary getEDStatus(EntityFinder finder) throws ESRException;

	public EligibilitySummary getEligibilitySummary(VPIDEntityKey key) throws ESRException;

	public EESummary getPersonNotificationStatus(EntityFinder finder) throws ESRException;

	public MSSummary getMSSummary(EntityFinder finder) throws ESRException;

	public void link(VPIDEntityKey key1, VPIDEntityKey key2) throws ESRException;

	public IVMSummary retrieveIVMCandidates(EntityFinder finder) throws ESRException;

	public IVMSummary processIVMIncomeTest(EntityFinder finder) throws ESRException;

	public EESummary updateDeliveryPreference(EntityFinder finder) throws ESRException;

	public IVMSummary retrieveIVMLetterCandidates() throws ESRException;

	public EESummary getEESummary(EntityFinder finder) throws ESRException;

	public EESummary getDeliveryPreference(EntityFinder finder) throws ESRException;
}
