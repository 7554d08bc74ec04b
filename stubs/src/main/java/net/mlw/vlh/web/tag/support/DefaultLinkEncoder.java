// Stands in for ValueList's net.mlw.vlh.web.tag.support.DefaultLinkEncoder (not served on Maven
// Central): encodes link parameters as a URL query string.
package net.mlw.vlh.web.tag.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.PageContext;

public class DefaultLinkEncoder {

	public String encode(PageContext pageContext, Map parameters) {
		StringBuffer sb = new StringBuffer();
		try {
			for (Iterator i = parameters.entrySet().iterator(); i.hasNext();) {
				Map.Entry e = (Map.Entry) i.next();
				if (e.getValue() != null)
					sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey().toString(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue().toString(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
