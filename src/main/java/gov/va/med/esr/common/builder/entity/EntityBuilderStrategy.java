/*
 * Decision contract that EntityBuilder forwards to: shouldDelete tells a builder to clear a field
 * and shouldKeep tells it to leave the current value; the String overloads receive raw values.
 */
package gov.va.med.esr.common.builder.entity;

import gov.va.med.esr.common.builder.datatype.metadata.AbstractDataTypeMetaData;
import gov.va.med.esr.common.builder.datatype.metadata.SimpleTypeMetaData;

public interface EntityBuilderStrategy {

    public abstract boolean shouldDelete(AbstractDataTypeMetaData data);

    public abstract boolean shouldDelete(String data);

    public abstract boolean shouldKeep(SimpleTypeMetaData data);

    public abstract boolean shouldKeep(String data);

    public abstract boolean shouldKeep(Object data);

}
