<%@ page buffer="none" import="atg.portal.framework.*" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- Title bars, gears and the layout rendered one by one. ?type=T asks for the news gear's title
     bar of type T (title, pre or post), ?gm=G in gear mode G; ?dm=M and ?device=D render the
     layout in that display mode and device output. --%>
<%
  Page current = (Page) request.getAttribute("atg.portal.servlet.page");
  Gear news = current.getGear("news");
  Gear weather = current.getGear("weather");
%>
<html><body>
<h1>Rendering</h1>
<div id="title"><paf:renderGearTitle gear="<%= news %>" type='<%= request.getParameter("type") %>'
  gearMode='<%= request.getParameter("gm") %>'/></div>
<paf:prepareGearRenderers id="renderers">
  <paf:prepareGearRenderer gear="<%= news %>" gearRenderers="<%= renderers.getGearRenderers() %>"/>
  <div id="prepared"><paf:renderPreparedGear gear="<%= news %>" gearRenderers="<%= renderers.getGearRenderers() %>"/></div>
  <div id="unprepared"><paf:renderPreparedGear gear="<%= weather %>" gearRenderers="<%= renderers.getGearRenderers() %>"/></div>
  <div id="noGear"><paf:renderPreparedGear gear="<%= null %>" gearRenderers="<%= renderers.getGearRenderers() %>"/></div>
</paf:prepareGearRenderers>
<div id="layout"><paf:renderLayout displayMode='<%= request.getParameter("dm") %>' deviceOutput='<%= request.getParameter("device") %>'/></div>
</body></html>
