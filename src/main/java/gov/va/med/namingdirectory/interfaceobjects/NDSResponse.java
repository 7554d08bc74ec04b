package gov.va.med.namingdirectory.interfaceobjects;

import java.io.Serializable;

/**
 * Value Object representing a response from the NDS.
 */
public interface NDSResponse extends Serializable
{

}
