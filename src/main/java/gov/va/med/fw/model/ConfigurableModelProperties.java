package gov.va.med.fw.model;

import gov.va.med.fw.service.AbstractComponent;

import java.util.Set;

/**
 * Value class for configuring the default model properties required/ignored within an entity tree
 * when cloning. This class defines inclusions and exclusions for model properties. As part of 
 * defining an inclusion and exclusions, a global set of properties can be defined by applying all of
 * this behavior to an entity acting as the parent/global properties.
 */
public class ConfigurableModelProperties extends AbstractComponent {
	
	/**
	 * Either set may be null; null and empty are treated alike by containsInclusions,
	 * containsExclusions and the lookups below.
	 */
	private Set inclusions;
	private Set exclusions;
	private ConfigurableModelProperties globalProperties;
	/**
	 * Defaults to true, so ancestors are consulted for any property this level does not list.
	 */
	private boolean inheritAncestorsProperties = true;
	
	public ConfigurableModelProperties() {
		super();
	}
	
	
	public ConfigurableModelProperties(ConfigurableModelProperties globalProperties) {
		super();
		setGlobalProperties(globalProperties);
	}
	
	
	public void addInclusions(Set in) {
		// Null or empty input is ignored and leaves the current set as it is, even if that is
		// null.
		if (in == null || in.isEmpty()) return;
		if (inclusions != null) {
			inclusions.addAll(in);
		} else {
			// The caller's set becomes the field itself, so later additions are written into that
			// set. It must therefore be mutable.
			inclusions = in;
		}
	}
	
	
	public void addExclusions(Set in) {
		if (in == null || in.isEmpty()) return;
		if (exclusions != null) {
			exclusions.addAll(in);
		} else {
			exclusions = in;
		}
	}
	
	
	/**
	 * @return Returns the exclusions.
	 */
	public Set getExclusions() {
		return exclusions;
	}


	/**
	 * @param exclusions The exclusions to set.
	 */
	public void setExclusions(Set exclusions) { 
		this.exclusions = exclusions;
	}


	/**
	 * @return Returns the inclusions.
	 */
	public Set getInclusions() {
		return inclusions;
	}


	/**
	 * @param inclusions The inclusions to set.
	 */
	public void setInclusions(Set inclusions) {
		this.inclusions = inclusions;
	}


	/**
	 * @return Returns <code>true</code> if <code>inclusions</code> is not <code>null</code> and contains elements.
	 */
	public boolean containsInclusions() {
		return (inclusions != null && inclusions.size()!=0);
	}


