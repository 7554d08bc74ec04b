/*
 * Unit tests for the framework utilities, each standing alone: a chain exception handler reached
 * through ExceptionHandlerFactory, class-type lookups in CollectionUtils, serialized-object
 * versioning files, the serialVersionUID checker, the entity equals builder over ordered maps and
 * the code-mapping builder. The temporary folder rule gives the checker test a scratch directory
 * that JUnit removes afterwards.
 */
package gov.va.med.fw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.batchprocess.model.JobResult;
import gov.va.med.fw.util.builder.AbstractEntityEqualsBuilder;
import gov.va.med.fw.util.builder.Builder;
import gov.va.med.fw.util.builder.MappedDataBuilder;

import java.io.File;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.OrderedMap;
import org.apache.commons.collections.map.ListOrderedMap;
import org.apache.commons.lang.SerializationException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Serializable without a serialVersionUID, the case the checker must report.
	 */
	static class NoUid implements Serializable {
	}

	@Test
	public void chainHandlerFromTheFactoryProcessesTheNamedNestedException() throws Exception {
		// The handler is told to look for IllegalStateException by name. The test wraps one in a
		// RuntimeException, so the message msg: boom shows that the nested exception was found and
		// passed here.
		AbstractChainExceptionHandler handler = new AbstractChainExceptionHandler() {
			protected Exception processNestedException(Throwable nested, String message, Object originator) {
				return new IllegalArgumentException(message + ": " + nested.getMessage());
			}
		};
		handler.setExceptionName(IllegalStateException.class.getName());
		ExceptionHandlerFactory factory = new ExceptionHandlerFactory();
		factory.setHandlers(new HashMap(Collections.singletonMap("state", handler)));
		// Called by hand, as Spring would after the handlers are set and before any lookup.
		factory.afterPropertiesSet();
		Throwable handled = factory.getExceptionHandler("state").handleException(new RuntimeException(new IllegalStateException("boom")), "msg", null);
		assertEquals("msg: boom", handled.getMessage());
		// An unmapped name gets the factory's default handler instance itself.
		assertSame(factory.getDefaultHandler(), factory.getExceptionHandler("other"));
	}

	@Test
	public void collectionUtilsFindAndRemoveByClassType() {
		// Copied into an ArrayList because removeObjectsOfClassType changes the list: it returns
		// the removed strings and leaves the numbers in order. getObjectOfClassType gives the
		// first match, the Integer before the Long.
		List list = new ArrayList(Arrays.asList(new Object[] { new Integer(1), "a", new Long(2), "b" }));
		assertEquals(new Integer(1), CollectionUtils.getObjectOfClassType(list, Number.class));
		assertEquals(Arrays.asList(new Object[] { "a", "b" }), CollectionUtils.removeObjectsOfClassType(list, String.class));
		assertEquals(Arrays.asList(new Object[] { new Integer(1), new Long(2) }), list);
	}

	/**
	 * Supplies a JobConfig; the test passes itself to generateSerializedFiles as the third
	 * argument.
	 */
	public JobConfig generateJobConfig() {
		return new JobConfig();
	}

	@Test
	public void objectVersioningRoundTripsAndReportsMissingFiles() throws Exception {
		// Relative to the working directory; the finally block removes what the test created
		// there.
		String dir = "config/test/data/versionedObjects";
		try {
			ObjectVersioningUtil.generateSerializedFiles(new Class[] { JobConfig.class }, null, this);
			ObjectVersioningUtil.deserializeFiles(new Class[] { JobConfig.class });
			try {
				// No file was ever written for JobResult, so reading it must fail with a message
				// that names the class.
				ObjectVersioningUtil.deserializeFiles(new Class[] { JobResult.class });
				fail();
			} catch (SerializationException e) {
				assertTrue(e.getMessage().indexOf(JobResult.class.getName()) > 0);
			}
		} finally {
			new File(dir, JobConfig.class.getName() + ".ser").delete();
			// Walks up from versionedObjects, deleting each directory. File.delete fails on a
			// non-empty directory, which ends the loop, so only directories left empty are
			// removed; after config the parent is null and the loop stops.
			for (File f = new File(dir); f != null && f.delete(); f = f.getParentFile())
				;
		}
	}

	@Test
	public void checkSerialVersionListsClassesWithoutUidOrNotLoadable() throws Exception {
		// Empty class files are enough, because the checker turns paths into class names (no/Such
		// becomes no.Such) and loads them by name. ArrayList has a UID and Object is not
		// Serializable, so neither is listed. no.Such cannot be loaded, so it goes to the error
		// list.
		String[] classes = { "java/util/ArrayList", "java/lang/Object", "gov/va/med/fw/util/UtilTest$NoUid", "no/Such" };
		for (int i = 0; i < classes.length; i++) {
			File file = new File(folder.getRoot(), classes[i] + ".class");
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		Map result = CheckSerialVersionUtil.checkSerialVersionUID(folder.getRoot().getPath());
		assertEquals(Arrays.asList(new Object[] { NoUid.class.getName() }), result.get(CheckSerialVersionUtil.MISSING_SER_LIST));
		assertEquals(Arrays.asList(new Object[] { "no.Such" }), result.get(CheckSerialVersionUtil.ERROR_LIST));
	}

	@Test
	public void equalsBuilderComparesDatesByTimeAndNamesTheFirstMismatch() {
		OrderedMap lhs = new ListOrderedMap();
		// Timestamp(5) and Date(5) hold the same time and count as equal. name and kind both
		// differ, but ListOrderedMap keeps insertion order, so name is the first mismatch.
		lhs.put("when", new Timestamp(5));
		lhs.put("name", "a");
		lhs.put("kind", "x");
		OrderedMap rhs = new ListOrderedMap();
		rhs.put("when", new Date(5));
		rhs.put("name", "b");
		rhs.put("kind", "y");
		AbstractEntityEqualsBuilder builder = new AbstractEntityEqualsBuilder(null).append(lhs, rhs);
		assertFalse(builder.isEquals());
		assertEquals("name", builder.getNotEqualsProperty());
		// Putting existing keys keeps their places, so now every pair is equal.
		rhs.put("name", "a");
		rhs.put("kind", "x");
		assertTrue(new AbstractEntityEqualsBuilder(null).append(lhs, rhs).isEquals());
	}

	@Test
	public void mappedDataBuilderPassesUnmappedCodesOnlyWhenPartial() throws Exception {
		MappedDataBuilder builder = new MappedDataBuilder();
		builder.setCodeMap(Collections.singletonMap("M", "Male"));
		assertEquals("Male", builder.build("M"));
		// An unmapped code gives null until partial mapping is on; then it passes through
		// unchanged.
		assertNull(builder.build("X"));
		builder.setPartialMapping(true);
		assertEquals("X", ((Builder) builder).build((Object) "X"));
	}
}
