package gov.va.med.fw;

import gov.va.med.fw.security.LoginManager;
import gov.va.med.fw.util.AbstractTestCase;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Base of the context tests: AbstractTestCase's fw/test_components.xml (the application's
 * contexts), loaded once per JVM, on an in-memory H2 database with its files under target/test-data; each test runs logged in as
 * its own name; the web server listens on a free port (web.port).
 */
public abstract class AppTestCase extends AbstractTestCase {
	static {
		System.setProperty("db.url", "jdbc:h2:mem:app;DB_CLOSE_DELAY=-1");
		System.setProperty("data.dir", "./target/test-data");
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("web.port", String.valueOf(socket.getLocalPort()));
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	protected void customSetUp() throws Exception {
		((LoginManager) applicationContext.getBean("LoginManager")).loginAnonymous(getName());
	}
}
