/*
 * Empty type for the Access element. Its instances carry no state.
 */
package org.welnetec.antol.ant.types;

/**
 * The Access element: a type with no attributes and no content, bound to XML
 * by {@link org.welnetec.antol.ant.types.descriptors.AccessDescriptor}.
 */
public class Access {

    public Access() {
    }
}
