package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.service.pagination.SearchQueryInfo;

/**
 * Search criteria for comms log entries.
 */
public class CommsLogSearchQueryInfo extends SearchQueryInfo {
}
