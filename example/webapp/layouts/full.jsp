<%@ page buffer="none" import="atg.portal.framework.*" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- The full display mode of the twoColumn layout: every gear of the page, one under another. --%>
<% Page current = (Page) request.getAttribute("atg.portal.servlet.page"); %>
<paf:prepareGearRenderers id="renderers">
<div class="layout full">
<% for (String regionName : new String[] {"left", "right"}) {
     for (Gear gear : current.getRegion(regionName).getGears()) { %>
  <paf:prepareGearRenderer gear="<%= gear %>" regionName="<%= regionName %>" gearRenderers="<%= renderers.getGearRenderers() %>"/>
  <div class="gear" id="gear-<%= gear.getId() %>">
    <paf:renderGearTitle gear="<%= gear %>"/>
    <paf:renderPreparedGear gear="<%= gear %>" gearRenderers="<%= renderers.getGearRenderers() %>"/>
  </div>
<%   }
   } %>
</div>
</paf:prepareGearRenderers>
