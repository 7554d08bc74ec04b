/*
 * JUnit tests of generated faces-config types. They parse documents through each type's Factory,
 * read and add repeated child elements, read attributes, and check that malformed XML is rejected.
 * Assertions on xmlText check both the values and the element order the types keep.
 */
package com.sun.java.xml.ns.javaee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.bea.xml.XmlException;

/**
 * Faces-config types bound through their generated factories; the first test is the README example.
 */
public class FacesConfigTypesTest
{
	/**
	 * Added to each root element so the parsed XML is in the javaee namespace that the generated
	 * types bind to.
	 */
	private static final String NS = " xmlns=\"http://java.sun.com/xml/ns/javaee\"";

	@Test
	public void lifecyclePhaseListeners() throws Exception
	{
		FacesConfigLifecycleType lifecycle = FacesConfigLifecycleType.Factory.parse("<lifecycle" + NS
			+ "><phase-listener>a.First</phase-listener><phase-listener>b.Second</phase-listener></lifecycle>");
		FullyQualifiedClassType[] listeners = lifecycle.getPhaseListenerArray();
		assertEquals(2, listeners.length);
		assertEquals("b.Second", listeners[1].getStringValue());
		// In this document, addNewPhaseListener adds after the existing listeners, so the count
		// becomes 3 and the new element comes last.
		lifecycle.addNewPhaseListener().setStringValue("c.Third");
		assertEquals(3, lifecycle.sizeOfPhaseListenerArray());
		assertTrue(lifecycle.xmlText().endsWith("<phase-listener>c.Third</phase-listener></lifecycle>"));

		lifecycle = FacesConfigLifecycleType.Factory.parse("<lifecycle" + NS + "><lifecycle-extension/></lifecycle>");
		// When lifecycle-extension is already present, the new listener is inserted before it, not
		// appended at the end.
		lifecycle.addNewPhaseListener().setStringValue("a.First");
		assertTrue(lifecycle.xmlText().endsWith("><phase-listener>a.First</phase-listener><lifecycle-extension/></lifecycle>"));
		// Setting the whole array replaces a.First with the b.Second taken from the first
		// document, still placed ahead of lifecycle-extension.
		lifecycle.setPhaseListenerArray(new FullyQualifiedClassType[] {listeners[1]});
		assertTrue(lifecycle.xmlText().endsWith("><phase-listener>b.Second</phase-listener><lifecycle-extension/></lifecycle>"));
	}

	@Test
	public void listEntriesValues() throws Exception
	{
		FacesConfigListEntriesType entries = FacesConfigListEntriesType.Factory.parse("<list-entries" + NS
			+ " id=\"e1\"><value-class>java.lang.Integer</value-class><value>1</value><null-value/><value>2</value>"
			+ "</list-entries>");
		assertEquals("java.lang.Integer", entries.getValueClass().getStringValue());
		// null-value is a separate repeated element, so the value array holds only "1" and "2",
		// while sizeOfNullValueArray counts the single null.
		assertArrayEquals(new String[] {"1", "2"}, entries.getValueArray());
		assertEquals(1, entries.sizeOfNullValueArray());
		assertEquals("e1", entries.getId());
	}

	@Test(expected = XmlException.class)
	public void malformedDocument() throws Exception
	{
		// phase-listener is never closed, so parsing fails with XmlException.
		FacesConfigLifecycleType.Factory.parse("<lifecycle><phase-listener></lifecycle>");
	}
}
