<%@ page isELIgnored="true" import="atg.portal.servlet.*, atg.portal.framework.impl.repository.GearModeImpl" %>
<%@ taglib uri="urn:paf-taglib-el" prefix="el" %>
<%-- The ${...} wrappers of context, encodeURL, param and include. ?name=N&value=V adds a parameter. --%>
<%
  PortalServletRequest portalRequest = (PortalServletRequest)
    request.getAttribute("atg.portal.servlet.portalservletrequest");
  GearContextImpl newsAbout = new GearContextImpl((PortalContext) portalRequest);
  newsAbout.setGear(portalRequest.getPage().getGear("news"));
  newsAbout.setGearMode(GearModeImpl.valueOf("about"));
  pageContext.setAttribute("newsAbout", newsAbout);
%>
<html><body>
<h1>The ${...} tags</h1>
<el:context var="elContext" scope="request"/>
<p id="elContext">context: <%= request.getAttribute("elContext").getClass().getSimpleName() %></p>
<el:encodeURL var="elURL" url="index.jsp" context="${elContext}">
  <el:param name="${param.name}" value="${param.value}"/>
</el:encodeURL>
<p id="elURL">encodeURL: <%= pageContext.getAttribute("elURL") %></p>
<div id="elInclude"><el:include context="${newsAbout}"/></div>
</body></html>
