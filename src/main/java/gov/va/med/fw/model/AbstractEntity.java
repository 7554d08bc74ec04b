/*
 * Gives domain objects two comparisons besides equals: by domain values and by domain concept.
 * Each compares two objects of exactly the same class field by field. The fields are the list that
 * the ModelPropertiesManager bean returns for the class and that application type. The static
 * forms also compare two collections element by element, in any order, through the same private
 * matches. When no manager or field list can be found, every comparison falls back to equals.
 */
package gov.va.med.fw.model;

import gov.va.med.fw.model.lookup.ModelPropertiesApplicationType;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.config.SingletonApplicationContext;
import gov.va.med.fw.util.ModelPropertiesManager;
import gov.va.med.fw.util.builder.AbstractEntityEqualsBuilder;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.OrderedMap;
import org.apache.commons.collections.map.ListOrderedMap;

/**
 * Base of the domain objects. Besides identity (equals) an entity can be compared by its domain
 * values or its domain concept: the fields the ModelPropertiesManager bean of the application
 * context names for that application type.
 */
public abstract class AbstractEntity extends AbstractComponent implements Serializable {

	private static final long serialVersionUID = -2741093396637516185L;

	public boolean matchesDomainValues(Object o) {
		return matches(o, ModelPropertiesApplicationType.MATCH_DOMAIN_VALUES.getName());
	}

	public boolean matchesDomainConcept(Object o) {
		return matches(o, ModelPropertiesApplicationType.MATCH_DOMAIN_CONCEPT.getName());
	}

	/** Compares two entities, or two collections element by element, by their domain values. */
	public static boolean matchesDomainValues(Object lhs, Object rhs) {
		return matches(lhs, rhs, ModelPropertiesApplicationType.MATCH_DOMAIN_VALUES.getName());
	}

	public static boolean matchesDomainConcept(Object lhs, Object rhs) {
		return matches(lhs, rhs, ModelPropertiesApplicationType.MATCH_DOMAIN_CONCEPT.getName());
	}

	/** Compares two collections by equals of their elements, in any order. */
	public static boolean equals(Collection lhs, Collection rhs) {
		return matches(lhs, rhs, null);
	}

	/** Compares two maps value by value under the given model properties application. */
	public static boolean isModelPropertiesEqual(Map lhs, Map rhs, String application) {
		if (lhs == rhs)
			return true;
		if (lhs == null || rhs == null)
			return false;
		// Both maps are wrapped as ListOrderedMaps before being handed to
		// AbstractEntityEqualsBuilder with the application name, which decides how each value is
		// compared.
		return new AbstractEntityEqualsBuilder(application).append(ListOrderedMap.decorate(lhs), ListOrderedMap.decorate(rhs)).isEquals();
	}

	/**
	 * An owned object may be given an owner, or lose it, but not be moved to another owner.
	 */
	/**
	 * @return the keyed entity of the collection that has the key, or null
	 */
	protected AbstractEntity getEntityByEntityKey(Collection entities, EntityKey key) {
		// The iterator is null when either argument is null, so the loop is skipped and null is
		// returned.
		for (Iterator i = entities == null || key == null ? null : entities.iterator(); i != null && i.hasNext();) {
			Object entity = i.next();
			// Elements that are not keyed entities are skipped, and the match uses key.equals. For
			// a BaseEntityKey that means class and key value, not version.
			if (entity instanceof AbstractKeyedEntity && key.equals(((AbstractKeyedEntity) entity).getEntityKey()))
				return (AbstractEntity) entity;
		}
		return null;
	}

	protected void validateOwner(Object currentOwner, Object newOwner) {
		// Throws only when both owners are set and differ by both identity and equals; setting an
		// owner for the first time, clearing it or setting the same owner again passes.
		if (currentOwner != null && newOwner != null && currentOwner != newOwner && !currentOwner.equals(newOwner))
			throw new IllegalStateException(getClass().getName() + " is already owned by " + currentOwner);
	}

	/**
	 * Null application means plain equals on the elements. For collections each left element must
	 * match a distinct right element, so duplicates count.
	 */
	private static boolean matches(Object lhs, Object rhs, String application) {
		if (lhs == rhs)
			return true;
		if (lhs == null || rhs == null)
			return false;
		if (lhs instanceof Collection && rhs instanceof Collection) {
			Collection left = (Collection) lhs;
			// The right side is copied so matched elements can be removed without touching the
			// caller's collection. Removal stops one right element from answering for two left
			// ones. Example: left [a, a] and right [a, b] have equal size; the first a removes the
			// right a, the second finds only b and the result is false.
			List right = new ArrayList((Collection) rhs);
			if (left.size() != right.size())
				return false;
			for (Iterator i = left.iterator(); i.hasNext();) {
				Object element = i.next();
				boolean found = false;
				for (Iterator j = right.iterator(); !found && j.hasNext();) {
					if (matches(element, j.next(), application)) {
						j.remove();
						found = true;
					}
				}
				if (!found)
					return false;
			}
			return true;
		}
		// Only an AbstractEntity on the left with a non-null application gets a field comparison;
		// anything else, including an entity compared with null application, uses equals.
		return application != null && lhs instanceof AbstractEntity ? ((AbstractEntity) lhs).matches(rhs, application) : lhs.equals(rhs);
	}

	private boolean matches(Object o, String application) {
		if (this == o)
			return true;
		// Exact class equality is required, so a subclass instance never matches its superclass
		// even when the configured fields agree.
		if (o == null || o.getClass() != getClass())
			return false;
		List fields = getModelProperties(application);
		// No configured fields, or no manager, makes the comparison identical to equals.
		if (fields == null)
			return equals(o);
		// Both maps are built from the same field list, so keys line up in the same order on each
		// side.
		return new AbstractEntityEqualsBuilder(application).append(getModelPropertiesMap(fields), ((AbstractEntity) o).getModelPropertiesMap(fields)).isEquals();
	}

	private OrderedMap getModelPropertiesMap(List fields) {
		OrderedMap map = new ListOrderedMap();
		try {
			for (Iterator i = fields.iterator(); i.hasNext();) {
				Field field = (Field) i.next();
				// Needed because the configured fields are normally private members of subclasses.
				field.setAccessible(true);
				map.put(field.getName(), field.get(this));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("Unable to read model properties of " + getClass().getName(), e);
		}
		return map;
	}

	/**
	 * @return the fields configured for the application, or null when no ModelPropertiesManager is known
	 */
	private List getModelProperties(String application) {
		try {
			// The manager is looked up on each call from the shared application context, not
			// cached.
			ModelPropertiesManager manager = (ModelPropertiesManager) SingletonApplicationContext.getInstance().getSingletonContext()
					.getBean(ModelPropertiesManager.CONFIG_SERVICE_KEY);
			return manager.getModelProperties(getClass(), application);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
