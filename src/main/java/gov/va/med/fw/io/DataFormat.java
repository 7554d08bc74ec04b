package gov.va.med.fw.io;

/**
 * Format of the rows of a data file: how a line splits into fields and back.
 */
public interface DataFormat extends com.infomata.data.DataFormat {
}
