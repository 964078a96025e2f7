<%@ page import="atg.portal.servlet.GearServletRequest" %>
<% GearServletRequest gearRequest = (GearServletRequest) request.getAttribute("atg.portal.servlet.gearservletrequest"); %>
<ul class="news">
  <li>Quarterly results are in</li>
  <li>The new office opens on Monday</li>
</ul>
<p class="gearInfo">Gear <%= gearRequest.getGear().getId() %>, mode <%= gearRequest.getGearMode().getName() %>,
  display mode <%= gearRequest.getDisplayMode().getName() %></p>
