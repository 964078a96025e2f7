<%@ page import="atg.portal.framework.Gear, atg.portal.servlet.*" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- The alerts gear's settings: the form posts the alert preference, which the tag writes to the
     gear's global alert mode and to each of its alerts. --%>
<jsp:useBean id="alertForm" class="atg.portal.admin.AlertConfigBean"/>
<jsp:setProperty name="alertForm" property="*"/>
<h4 class="alertSettings">Alert settings</h4>
<paf:initializeGearEnvironment id="gearEnv">
<% if ("POST".equals(request.getMethod())) { %>
  <paf:handleAlertConfig id="alertConfig" formData="<%= alertForm %>" gearEnv="<%= gearEnv %>">
    <p class="saved">Saved: <%= alertConfig.getSuccess() %></p>
  </paf:handleAlertConfig>
<% } %>
<%
  Gear gear = gearEnv.getGear();
  String globalAlertMode = gear.getGearInstanceParameter("globalAlertMode");
  GearServletResponse gearResponse = (GearServletResponse)
    request.getAttribute("atg.portal.servlet.gearservletresponse");
  GearContext gearContext = (GearContext) request.getAttribute("atg.portal.servlet.gearservletrequest");
%>
  <form method="post" action="<%= gearResponse.encodeGearURL("index.jsp", gearContext) %>">
    Alerts <select name="gearAlertPref">
      <option>off</option><option>immediate</option><option>daily</option>
    </select>
    <input type="submit" value="Save">
  </form>
  <p class="globalAlertMode">Global alert mode: <%= globalAlertMode == null ? "not set" : globalAlertMode %></p>
  <ul class="alertParameters">
<% for (String name : gear.getGearAlertParameterNames()) { %>
    <li id="alert-<%= name %>"><%= name %>: <%= gear.getGearAlertParameter(name) %></li>
<% } %>
  </ul>
</paf:initializeGearEnvironment>
