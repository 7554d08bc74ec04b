package gov.va.med.esr.service;

import gov.va.med.esr.service.external.VHICCardInfo;
import gov.va.med.fw.service.ServiceException;

import java.io.Serializable;

/**
 * Extends Serializable, so an implementation can only be serialized if every field it holds,
 * including any cached VHICCardInfo, is serializable too.
 */
public interface VHICCardInfoService extends Serializable {

    /**
     * Retrieve the Vhic Card Info from VHIC Card Server.
     */
    public VHICCardInfo getVHICCardStatusFromVHIC() throws ServiceException;

    /**
     *
     * Get the card info returned by VHIC
     */
    public VHICCardInfo getVhicCardInfo();

    /**
     * Replaces the object that getVhicCardInfo returns; resetVhicCardInfo is the only other
     * declared way to change it.
     */
    public void setVhicCardInfo(VHICCardInfo vhicCardInfo);
    /**
     *
     * Get the current VHIC card ID
     */
    public String getCurVhicCardID();
    /**
     *
     * Get the current VHIC card status
     */
    public String getCurVhicCardStatus();

    /**
     * reset VhicCardInfo object.
     */
    public void resetVhicCardInfo(String oldCardId);
}
