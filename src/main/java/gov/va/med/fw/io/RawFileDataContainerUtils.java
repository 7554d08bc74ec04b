/*
 * Static helpers for loading file rows: forcing class initialization, setting bean properties from
 * text through the shared BeanUtils converters, and renaming files by extension. On first use,
 * setConvertedField installs DateConverter in the shared ConvertUtilsBean, so later BeanUtils date
 * conversions in that context use its patterns.
 */
package gov.va.med.fw.io;

import gov.va.med.fw.conversion.DateConverter;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.ConvertUtilsBean;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * Helpers for reading file rows into beans.
 */
public class RawFileDataContainerUtils {

	/**
	 * Initializes the classes, so the converters their static blocks register exist before rows
	 * are read.
	 */
	public static void autoRegisterConvertersForClasses(Class[] classes) {
		for (int i = 0; i < classes.length; i++) {
			try {
				// Passing true runs the static initializers of a class not yet initialized; a
				// class already initialized is not run again.
				Class.forName(classes[i].getName(), true, classes[i].getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e.getMessage());
			}
		}
	}

	/**
	 * Sets the property from its text, converted to the property's type by the registered
	 * BeanUtils converters (dates by DateConverter); blank text sets null (or the type's default
	 * for primitives), text no converter can read fails.
	 */
	public static void setConvertedField(Object bean, String property, String value) throws Exception {
		Class type = PropertyUtils.getPropertyType(bean, property);
		ConvertUtilsBean convertUtils = BeanUtilsBean.getInstance().getConvertUtils();
		// Registered only while some other converter holds Date, so repeated calls keep a single
		// DateConverter. Its null default makes unreadable dates come back null, which then fails
		// the check below.
		if (!(convertUtils.lookup(Date.class) instanceof DateConverter))
			convertUtils.register(new DateConverter(null), Date.class);
		Object converted = StringUtils.isBlank(value) ? (type.isPrimitive() ? convertUtils.convert((String) null, type) : null) : convertUtils.convert(value.trim(), type);
		// A numeric result is accepted only when NumberUtils.isNumber accepts the trimmed text, so
		// "12a" fails whatever the converter returned. A null result for non-blank text, such as
		// an unreadable date, fails too.
		if (StringUtils.isNotBlank(value) && (converted == null || converted instanceof Number && !NumberUtils.isNumber(value.trim())))
			throw new ConversionException("Unable to convert '" + value + "' to " + type.getName() + " for " + property);
		PropertyUtils.setProperty(bean, property, converted);
	}

	/**
	 * Renames the files of the directory ending in fromExtn to end in toExtn instead.
	 */
	public static void changeFileExtensions(String fromExtn, String toExtn, String directoryPath) throws IOException {
		File[] files = new File(directoryPath).listFiles();
		// listFiles gives null for a missing path or a non-directory, and then nothing is renamed;
		// subdirectories are skipped.
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName();
			if (files[i].isFile() && name.endsWith(fromExtn)) {
				// Only the trailing fromExtn is replaced: from ".tmp" to ".dat", "rows.tmp"
				// becomes "rows.dat". A failure stops the loop, and files already renamed stay
				// renamed.
				File renamed = new File(files[i].getParentFile(), name.substring(0, name.length() - fromExtn.length()) + toExtn);
				if (!files[i].renameTo(renamed))
					throw new IOException("Unable to rename " + files[i] + " to " + renamed);
			}
		}
	}
}
