/*
 * Turns a code into a lookup object through the LookupService, for the class set by setLookupType.
 * Both the service and the type must be set before build is called, and one builder serves one
 * lookup class.
 */
package gov.va.med.esr.common.builder.datatype;

import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.builder.AbstractBuilder;
import gov.va.med.fw.util.builder.BuilderException;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * Builds the lookup of the configured type with the given code; an unknown code is a
 * BuilderException.
 */
public class LookupBuilder extends AbstractBuilder {
	private static final long serialVersionUID = -2637012930473926151L;

	private LookupService lookupService;
	private Class lookupType;

	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	public Class getLookupType() {
		return lookupType;
	}

	public void setLookupType(Class lookupType) {
		this.lookupType = lookupType;
	}

	public AbstractLookup build(String code) throws BuilderException {
		try {
			// A null code returns null without calling the service. A ServiceException from the
			// lookup is rewrapped with the type's name and the code in the message.
			return code == null ? null : lookupService.getByCode(lookupType, code);
		} catch (ServiceException e) {
			throw new BuilderException("No " + lookupType.getName() + " with code " + code, e);
		}
	}
}
