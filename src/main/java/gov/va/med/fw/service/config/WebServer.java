/*
 * Runs an embedded Jetty server for the lifetime of this Spring bean: afterPropertiesSet starts it
 * and destroy stops it. The setup happens in a fixed order. First the web app and its JSP starter
 * are created, then a Spring web context is built whose parent is this bean's context, so bean
 * lookups in it fall back to the parent. Only then is the server started. port and webappDir must
 * be set before afterPropertiesSet runs.
 */
package gov.va.med.fw.service.config;

import gov.va.med.fw.service.AbstractComponent;

import java.net.InetSocketAddress;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.component.AbstractLifeCycle;
import org.eclipse.jetty.webapp.WebAppContext;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;

/**
 * The embedded servlet container: serves a web application folder with JSP on 127.0.0.1. The web
 * application's root context is a child of this bean's application context, without beans of its own.
 */
public class WebServer extends AbstractComponent implements DisposableBean {

	private int port;

	private String webappDir;

	private Server server;

	public void afterPropertiesSet() throws Exception {
		// The folder is served at the root path, so a file pages/x.jsp in it is reached at
		// /pages/x.jsp.
		WebAppContext webapp = new WebAppContext(webappDir, "/");
		// tag libraries of the struts jars; the Jasper initializer runs before the servlets start
		webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts[^/]*\\.jar$");
		webapp.addBean(new JspStarter(webapp));
		GenericWebApplicationContext context = new GenericWebApplicationContext();
		context.setParent(getApplicationContext());
		context.setServletContext(webapp.getServletContext());
		// The context is refreshed before it is stored as the root attribute, so the web app finds
		// a ready context when it starts.
		context.refresh();
		webapp.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, context);
		// Binding to the loopback address means only connections from the same machine are
		// accepted.
		server = new Server(new InetSocketAddress("127.0.0.1", port));
		server.setHandler(webapp);
		server.start();
		logger.info("Serving " + webappDir + " on http://127.0.0.1:" + port + "/");
	}

	public void destroy() throws Exception {
		// Relies on afterPropertiesSet having created the server.
		server.stop();
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setWebappDir(String webappDir) {
		this.webappDir = webappDir;
	}

	/**
	 * Jetty starts this bean together with the web app, which is how the Jasper initializer gets
	 * to set up JSP support against that web app's servlet context.
	 */
	private static class JspStarter extends AbstractLifeCycle implements ServletContextHandler.ServletContainerInitializerCaller {

		private final WebAppContext webapp;

		JspStarter(WebAppContext webapp) {
			this.webapp = webapp;
		}

		protected void doStart() throws Exception {
			// No set of classes is passed, because the initializer is called directly rather than
			// found by container scanning.
			new JettyJasperInitializer().onStartup(null, webapp.getServletContext());
		}
	}
}
