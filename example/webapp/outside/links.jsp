<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- Outside the portal: context and encodeURL skip their bodies and store nothing. --%>
<html><body>
<paf:context var="outsideContext"><p id="contextBody">context body</p></paf:context>
<p id="outsideContext">context stored: <%= pageContext.getAttribute("outsideContext") != null %></p>
<paf:encodeURL var="outsideURL" url="index.jsp"><p id="urlBody">encodeURL body</p></paf:encodeURL>
<p id="outsideURL">URL stored: <%= pageContext.getAttribute("outsideURL") != null %></p>
</body></html>
