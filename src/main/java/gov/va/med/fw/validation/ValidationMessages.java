/*
 * Ordered collection of ValidationMessage objects backed by an ArrayList. Duplicates and nulls are
 * kept just as they were added.
 */
package gov.va.med.fw.validation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The validation messages collected in one validation, in the order added.
 */
public class ValidationMessages implements Serializable {

	private static final long serialVersionUID = 4383127564081474565L;

	private final List messages = new ArrayList();

	public void add(ValidationMessage message) {
		messages.add(message);
	}

	public boolean isEmpty() {
		return messages.isEmpty();
	}

	public Iterator get() {
		// Returns the list's own iterator, so calling remove() on it deletes from this collection.
		return messages.iterator();
	}
}
