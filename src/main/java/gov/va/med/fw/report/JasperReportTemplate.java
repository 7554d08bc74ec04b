/*
 * Compiles every configured template when asked and stores the results in the inherited template
 * cache, so a report is later served from the cache without being compiled again.
 */
package gov.va.med.fw.report;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.springframework.core.io.ClassPathResource;

/**
 * Report templates in JasperReports' JRXML form: the templates map gives each report name's
 * classpath location; each compiles into a JasperReport cached under the report name.
 */
public class JasperReportTemplate extends AbstractReportTemplate {

	private static final long serialVersionUID = -4140946372306002618L;

	protected void compileTemplates(Map templates) throws InvalidTemplateException {
		for (Iterator i = templates.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			try {
				// Each value is a classpath location; each key becomes the cache key.
				InputStream in = new ClassPathResource((String) entry.getValue()).getInputStream();
				try {
					getTemplateCache().cacheItem(entry.getKey(), JasperCompileManager.compileReport(in));
				} finally {
					// The stream is closed whether or not compilation succeeds.
					in.close();
				}
			} catch (Exception e) {
				throw new InvalidTemplateException("Failed to compile report template " + entry.getValue(), e);
			}
		}
	}
}
