/*
 * Serves compiled report templates from a cache keyed by the name that the ReportNameResolver
 * derives from a configuration. Subclasses implement compileTemplates, and getCompiledTemplate
 * expects the compiled results to be in the template cache afterwards. When preCompiled is true,
 * compilation runs once in afterPropertiesSet. Otherwise getCompiledTemplate recompiles the whole
 * template map on every call before the lookup. afterPropertiesSet must run first: it defaults the
 * resolver to SimpleReportNameResolver and requires a cache and a non-empty template map.
 */
package gov.va.med.fw.report;

import gov.va.med.fw.cache.CacheStrategy;
import gov.va.med.fw.service.AbstractComponent;

import java.util.Map;

import org.apache.commons.lang.Validate;

public abstract class AbstractReportTemplate extends AbstractComponent implements ReportTemplate
{
	private static final long serialVersionUID = 1034654168494467907L;
	private Map templates = null;
	private CacheStrategy templateCache = null;
	private ReportNameResolver nameResolver = null;
	/**
	 * False by default, which means the templates are compiled on every lookup instead of once at
	 * startup.
	 */
	private boolean preCompiled = false;

	protected AbstractReportTemplate()
	{
	}

	public boolean isPreCompiled()
	{
		return this.preCompiled;
	}

	public void setPreCompiled(boolean preCompile)
	{
		this.preCompiled = preCompile;
	}

	public void setTemplates(Map templates)
	{
		this.templates = templates;
	}

	public void setNameResolver(ReportNameResolver nameResolver)
	{
		this.nameResolver = nameResolver;
	}

	public void setTemplateCache(CacheStrategy cache)
	{
		this.templateCache = cache;
	}

	public CacheStrategy getTemplateCache()
	{
		return this.templateCache;
	}

	/**
	 * Resolves the cache key for this configuration and returns the cached compiled template under
	 * that key; an unknown name is an InvalidTemplateException.
	 */
	public Object getCompiledTemplate(ReportConfiguration config) throws InvalidTemplateException
	{
		String name = nameResolver.getReportName(config);
		if (!isPreCompiled())
		{
			compileTemplates(this.templates);
		}
		Object template = getTemplateCache().getItem(name);
		if (template == null)
		{
			throw new InvalidTemplateException("No report template named " + name);
		}
		return template;
	}

	public void afterPropertiesSet() throws Exception
	{
		if (nameResolver == null)
		{
			nameResolver = new SimpleReportNameResolver();
		}
		Validate.notNull(this.templateCache, "A template cache is required");
		Validate.notEmpty(this.templates, "A map of report templates must be configured");
		if (isPreCompiled())
		{
			compileTemplates(this.templates);
		}
	}

	protected abstract void compileTemplates(Map templates) throws InvalidTemplateException;

}
