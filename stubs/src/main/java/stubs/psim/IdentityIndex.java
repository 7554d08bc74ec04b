// Stand-in for the identity index (the person service behind PSDelegateService): keeps the identity
// traits of each person under the person's VPID in its own table PSIM_TRAITS of the given database
// (committed at once, outside the caller's transaction, as a remote system would), issues new VPIDs
// (ICN + national qualifiers), searches the traits and lists the sites (SiteIdentity) that know a
// person, registered by addSite. Traits and sites go in and out as copies.
package stubs.psim;

import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.fw.service.ServiceException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang.StringUtils;

public class IdentityIndex implements PSDelegateService {

	private DataSource dataSource;

	public void setDataSource(DataSource dataSource) throws SQLException {
		this.dataSource = dataSource;
		run("create table if not exists PSIM_TRAITS (VPID varchar(64) primary key, TRAITS blob, SITES blob)", null, null);
	}

	public PersonIdentityTraits getIdentityTraits(VPIDEntityKey vpid) throws ServiceException {
		List found = query(vpid.getVPID(), 1);
		return found.isEmpty() ? null : (PersonIdentityTraits) found.get(0);
	}

	public Set getSites(VPIDEntityKey vpid) throws ServiceException {
		List found = query(vpid.getVPID(), 2);
		return found.isEmpty() || found.get(0) == null ? new HashSet() : (Set) found.get(0);
	}

	/**
	 * Records that the site knows the person.
	 */
	public synchronized void addSite(VPIDEntityKey vpid, SiteIdentity site) throws ServiceException, SQLException {
		Set sites = getSites(vpid);
		sites.add(site);
		run("update PSIM_TRAITS set SITES = ? where VPID = ?", SerializationUtils.serialize((HashSet) sites), vpid.getVPID());
	}

	public Set search(PersonIdentityTraits query) throws ServiceException {
		Set found = new HashSet();
		Name name = query.getLegalName();
		String ssn = query.getSsn() == null ? null : query.getSsn().getSsnText();
		String gender = query.getGender() == null ? null : query.getGender().getCode();
		Object birth = query.getBirthRecord() == null ? null : query.getBirthRecord().getBirthDate();
		if (name == null && ssn == null && gender == null && birth == null)
			return found;
		for (Iterator i = query(null, 1).iterator(); i.hasNext();) {
			PersonIdentityTraits t = (PersonIdentityTraits) i.next();
			Name n = t.getLegalName();
			if ((ssn == null || t.getSsn() != null && ssn.equals(t.getSsn().getSsnText()))
					&& (name == null || n != null && StringUtils.equalsIgnoreCase(name.getFamilyName(), n.getFamilyName())
							&& (name.getGivenName() == null || StringUtils.equalsIgnoreCase(name.getGivenName(), n.getGivenName())))
					&& (gender == null || t.getGender() != null && gender.equals(t.getGender().getCode()))
					&& (birth == null || t.getBirthRecord() != null && ObjectUtils.equals(birth, t.getBirthRecord().getBirthDate())))
				found.add(t);
		}
		return found;
	}

	public synchronized VPIDEntityKey updateIdentityTraits(PersonIdentityTraits given) throws ServiceException {
		PersonIdentityTraits t = (PersonIdentityTraits) SerializationUtils.clone(given);
		for (int n = query(null, 1).size() + 1; t.getVpid() == null || given.getVpid() == null && !query(t.getVpid().getVPID(), 1).isEmpty(); n++)
			t.setVpid(new VPIDEntityKeyImpl(VPIDEntityKeyImpl.getLongVPID((1000000000L + n) + "V" + StringUtils.leftPad("" + n, 6, '0'))));
		try {
			run("merge into PSIM_TRAITS (TRAITS, VPID) key (VPID) values (?, ?)", SerializationUtils.serialize(t), t.getVpid().getVPID());
		} catch (SQLException e) {
			throw new ServiceException("Identity index unavailable", e);
		}
		return t.getVpid();
	}

	/**
	 * @return column 1 (traits) or 2 (sites) of the VPID's row, or of all rows for a null VPID
	 */
	private List query(String vpid, int column) throws ServiceException {
		List found = new ArrayList();
		try (Connection c = dataSource.getConnection();
				PreparedStatement s = c.prepareStatement("select TRAITS, SITES from PSIM_TRAITS" + (vpid == null ? "" : " where VPID = ?"))) {
			if (vpid != null)
				s.setString(1, vpid);
			for (ResultSet r = s.executeQuery(); r.next();)
				found.add(r.getBytes(column) == null ? null : SerializationUtils.deserialize(r.getBytes(column)));
		} catch (SQLException e) {
			throw new ServiceException("Identity index unavailable", e);
		}
		return found;
	}

	private void run(String sql, byte[] value, String vpid) throws SQLException {
		try (Connection c = dataSource.getConnection(); PreparedStatement s = c.prepareStatement(sql)) {
			if (vpid != null) {
				s.setBytes(1, value);
				s.setString(2, vpid);
			}
			s.executeUpdate();
		}
	}
}
