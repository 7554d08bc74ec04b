/*
 * Called by FileFieldMetaData.transform with the field's name and value.
 */
package gov.va.med.fw.io;

/**
 * Turns the value of a file field into the form to write (or use).
 */
public interface FieldTransformer {

	public Object transformData(String fieldName, Object data);
}
