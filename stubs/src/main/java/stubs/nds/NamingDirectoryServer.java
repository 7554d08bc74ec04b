// Stand-in for the naming-directory server (the NamingDirectory EJB on the application server), bound as
// its home by weblogic.jndi.WLInitialContextFactory. It serves NamingDirectoryRemote from its own registry
// of services, held in memory and saved to the file named by -Dnds.registry (default ./nds-registry.ser)
// so separate runs share it. Arguments and results are copies, as RMI would pass them.
package stubs.nds;

import gov.va.med.namingdirectory.NamingDirectoryHome;
import gov.va.med.namingdirectory.NamingDirectoryRemote;
import gov.va.med.namingdirectory.NamingDirectoryWSHome;
import gov.va.med.namingdirectory.exceptions.NdsServiceCreateException;
import gov.va.med.namingdirectory.exceptions.NdsServiceFinderException;
import gov.va.med.namingdirectory.exceptions.NdsServiceUpdateException;
import gov.va.med.namingdirectory.interfaceobjects.NDSRequest;
import gov.va.med.namingdirectory.interfaceobjects.NDSResponse;
import gov.va.med.namingdirectory.interfaceobjects.VistaLinkMRequest;
import gov.va.med.namingdirectory.interfaceobjects.VistaLinkMResponseVO;
import gov.va.med.soa.utils.service.ServiceInfoRequestVO;
import gov.va.med.soa.utils.service.ServiceInfoVO;
import gov.va.med.soa.utils.service.ServiceLocationVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Predicate;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

public class NamingDirectoryServer implements NamingDirectoryHome, NamingDirectoryWSHome, NamingDirectoryRemote
{
	private File file;
	private TreeMap<Integer, ServiceInfoVO> registry = new TreeMap<>();
	private int nextId = 1;

