<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- The locale of the page: the browser's preferred locale that the portal supports. --%>
<paf:setFrameworkLocale/>
<% Object locale = pageContext.getAttribute("javax.servlet.jsp.jstl.fmt.locale"); %>
<html>
<head><title>Locale</title></head>
<body>
<h1>Locale</h1>
<p class="locale">Locale: <%= locale == null ? "none of the portal's" : locale %></p>
</body>
</html>
