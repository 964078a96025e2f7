<%@ page buffer="none" import="atg.portal.framework.*" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- The shared display mode of the twoColumn layout: the left and right regions side by side.
     buffer="none" keeps the gears, which are included straight into the response, in order. --%>
<% Page current = (Page) request.getAttribute("atg.portal.servlet.page"); %>
<paf:prepareGearRenderers id="renderers">
<table class="layout twoColumn"><tr>
<% for (String regionName : new String[] {"left", "right"}) {
     Gear[] gears = current.getRegion(regionName).getGears();
     for (Gear gear : gears) { %>
  <paf:prepareGearRenderer gear="<%= gear %>" regionName="<%= regionName %>" gearRenderers="<%= renderers.getGearRenderers() %>"/>
<%   } %>
  <td class="region <%= regionName %>">
<%   for (Gear gear : gears) { %>
    <div class="gear" id="gear-<%= gear.getId() %>">
      <paf:renderGearTitle gear="<%= gear %>" type="pre"/>
      <paf:renderGearTitle gear="<%= gear %>"/>
      <paf:renderPreparedGear gear="<%= gear %>" gearRenderers="<%= renderers.getGearRenderers() %>"/>
      <paf:renderGearTitle gear="<%= gear %>" type="post"/>
    </div>
<%   } %>
  </td>
<% } %>
</tr></table>
</paf:prepareGearRenderers>