	/** Reads the registry file afresh and serves it; home and remote are this one object. */
	@SuppressWarnings("unchecked")
	public synchronized NamingDirectoryRemote create() throws RemoteException
	{
		file = new File(System.getProperty("nds.registry", "nds-registry.ser"));
		registry = new TreeMap<>();
		nextId = 1;
		if (file.exists())
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file)))
			{
				registry = (TreeMap<Integer, ServiceInfoVO>) in.readObject();
				nextId = in.readInt();
			}
			catch (Exception e)
			{
				throw new RemoteException("Cannot read registry " + file, e);
			}
		return this;
	}

	private void save() throws RemoteException
	{
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			out.writeObject(registry);
			out.writeInt(nextId);
		}
		catch (IOException e)
		{
			throw new RemoteException("Cannot write registry " + file, e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T copy(T value) throws RemoteException
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes))
			{
				out.writeObject(value);
			}
			return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		}
		catch (Exception e)
		{
			throw new RemoteException("Cannot marshal " + value, e);
		}
	}

	private synchronized Collection list(Predicate<ServiceInfoVO> filter) throws RemoteException
	{
		ArrayList<ServiceInfoVO> found = new ArrayList<>();
		for (ServiceInfoVO service : registry.values())
			if (filter.test(service))
				found.add(service);
		return copy(found);
	}

	private static boolean sameInterface(ServiceInfoVO a, ServiceInfoVO b)
	{
		return Objects.equals(a.getName(), b.getName()) && Objects.equals(a.getVersion(), b.getVersion());
	}

	/** The stored service with the id of the given one, when the given one's provider owns it. */
	private ServiceInfoVO owned(ServiceInfoVO service) throws NdsServiceUpdateException
	{
		ServiceInfoVO stored = registry.get(service.getId());
		if (stored == null)
			throw new NdsServiceUpdateException("Service not found: " + service.getId());
		if (!Objects.equals(stored.getServiceProvider(), service.getServiceProvider()))
			throw new NdsServiceUpdateException("Service " + service.getId() + " belongs to provider "
				+ stored.getServiceProvider());
		return stored;
	}

	/** The available locations of a service, highest priority first. */
	private Collection locations(ServiceInfoVO service) throws RemoteException
	{
		ServiceInfoVO sorted = copy(service);
		sorted.sortAvailableLocations();
		return sorted.getLocations();
	}

	public synchronized ServiceInfoVO addService(ServiceInfoVO serviceInfo)
		throws NdsServiceCreateException, RemoteException
	{
		ServiceInfoVO service = copy(serviceInfo);
		for (ServiceInfoVO stored : registry.values())
			if (sameInterface(stored, service) && Objects.equals(stored.getSignature(), service.getSignature()))
				throw new NdsServiceCreateException("Service " + stored.getId() + " already registers "
					+ service.getName() + " " + service.getVersion());
		service.setId(nextId++);
		registry.put(service.getId(), service);
		save();
		return copy(service);
	}

	public synchronized ServiceInfoVO updateService(ServiceInfoVO serviceInfo)
		throws NdsServiceUpdateException, RemoteException
	{
		owned(serviceInfo);
		registry.put(serviceInfo.getId(), copy(serviceInfo));
		save();
		return copy(registry.get(serviceInfo.getId()));
	}

	public synchronized ServiceInfoVO removeService(ServiceInfoVO serviceInfo)
		throws NdsServiceUpdateException, RemoteException
	{
		ServiceInfoVO stored = registry.remove(owned(serviceInfo).getId());
		save();
		return stored;
	}

	public synchronized NDSResponse getEndpoint(NDSRequest serviceRequest)
		throws NdsServiceFinderException, RemoteException
	{
		// A VistA station is served by the available location whose Location is its station number
		// and whose URL ends in host:port.
		if (!(serviceRequest instanceof VistaLinkMRequest))
			throw new NdsServiceFinderException("Unsupported request: " + serviceRequest);
		String station = ((VistaLinkMRequest) serviceRequest).getStationNumber();
		for (ServiceInfoVO service : registry.values())
			for (Object each : locations(service))
			{
				ServiceLocationVO location = (ServiceLocationVO) each;
				if (station != null && station.equals(location.getLocation()) && location.getUrl() != null)
				{
					String hostPort = location.getUrl().replaceFirst("^.*//", "");
					VistaLinkMResponseVO response = new VistaLinkMResponseVO();
					response.setStationNumber(station);
					response.setIPAddress(hostPort.substring(0, hostPort.lastIndexOf(':')));
					response.setPort(Long.parseLong(hostPort.substring(hostPort.lastIndexOf(':') + 1)));
					return response;
				}
			}
		throw new NdsServiceFinderException("No VistaLink M provider for station " + station);
	}

	public synchronized ServiceInfoVO retrieveService(ServiceInfoRequestVO serviceInfo)
		throws NdsServiceFinderException, RemoteException
	{
		for (ServiceInfoVO service : registry.values())
			if (Objects.equals(service.getName(), serviceInfo.getName())
				&& Objects.equals(service.getVersion(), serviceInfo.getVersion())
				&& Objects.equals(service.getSignature(), serviceInfo.getSignature()))
				return copy(service);
		throw new NdsServiceFinderException("Service not found: " + serviceInfo.getName() + " "
			+ serviceInfo.getVersion() + " " + serviceInfo.getSignature());
	}

	public synchronized ServiceInfoVO retrieveServiceById(int serviceID)
		throws NdsServiceFinderException, RemoteException
	{
		ServiceInfoVO service = registry.get(serviceID);
		if (service == null)
			throw new NdsServiceFinderException("Service not found: " + serviceID);
		return copy(service);
	}

	public synchronized ServiceLocationVO retrieveServiceLocationByID(int serviceID)
		throws NdsServiceFinderException, RemoteException
	{
		for (Object location : locations(retrieveServiceById(serviceID)))
			return (ServiceLocationVO) location;
		throw new NdsServiceFinderException("No available location for service " + serviceID);
	}

	public Collection listAllServices() throws RemoteException
	{
		return list(service -> true);
	}

	public Collection listServicesByName(ServiceInfoVO serviceInfo) throws RemoteException
	{
		return list(service -> Objects.equals(service.getName(), serviceInfo.getName()));
	}

	public Collection listServicesByTechnology(ServiceInfoVO serviceInfo) throws RemoteException
	{
		return list(service -> Objects.equals(service.getTechnology(), serviceInfo.getTechnology()));
	}

	public Collection listServicesByVersion(ServiceInfoVO serviceInfo) throws RemoteException
	{
		return list(service -> Objects.equals(service.getVersion(), serviceInfo.getVersion()));
	}

	public Collection listServicesByInterface(ServiceInfoVO serviceInfo) throws RemoteException
	{
		return list(service -> sameInterface(service, serviceInfo));
	}

	public Collection listServicesByServiceProvider(ServiceInfoVO serviceInfo) throws RemoteException
	{
		return list(service -> Objects.equals(service.getServiceProvider(), serviceInfo.getServiceProvider()));
	}

	public EJBHome getEJBHome()
	{
		return this;
	}

	public EJBMetaData getEJBMetaData()
	{
		// Metadata, the home handle, the handle and the primary key are all null, and each remove
		// does nothing, where an EJB container supplies them and removes the bean.
		return null;
	}

	public HomeHandle getHomeHandle()
	{
		return null;
	}

	public void remove(Handle handle)
	{
	}

	public void remove(Object primaryKey)
	{
	}

	public Object getPrimaryKey()
	{
		return null;
	}

	public void remove()
	{
	}

	public Handle getHandle()
	{
		return null;
	}

	public boolean isIdentical(EJBObject other)
	{
		return other == this;
	}
}
