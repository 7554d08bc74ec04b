/*
 * Runs bean conversions in a fixed order: hooks before and after, and a property copy in the
 * middle that subclasses replace.
 */
package gov.va.med.fw.conversion;

import gov.va.med.fw.service.AbstractComponent;

import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Base converter: convert runs preProcessConvert, convertBean and postProcessConvert. By default
 * convertBean copies the properties both objects have (a shallow copy); subclasses convert their
 * own types.
 */
public class ConversionServiceImpl extends AbstractComponent implements ConversionService {

	private List mappingFile;

	public void preProcessConvert(Object sourceObj, Object targetObj) throws ConversionServiceException {
	}

	public void postProcessConvert(Object sourceObj, Object targetObj) throws ConversionServiceException {
	}

	public void convert(Object sourceObj, Object targetObj) throws ConversionServiceException {
		preProcessConvert(sourceObj, targetObj);
		convertBean(sourceObj, targetObj);
		postProcessConvert(sourceObj, targetObj);
	}

	public Object convert(Object fromObj, Class targetClass) throws ConversionServiceException {
		Object target;
		try {
			// Needs a no-argument constructor the caller can reach. Any failure to build the
			// object is wrapped in a ConversionServiceException.
			target = targetClass.newInstance();
		} catch (Exception e) {
			throw new ConversionServiceException("Cannot create a " + targetClass.getName(), e);
		}
		convert(fromObj, target);
		return target;
	}

	public void merge(Object objectToMerge, Object targetObject) throws Exception {
		// Behaves exactly as convert, so the target's properties take the source's values.
		convert(objectToMerge, targetObject);
	}

	protected void convertBean(Object source, Object target) throws ConversionServiceException {
		try {
			// PropertyUtils takes the destination first. It copies each property readable on the
			// source and writable on the target under the same name, by reference.
			PropertyUtils.copyProperties(target, source);
		} catch (Exception e) {
			throw new ConversionServiceException("Cannot copy " + source.getClass().getName() + " to "
					+ target.getClass().getName(), e);
		}
	}

	public List getMappingFile() {
		return mappingFile;
	}

	public void setMappingFile(List mappingFile) {
		this.mappingFile = mappingFile;
	}
}
