<%@ page isELIgnored="true" buffer="none" import="atg.portal.framework.*" %>
<%@ taglib uri="urn:paf-taglib-el" prefix="el" %>
<%-- Tabs, a title bar and the layout through the ${...} tags. --%>
<%
  Page current = (Page) request.getAttribute("atg.portal.servlet.page");
  pageContext.setAttribute("news", current.getGear("news"));
%>
<html><body>
<h1>Tabs through the ${...} tags</h1>
<ul class="tabs">
<% for (Page tab : current.getCommunity().getPages()) {
     pageContext.setAttribute("tab", tab); %>
  <el:renderTab page="${tab}">
    <el:currentTab><li class="currentTab"><%= tab.getName() %></li></el:currentTab>
    <el:defaultTab><li class="tab"><%= tab.getName() %></li></el:defaultTab>
  </el:renderTab>
<% } %>
</ul>
<div id="title"><el:renderGearTitle gear="${news}" type="pre"/></div>
<el:renderLayout/>
</body></html>
