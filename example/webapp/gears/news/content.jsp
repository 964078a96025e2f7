<%@ page import="atg.portal.servlet.*, atg.portal.framework.impl.repository.GearModeImpl" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<% GearServletRequest gearRequest = (GearServletRequest) request.getAttribute("atg.portal.servlet.gearservletrequest"); %>
<ul class="news">
  <li>Quarterly results are in</li>
  <li>The new office opens on Monday</li>
</ul>
<p class="gearInfo">Gear <%= gearRequest.getGear().getId() %>, mode <%= gearRequest.getGearMode().getName() %>,
  display mode <%= gearRequest.getDisplayMode().getName() %></p>
<paf:context id="aboutContext">
  <% ((GearContextImpl) aboutContext).setGearMode(GearModeImpl.valueOf("about")); %>
  <paf:encodeURL id="aboutURL" url="index.jsp" context="<%= aboutContext %>">
    <a class="aboutLink" href="<%= aboutURL %>">about this gear</a>
  </paf:encodeURL>
</paf:context>
