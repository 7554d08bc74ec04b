/*
 * Renders a bean value, looked up by name, property and scope, as currency text, and writes
 * nothing when the lookup yields null.
 */
package gov.va.med.fw.ui.taglib;

import java.text.NumberFormat;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.TagUtils;

public class CurrencyTag extends TagSupport {

	private static final long serialVersionUID = -8627908513541553815L;
	private String name;
	private String property;
	private String scope;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public int doStartTag() throws JspException {

		TagUtils tu = TagUtils.getInstance();

		Object value = tu.lookup(pageContext, getName(), getProperty(), getScope());
		if (value == null) {
			return (SKIP_BODY);
		}

		// The value's string form is parsed as a double and formatted with the default-locale
		// currency format; if parsing fails, the catch keeps the raw string, so "abc" prints as
		// abc while "12.5" prints as the currency form of 12.5.
		String output = value.toString();
		try {
			NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
			Double d = Double.valueOf(output);
			if (d != null) {
				output = currencyFormat.format(d.doubleValue());
			}
		} catch (Throwable t) {

		}

		tu.write(pageContext, output);
		return (SKIP_BODY);
	}

	@Override
	public void release() {

		super.release();
		// Clears the attributes so a reused tag instance starts without old lookup settings.
		name = null;
		property = null;
		scope = null;
	}
}
