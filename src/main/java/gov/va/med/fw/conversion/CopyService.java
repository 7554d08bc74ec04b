package gov.va.med.fw.conversion;

import gov.va.med.fw.model.AbstractEntity;

/**
 * Copies entities as configured per class.
 */
public interface CopyService {

	/** Copies the source's properties onto the target. */
	public void copy(AbstractEntity source, AbstractEntity target) throws CopyServiceException;

	/** @return a new copy of the source */
	public AbstractEntity getCopy(AbstractEntity source) throws CopyServiceException;
}
