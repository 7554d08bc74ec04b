/*
 * Applies one imported PCMM record to a person. It loads the person by the record's VPID, finds
 * the person's preferred facility at the record's station, sets that facility's source designation
 * and dates according to the PCP status, and saves through the person service.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.batchprocess.PCMMImportData;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.SourceDesignation;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.service.PreferredFacilityService;
import gov.va.med.fw.service.ServiceException;

import java.util.Iterator;

/**
 * An active PCP assignment makes its facility a preferred facility of the person (designated PCP
 * active, with the assignment date); an inactive one designates the person's preferred facility
 * there PCP inactive, with the date the assignment ended. The person is then saved.
 */
public class PreferredFacilityServiceImpl extends AbstractRuleAwareServiceImpl implements PreferredFacilityService {

	public void processPCMMData(PCMMImportData data) throws ServiceException {
		// Any status other than active or inactive is refused before the person is read.
		boolean active = PCMMImportData.PCP_ACTIVE.equals(data.getPcpStatus());
		if (!active && !PCMMImportData.PCP_INACTIVE.equals(data.getPcpStatus()))
			throw new ServiceException("Unknown PCP status " + data.getPcpStatus());
		Person person = data.getVpid() == null ? null : getPersonService().getPerson(CommonEntityKeyFactory.createVPIDEntityKey(data.getVpid()));
		if (person == null)
			throw new ServiceException("No person on file with VPID " + data.getVpid());
		VAFacility facility = getLookupService().getVaFacilityByStationNumber(data.getStationNumber());
		PreferredFacility preferred = null;
		// Facilities are matched on facility code, and entries without a facility are skipped. The
		// loop stops at the first match.
		for (Iterator i = person.getPreferredFacilities().iterator(); i.hasNext() && preferred == null;) {
			PreferredFacility pf = (PreferredFacility) i.next();
			preferred = pf.getFacility() != null && facility.getCode().equals(pf.getFacility().getCode()) ? pf : null;
		}
		if (preferred == null) {
			// An inactive record for a station where the person has no preferred facility changes
			// nothing and saves nothing.
			if (!active)
				return;
			preferred = new PreferredFacility();
			preferred.setFacility(facility);
			person.addPreferredFacility(preferred);
		}
		preferred.setSourceDesignation((SourceDesignation) getLookupService().getByCode(SourceDesignation.class,
				active ? SourceDesignation.CODE_PCP_ACTIVE : SourceDesignation.CODE_PCP_INACTIVE));
		// The record's assignment date serves both cases. When active it becomes the assignment
		// date and any end date is cleared; when inactive it becomes the end date and the old
		// assignment date is left unchanged.
		if (active) {
			preferred.setAssignmentDate(data.getAssignmentDate());
			preferred.setUnassignmentDate(null);
		} else
			preferred.setUnassignmentDate(data.getAssignmentDate());
		getPersonService().save(person);
	}
}
