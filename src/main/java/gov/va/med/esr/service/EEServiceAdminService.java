/*
 * Declares the administration operations for EE service requests and EE service users, plus
 * applyRequest, which applies a named request to an EESummary for an effective date given as a
 * string. Requests can be fetched in full or in lite form, by EntityKey or by name; users can be
 * fetched by EntityKey or by username. Every method reports failure through ServiceException.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.security.EEServiceRequest;
import gov.va.med.esr.common.model.security.EEServiceRequestLite;
import gov.va.med.esr.common.model.security.EEServiceUser;
import gov.va.med.esr.service.external.person.EESummary;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.List;
import java.util.Set;

/**
 * 
 * EEServiceAdminService  (EEServiceAdminService)
 * 
 */
public interface EEServiceAdminService 
{
  // EEServiceRequest-related operations
  public List getEEServiceRequests() throws ServiceException;
  public List getEEServiceLiteRequests() throws ServiceException;
  public Set getEEServiceRequestFieldsByRequest( EntityKey requestKey ) throws ServiceException;
  /**
   * Lookups by key spell "EEservice" in lowercase and lookups by name spell "EEServicerequest", so
   * callers must match each exact spelling.
   */
  public EEServiceRequest  getEEserviceRequest( EntityKey requestKey ) throws ServiceException;
  public void saveEEServiceRequest( EEServiceRequest request ) throws ServiceException;
  public EEServiceRequest getEEServicerequestByName( String requestName) throws ServiceException;
  public EEServiceRequestLite getEEServicerequestLiteByName( String requestName) throws ServiceException;
  public EEServiceRequestLite getEEserviceRequestLite(EntityKey requestKey) throws ServiceException;  

  // EEServiceUser-related operations
  public List getEEServiceUsers() throws ServiceException;  
  /**
   * getEEServiceUser by username and getEEserviceUser by EntityKey differ in case, so they are
   * separate methods rather than overloads.
   */
  public EEServiceUser getEEServiceUser( String username) throws ServiceException;
  public EEServiceUser getEEserviceUser( EntityKey userKey ) throws ServiceException;
  public void saveEEServiceUser( EEServiceUser user ) throws ServiceException;
 
  
  // manual calculation operations on the EES pane of ESRC
  public void applyRequest(EESummary summary, String requestName, String effectiveDateStr) throws ServiceException;
}
