<% atg.portal.framework.Gear gear = atg.portal.framework.RequestUtilities.getGear(request); %>
<p class="alerts">Alerts: <%= gear.getGearInstanceParameter("globalAlertMode") == null ? "not set" : gear.getGearInstanceParameter("globalAlertMode") %></p>
