<%-- The gear title bar: the gear's name, and a link that the gear response gives the gear's id and
     gear mode. --%>
<% atg.portal.framework.Gear gear = atg.portal.framework.RequestUtilities.getGear(request); %>
<h3 class="gearTitle"><%= gear.getName() %>
  <a class="gearLink" href="<%= response.encodeURL("index.jsp") %>">[<%= request.getAttribute("atg.paf.GearMode") %>]</a></h3>
