<%@ page isELIgnored="true" import="atg.portal.framework.*" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%@ taglib uri="urn:paf-taglib-el" prefix="pafel" %>
<%-- The identity and role tags: each part of the page shows only to the users its tag lets in.
     hasRole, hasCommunityRole and hasGearRole come from the EL library here. ?community=ID names
     another community to check (default eng), ?category=NAME a role category to list. --%>
<%!
  static String html(String pText) {
    return pText.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }
%>
<%
  Community current = (Community) request.getAttribute("atg.portal.servlet.community");
  atg.userprofiling.Profile profile = Utilities.getProfile(request);
  String asked = request.getParameter("community") == null ? "eng" : request.getParameter("community");
  String category = request.getParameter("category") == null ? "membership" : request.getParameter("category");
%>
<html>
<head><title>Roles - <%= current.getName() %></title></head>
<body>
<p class="user">Signed in: <%= profile.isTransient() ? "nobody" : profile.getDataSource().getPropertyValue("login") %>
  (<a href="login.jsp">sign in as another user</a>, <a href="index.jsp">home</a>)</p>

<h2>Portal-wide roles (hasRole)</h2>
<ul>
  <pafel:hasRole roles="portalAdministrator"><li id="role-admin">roles="portalAdministrator": you run the portal</li></pafel:hasRole>
  <pafel:hasRole roles="sales-leader, sales-member"><li id="role-team">roles="sales-leader, sales-member": you are on the Sales team</li></pafel:hasRole>
  <pafel:hasRole roles="!sales-guest"><li id="role-notGuest">roles="!sales-guest": you are not a guest of Sales</li></pafel:hasRole>
</ul>

<h2>Roles in <%= current.getName() %> (hasCommunityRole; a portal administrator has them all)</h2>
<ul>
  <pafel:hasCommunityRole roles="leader"><li id="communityRole-leader">roles="leader"</li></pafel:hasCommunityRole>
  <pafel:hasCommunityRole roles="member,leader"><li id="communityRole-member">roles="member,leader"</li></pafel:hasCommunityRole>
  <pafel:hasCommunityRole roles="guest"><li id="communityRole-guest">roles="guest"</li></pafel:hasCommunityRole>
</ul>
<p>Other community: <a href="roles.jsp?paf_community_id=eng">Engineering</a>, <a href="roles.jsp?paf_community_id=sales">Sales</a></p>

<h2>Gear roles (hasGearRole)</h2>
<p>This page is no gear request, so hasGearRole lets nobody in:
  <pafel:hasGearRole roles="editor"><span id="gearRole-editor">editor of this gear</span></pafel:hasGearRole></p>
<p>The <a href="index.jsp?paf_page_id=sales-home&amp;paf_gear_id=news&amp;paf_gm=about">about mode of the news gear</a>
  shows the news editors a note of their own.</p>

<h2>Identity checks</h2>
<ul>
  <paf:registeredUserCheck><li id="registeredUserCheck-passed">registeredUserCheck: you are signed in</li></paf:registeredUserCheck>
  <paf:portalAdministratorCheck><li id="portalAdministratorCheck-passed">portalAdministratorCheck: you are a portal administrator</li></paf:portalAdministratorCheck>
</ul>

<h2>Standing in a community (communityMemberCheck, communityLeaderCheck, communityGuestCheck)</h2>
<table class="standing">
<% for (String[] row : new String[][] {{"current", null}, {"asked", asked}}) { %>
  <tr><th><%= row[1] == null ? "This community (" + current.getName() + ")" : "community=\"" + html(row[1]) + "\"" %></th>
    <td><paf:communityMemberCheck community="<%= row[1] %>"><span id="standing-<%= row[0] %>-member">member</span></paf:communityMemberCheck></td>
    <td><paf:communityLeaderCheck community="<%= row[1] %>"><span id="standing-<%= row[0] %>-leader">leader</span></paf:communityLeaderCheck></td>
    <td><paf:communityGuestCheck community="<%= row[1] %>"><span id="standing-<%= row[0] %>-guest">guest</span></paf:communityGuestCheck></td></tr>
<% } %>
</table>
<p>Check another community: <a href="roles.jsp?community=sales">sales</a>, <a href="roles.jsp?community=eng">eng</a>,
  <a href="roles.jsp?community=nosuch">nosuch</a> (no such community: the check uses this one)</p>

<h2>Community roles (communityRoleCategories, communityRoles)</h2>
<paf:communityRoleCategories id="categories">
<p class="categories">Categories: <% for (Object name : categories) { %><a href="roles.jsp?category=<%= name %>"><%= name %></a> <% } %>
  <a href="roles.jsp?category=nosuch">nosuch</a></p>
</paf:communityRoleCategories>
<paf:communityRoles id="allRoles"><p class="allRoles">All roles: <%= allRoles %></p></paf:communityRoles>
<paf:communityRoles id="categoryRoles" category="<%= category %>">
<p class="categoryRoles">Roles of category <%= html(category) %>: <%= categoryRoles.isEmpty() ? "none" : categoryRoles.toString() %></p>
</paf:communityRoles>

<h2>Barriers</h2>
<p>Each of these pages stops at its barrier unless you pass it:
  <a href="barriers/hasRole.jsp">hasRole barrier (Sales leaders and members)</a>,
  <a href="barriers/registeredUser.jsp">registeredUserBarrier</a>,
  <a href="barriers/portalAdministrator.jsp">portalAdministratorBarrier</a>,
  <a href="barriers/communityMember.jsp">communityMemberBarrier</a>,
  <a href="barriers/communityLeader.jsp">communityLeaderBarrier</a>,
  <a href="barriers/communityGuest.jsp">communityGuestBarrier</a>
  (add ?community=ID to the last three).</p>
</body>
</html>
