package gov.va.med.fw.report.data;

import java.io.Serializable;

/**
 * The criteria a report's data is selected by.
 */
public interface QueryCriteria extends Serializable {
}
