<%@ page import="atg.portal.framework.*" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- The gears of a region of the current page that have a gear mode (the form's, else the
     request's, else content), and the gear mode each gear of the page is asked for. --%>
<%
  Page current = (Page) request.getAttribute("atg.portal.servlet.page");
  String regionName = request.getParameter("region");
  if (regionName == null || regionName.length() == 0)
    regionName = "left";
  String gearMode = request.getParameter("gearMode");
  if (gearMode != null && gearMode.length() == 0)
    gearMode = null;
%>
<html>
<head><title>Gears of <%= current.getName() %></title></head>
<body>
<h1>Gears of <%= current.getCommunity().getName() %> - <%= current.getName() %></h1>
<form action="regionGears.jsp">
  <input type="hidden" name="paf_page_id" value="<%= current.getId() %>">
  Region <input name="region" value="<%= regionName %>">
  Gear mode <input name="gearMode" value="<%= gearMode == null ? "" : gearMode %>">
  <input type="submit" value="List">
</form>
<paf:getGears id="found" page="<%= current %>" regionName="<%= regionName %>" gearMode="<%= gearMode %>">
  <ul class="gears" id="region-<%= found.getRegion().getName() %>">
<% for (Object gear : found.getGears()) { %>
    <li class="gear"><%= ((Gear) gear).getName() %></li>
<% } %>
  </ul>
</paf:getGears>
<h2>Gear modes</h2>
<paf:getGearMode id="requestMode" defaultGearMode="content">
  <p class="requestMode">Gear mode of the request: <%= requestMode %></p>
</paf:getGearMode>
<ul class="gearModes">
<% for (String name : new String[] {"left", "right"})
     for (Gear gear : current.getRegion(name).getGears()) { %>
  <paf:getGearMode id="mode" defaultGearMode="content" onlyForGear="<%= gear %>">
    <li class="gearMode" id="mode-<%= gear.getId() %>"><%= gear.getName() %>: <%= mode %></li>
  </paf:getGearMode>
<%   } %>
</ul>
</body>
</html>