	/**
	 * @return Returns <code>true</code> if <code>exclusions</code> is not <code>null</code> and contains elements.
	 */
	public boolean containsExclusions() {
		return (exclusions != null && exclusions.size()!=0);
	}
	
	
	/**
	 * Indicates if <code>propertyName</code> was marked for inclusion or exclusion.
	 * 
	 * @param propertyName the requested property name.
	 * @return <code>true</code> if <code>propertyName</code> is explicitly marked for inclusion or exclusion.
	 */
	public boolean isPropertySpecified(String propertyName) {
		return isPropertySpecifiedForInclusion(propertyName) || isPropertySpecifiedForExclusion(propertyName);
	}
	
	
	/**
	 * Sets properties to allow inclusion of all properties. You should also explicit set flags to
	 * be ignored.
	 */
	public void allowAllProperties() {
		inclusions = null;
		exclusions = null;
		// An empty global config rejects every name. This level has no lists, so the fallback in
		// shouldInclude turns that into true and every property is included.
		this.globalProperties = new ConfigurableModelProperties();
	}
	
	
	/**
	 * Sets properties to reject all inclusions
	 */
	public void rejectAllProperties() {
		inclusions = null;
		exclusions = null;
		// With no global config, shouldInclude returns false for every name.
		this.globalProperties = null;
	}
	
	
	/**
	 * Indicates if <code>propertyName</code> is explicitly marked for inclusion.
	 * 
	 * @param propertyName the requested property name.
	 * @return <code>true</code> if <code>propertyName</code> is explicitly marked for inclusion.
	 */
	public boolean isPropertySpecifiedForInclusion(String propertyName) {
		boolean wasSpecified = false;
		if (containsInclusions()) {
			wasSpecified = inclusions.contains(propertyName);
		}
		return wasSpecified;
	}
	
	
	/**
	 * Indicates if <code>propertyName</code> is explicitly marked for exclusion.
	 * 
	 * @param propertyName the requested property name.
	 * @return <code>true</code> if <code>propertyName</code> is explicitly marked for exclusion.
	 */
	public boolean isPropertySpecifiedForExclusion(String propertyName) {
		boolean wasSpecified = false;
		if (containsExclusions()) {
			wasSpecified = exclusions.contains(propertyName);
		}
		return wasSpecified;		
	}
	
	
	/**
	 * Utility that encapsulates inclusion/exclusion logic and centralizes business decision as to whether
	 * a property specified by <code>propertyName</code> should be included.
	 * 
	 * 
	 * @param propertyName the requested property name.
	 * @return <code>true</code> if the property should be included.
	 */
	public boolean shouldInclude(String propertyName) { 
		// Inclusion is checked first, so a name in both sets is included.
		if (containsInclusions() && isPropertySpecifiedForInclusion(propertyName)) return true;
		if (containsExclusions() && isPropertySpecifiedForExclusion(propertyName)) return false;
		/*
		 * If property was not specified in inclusions or exclusions, then consult the global properties
		 */
		if (globalProperties == null) return false;
		boolean result = true;
		if (!isPropertySpecified(propertyName)) {
			boolean globalDecision = globalProperties.shouldInclude(propertyName);
			result = globalDecision;
			if (!globalDecision) {
				/*
				 * If global decision is to exclude, then verify that the global properties did 
				 * not specifically configure the property. If it did, then we honor this 
				 * specific configuration rather than the default be specifying a property exclusion.
				 * For example, suppose the graph is:
				 * 
				 * Parent (exclude all, except insure-on-create details)
				 *   Collection 
				 *     Collection Bean
				 *       Date Bean (allow, child of configured inclusion)
				 *       Details Bean
				 *         Information (exclude)
				 *   Thinngy
				 * 
				 * Invoking shouldInclude( Details ) from within the Collection Bean
				 * should return <code>false</code> when processing the <code>Details</code>
				 * within the Collection but <code>true</code> when processing the 
				 * <code>information</code> of the Details.
				 */
				
				if (!globalProperties.isPropertySpecified(propertyName)) {
					// The globals excluded the name only by default. Only an inclusion list at
					// this level keeps that exclusion. Example: globals with no lists, local
					// inclusions {a}, asking "b" gives false; local exclusions {x}, asking "b"
					// gives true.
					if (containsInclusions() && !isPropertySpecifiedForInclusion(propertyName)) {
						result = false;	
					} else if (containsExclusions() && !isPropertySpecifiedForExclusion(propertyName)) {
						result = true;
					} else {
						/* 
						 * No specific inclusions or exclusions configured and globals want to exclude
						 * so return true.
						 */
						result = true;
					}
				}
			}
		}
		return result;
	}


	/**
	 * @return Returns the globalProperties.
	 */
	public ConfigurableModelProperties getGlobalProperties() {
		return globalProperties;
	}


	/**
	 * @param globalProperties The globalProperties to set.
	 */
	public void setGlobalProperties(ConfigurableModelProperties globalProperties) {
		this.globalProperties = globalProperties;
	}


	public boolean isInheritAncestorsProperties() {
		return inheritAncestorsProperties;
	}


	public void setInheritAncestorsProperties(boolean inheritAncestorsProperties) {
		this.inheritAncestorsProperties = inheritAncestorsProperties;
	}
	
	
	/**
	 * Determines if the given <code>propertyName</code> should be evaluated against ancestors 
	 * specifications for inclusions and exclusions.
	 * 
	 * @param propertyName the name of the property under inspection
	 * @return <code>true</code> if the ancestors list of inclusions and exclusions should be consulted.
	 */
	public boolean isInheritAncestorsConfiguration(String propertyName) {
		// A name listed at this level never consults ancestors, even when inheritance is on.
		return this.inheritAncestorsProperties && !isPropertySpecified(propertyName);
	}
	
}
