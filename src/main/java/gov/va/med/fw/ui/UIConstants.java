package gov.va.med.fw.ui;

/**
 * Constants of the user interface classes.
 */
public interface UIConstants {
}
