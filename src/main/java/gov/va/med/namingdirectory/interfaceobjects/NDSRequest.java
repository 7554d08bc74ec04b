package gov.va.med.namingdirectory.interfaceobjects;

import java.io.Serializable;

/**
 * Value Object representing a request against the NDS.
 */
public interface NDSRequest extends Serializable
{

}
