/*
 * Drives the running example web application over HTTP on the port in the web.port system
 * property, logging in and checking the returned HTML. http stores each response body in page, and
 * find, shows, search and link all read that field, so each acts on the most recent response.
 * search and link also take their next form field or URL from that page. A new cookie manager per
 * test gives each test a fresh session.
 */
package gov.va.med.fw.ui;

import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.batchprocess.BatchProcessService;
import gov.va.med.fw.batchprocess.model.JobResult;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The example web pages over HTTP on 127.0.0.1, each test in a session of its own.
 */
public class WebTest extends AppTestCase {

	private String page;

	protected void customSetUp() throws Exception {
		super.customSetUp();
		CookieHandler.setDefault(new CookieManager());
	}

	/** Gets the path, or posts the form to it; follows redirects and returns the final path. */
	private String http(String path, String form) throws Exception {
		// HttpURLConnection follows redirects by default, so getURL afterwards holds the final
		// address.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + System.getProperty("web.port") + "/" + path).openConnection();
		if (form != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		// The \A delimiter makes next() return the whole body as one token; an empty body makes
		// Scanner throw.
		page = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		// Path plus query, e.g. /example.do?method=display.
		return c.getURL().getFile();
	}

	private List find(String regex) {
		List found = new ArrayList();
		// Collects group 1 of each match in page order; where that group is optional and did not
		// match, the entry is null, as in the checkbox lists below.
		for (Matcher m = Pattern.compile(regex).matcher(page); m.find();)
			found.add(m.group(1));
		return found;
	}

	private boolean shows(String text) {
		return page.indexOf(text) >= 0;
	}

	/** Posts the example form with its encrypted hidden method field. */
	private void search(String jobName, String amount) throws Exception {
		String method = (String) find("name=\"method\" value=\"(encry:[^\"]+)\"").get(0);
		// jobName and amount are sent unencoded, so callers pass values with no characters that
		// need encoding.
		http("example.do", "method=" + URLEncoder.encode(method, "UTF-8") + "&jobName=" + jobName + "&amount=" + amount);
	}

	private void link(int index, String selected) throws Exception {
		http(find("href=\"(example.do\\?encry=[^\"]+)\"").get(index) + "&selected=" + selected, null);
	}

	public void testAccessNeedsLogin() throws Exception {
		assertEquals("/login.html", http("example.do?method=display", null));
		assertEquals("/login.html", http("j_acegi_security_check", "j_username=admin&j_password=wrong"));
		// A correct login redirects back to the page first asked for.
		assertEquals("/example.do?method=display", http("j_acegi_security_check", "j_username=admin&j_password=admin"));
		assertEquals("/example.do?method=display", http("example.do?method=display", null));
	}

	public void testFormValidationTilesAndTags() throws Exception {
		http("j_acegi_security_check", "j_username=admin&j_password=admin");
		assertTrue(shows("<title>example.page</title>") && shows("<h1>Job results</h1>") && !shows("<table>"));
		assertTrue(shows("<p>User: admin</p>"));
		assertTrue(shows("<label for=\"jobName\">* Job name</label>"));
		search("", "12x");
		// With the name missing, only the required-name error shows, although the amount is bad
		// too.
		assertTrue(shows("Job name is required.") && !shows("12x is not an amount."));
		assertTrue(shows("<span class=\"error\">! <label for=\"jobName\">* Job name</label></span>"));
		search("x", "12x");
		assertTrue(shows("12x is not an amount.") && shows("<span class=\"error\">! <label for=\"amount\">Amount</label></span>"));
		Locale locale = Locale.getDefault();
		// The expected $1,234.50 depends on the default locale being US during the request; the
		// previous default is restored even if the post fails.
		Locale.setDefault(Locale.US);
		try {
			search("x", "1234.5");
		} finally {
			Locale.setDefault(locale);
		}
		assertTrue(shows("$1,234.50") && shows("<table>"));
	}

	public void testValueListOverEncryptedLinks() throws Exception {
		// Ends the test transaction before saving, so the job results below are stored outside it
		// and the web requests can read them.
		endTransaction();
		BatchProcessService service = (BatchProcessService) applicationContext.getBean("BatchProcessService");
		// 21 rows: webtestA0 to webtestA6, then webtestB7 to webtestB20, started one minute apart
		// in index order.
		for (int i = 0; i < 21; i++) {
			JobResult result = new JobResult();
			result.setJobName((i < 7 ? "webtestA" : "webtestB") + i);
			result.setStartDate(new Date(i * 60000L));
			service.saveJobResult(result);
		}
		http("j_acegi_security_check", "j_username=admin&j_password=admin");
		search("webtest", "");
		assertTrue(shows("21 records match; at most 20 can be shown."));
		search("webtestA", "");
		assertEquals(Arrays.asList(new String[] { "webtestA0", "webtestA1", "webtestA2", "webtestA3", "webtestA4" }), find("<td>(webtestA\\d)</td>"));
		// links: sort by name, by start ascending, by start descending; pages 1 and 2
		link(4, "true,false,true,false,false");
		assertTrue(shows("7 rows, page 2 of 2"));
		// Back to page 1, sending the two page-2 rows as unchecked. Rows A0 and A2 were checked
		// when page 1 was left, and they stay checked.
		link(3, "false,false");
		assertEquals(Arrays.asList(new String[] { "checked", null, "checked", null, null }), find("name=\"row\" (checked)?>"));
		// Sorting by start descending puts A6 to A2 on page 1. Of the checked rows A0 and A2, only
		// A2 is still on it, in last place.
		link(2, "true,false,true,false,false");
		assertEquals(Arrays.asList(new String[] { "webtestA6", "webtestA5", "webtestA4", "webtestA3", "webtestA2" }), find("<td>(webtestA\\d)</td>"));
		assertEquals(Arrays.asList(new String[] { null, null, null, null, "checked" }), find("name=\"row\" (checked)?>"));
		String link = (String) find("href=\"(example.do\\?encry=[^\"]+)\"").get(4);
		// example.do?encry= is 17 characters, so character 30 lies inside the encrypted value;
		// swapping A and B there must be caught as a changed request.
		http(link.substring(0, 30) + (link.charAt(30) == 'A' ? 'B' : 'A') + link.substring(31), null);
		assertTrue(shows("The request was changed"));
	}
}
