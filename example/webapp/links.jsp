<%@ page import="atg.portal.servlet.*, atg.portal.framework.impl.repository.GearModeImpl" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%@ taglib uri="/WEB-INF/core-url.tld" prefix="core" %>
<%-- Contexts, URLs and includes. ?mode=M includes the news gear in gear mode M (default about). --%>
<%
  PortalServletRequest portalRequest = (PortalServletRequest)
    request.getAttribute("atg.portal.servlet.portalservletrequest");
  GearContextImpl newsContext = new GearContextImpl((PortalContext) portalRequest);
  newsContext.setGear(portalRequest.getPage().getGear("news"));
  String mode = request.getParameter("mode");
  newsContext.setGearMode(GearModeImpl.valueOf(mode == null ? "about" : mode));
%>
<html><body>
<h1>Contexts, URLs and includes</h1>
<paf:context id="pageContextOfPortal">
  <p id="context">context: <%= pageContextOfPortal.getClass().getSimpleName() %> for page <%= pageContextOfPortal.getPage().getId() %></p>
</paf:context>
<paf:context id="askedGearContext" type="<%= GearContext.class %>">
  <p id="typedContext">type GearContext: <%= askedGearContext.getClass().getSimpleName() %></p>
</paf:context>
<paf:context var="requestContext" scope="request"/>
<p id="requestContext">context in request scope: <%= request.getAttribute("requestContext") != null %></p>

<paf:encodeURL var="searchURL" url="search.jsp">
  <paf:param name="q" value="a b&c"/>
  <paf:param name="empty" value="<%= null %>"/>
</paf:encodeURL>
<p id="encodeURL">encodeURL: <%= pageContext.getAttribute("searchURL") %></p>
<paf:encodeURL var="selfURL" scope="request"/>
<p id="selfURL">this page: <%= request.getAttribute("selfURL") %></p>
<p id="coreURL">core URL: <core:url value="search.jsp"><paf:encodingUrlParam name="q" value="a b&c"/></core:url></p>

<div id="include">news gear, <%= mode == null ? "about" : mode %> mode:
<paf:include context="<%= newsContext %>"/></div>
<p id="afterInclude">after the include</p>
<div id="fragment"><jsp:include page="fragment.jsp"/></div>
<p id="afterFragment">after the fragment</p>
</body></html>
