<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,gov.va.med.fw.ui.security.UIEncryptionService,gov.va.med.fw.ui.struts.CustomTilesFactorySet,net.mlw.vlh.*,net.mlw.vlh.web.tag.support.DefaultLinkEncoder,org.apache.struts.tiles.ComponentDefinition,org.springframework.web.context.WebApplicationContext,org.springframework.web.context.support.WebApplicationContextUtils" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%@ taglib uri="/WEB-INF/fw.tld" prefix="fw" %>
<%!
	// Links of the value list, encrypted. The link encoder (fw/web_context.xml) names the list
	// action by the method that calls it.
	String pageLink(PageContext pc, int page) throws Exception {
		return link(pc, "pagingPage", String.valueOf(page), null);
	}

	String sortLink(PageContext pc, String column, String direction) throws Exception {
		return link(pc, "sortColumn", column, direction);
	}

	String link(PageContext pc, String name, String value, String direction) throws Exception {
		WebApplicationContext ac = WebApplicationContextUtils.getRequiredWebApplicationContext(pc.getServletContext());
		Map p = new HashMap();
		p.put("method", "search");
		p.put("jobName", pc.getRequest().getParameter("jobName"));
		p.put(name, value);
		p.put("sortDirection", direction);
		String query = ((DefaultLinkEncoder) ac.getBean("linkEncoder")).encode(pc, p);
		return ((UIEncryptionService) ac.getBean("encryptionService")).encryptQueryString(pc.getRequest(), "example.do?" + query);
	}
%>
<% UIEncryptionService enc = (UIEncryptionService) WebApplicationContextUtils.getRequiredWebApplicationContext(application).getBean("encryptionService"); %>
<html>
<head><title><%= ((ComponentDefinition) request.getAttribute(CustomTilesFactorySet.TILES_COMPONENT_DEFINITION)).getName() %></title>
<style>.error { color: red }</style>
<script>
	// a page or sort link also sends the check boxes of this page: one flag per row
	function go(a) {
		var f = [], c = document.getElementsByName('row');
		for (var i = 0; i < c.length; i++) f.push(c[i].checked);
		location = a.href + '&selected=' + f.join(',');
		return false;
	}
</script>
</head>
<body>
<h1><tiles:getAsString name="title"/></h1>
<p>User: <tiles:getAsString name="user"/></p>
<html:errors/>
<html:form action="/example">
	<input type="hidden" name="method" value="<%= enc.encryptHiddenField(request, "search") %>">
	<fw:label property="jobName" required="true"><bean:message key="example.jobName"/></fw:label> <html:text property="jobName"/>
	<fw:label property="amount"><bean:message key="example.amount"/></fw:label> <html:text property="amount"/>
	<fw:currency name="exampleForm" property="amount"/>
	<html:submit/>
</html:form>
<logic:present name="jobResults">
<% ValueListInfo info = ((ValueList) request.getAttribute("jobResults")).getValueListInfo(); %>
<table>
	<tr><th></th>
		<th><bean:message key="example.jobName"/> <a href="<%= sortLink(pageContext, "result.jobName", "asc") %>" onclick="return go(this)">&#9650;</a></th>
		<th>Start <a href="<%= sortLink(pageContext, "result.startDate", "asc") %>" onclick="return go(this)">&#9650;</a>
			<a href="<%= sortLink(pageContext, "result.startDate", "desc") %>" onclick="return go(this)">&#9660;</a></th></tr>
<logic:iterate id="row" name="jobResults" property="list" indexId="i">
	<tr><td><input type="checkbox" name="row" <%= ((List) request.getAttribute("selected")).get(i.intValue()) %>></td>
		<td><bean:write name="row" property="result.jobName"/></td>
		<td><bean:write name="row" property="result.startDate" format="yyyy-MM-dd HH:mm:ss"/></td></tr>
</logic:iterate>
</table>
<p><%= info.getTotalNumberOfEntries() %> rows, page <%= info.getPagingPage() %> of <%= info.getTotalNumberOfPages() %>:
<% for (int p = 1; p <= info.getTotalNumberOfPages(); p++) { %><a href="<%= pageLink(pageContext, p) %>" onclick="return go(this)"><%= p %></a> <% } %></p>
</logic:present>
</body>
</html>
