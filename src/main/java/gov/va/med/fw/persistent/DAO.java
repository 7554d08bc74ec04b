package gov.va.med.fw.persistent;

/**
 * Marks a data access object.
 */
public interface DAO {
}
