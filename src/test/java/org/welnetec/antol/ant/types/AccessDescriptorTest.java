/*
 * Round-trips an empty Access through Castor: marshalling must give an empty Access element, and
 * marshalling the unmarshalled copy again must give the same text.
 */
package org.welnetec.antol.ant.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.junit.Test;

public class AccessDescriptorTest {

    @Test
    public void marshalsAndUnmarshalsThroughTheDescriptor() throws Exception {
        StringWriter out = new StringWriter();
        Marshaller.marshal(new Access(), out);
        // endsWith, because Castor writes an XML declaration before the element.
        assertTrue(out.toString(), out.toString().endsWith("<Access/>"));

        Object back = Unmarshaller.unmarshal(Access.class, new StringReader(out.toString()));
        StringWriter again = new StringWriter();
        Marshaller.marshal(back, again);
        assertEquals(out.toString(), again.toString());
    }
}
