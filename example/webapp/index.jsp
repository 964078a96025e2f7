<%@ page import="atg.portal.framework.*, atg.portal.servlet.*" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- The portal's home page: the current page's tabs, then its layout with the gears. --%>
<%
  PortalServletRequest portalRequest = (PortalServletRequest)
    request.getAttribute("atg.portal.servlet.portalservletrequest");
  Page current = portalRequest.getPage();
  atg.userprofiling.Profile profile = Utilities.getProfile(request);
  PortalContextImpl fullView = new PortalContextImpl(portalRequest);
  fullView.setDisplayMode(new DisplayMode("full"));
%>
<html>
<head><title><%= current.getCommunity().getName() %> - <%= current.getName() %></title></head>
<body>
<p class="user">Signed in: <%= profile.isTransient() ? "nobody" : profile.getDataSource().getPropertyValue("login") %>
  (<a href="login.jsp">sign in as another user</a>, <a href="tags.jsp">the tag pages</a>)</p>
<h1><%= current.getCommunity().getName() %></h1>
<ul class="tabs">
<% for (Page tab : current.getCommunity().getPages()) {
     PortalContextImpl tabContext = new PortalContextImpl(portalRequest);
     tabContext.setPage(tab); %>
  <paf:renderTab page="<%= tab %>">
    <paf:currentTab><li class="currentTab"><%= tab.getName() %></li></paf:currentTab>
    <paf:defaultTab><paf:encodeURL id="tabURL" url="index.jsp" context="<%= tabContext %>">
      <li class="tab"><a href="<%= tabURL %>"><%= tab.getName() %></a></li>
    </paf:encodeURL></paf:defaultTab>
  </paf:renderTab>
<% } %>
</ul>
<p class="displayMode">Display mode <%= portalRequest.getDisplayMode().getName() %>:
  <paf:encodeURL id="fullURL" url="index.jsp" context="<%= fullView %>"><a href="<%= fullURL %>">full view</a></paf:encodeURL></p>
<paf:renderLayout/>
</body>
</html>
