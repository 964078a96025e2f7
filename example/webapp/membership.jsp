<%@ page import="atg.portal.framework.*, atg.portal.nucleus.NucleusComponents, atg.repository.*" %>
<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- Community join and leave: membershipRequest joins or leaves the current community (choose it
     with paf_community_id) automatically (the user gets or loses the role <community>-<userRole>)
     or by request (a message and a membershipRequest item for the community's administrators). --%>
<%
  String communityId = ((Community) request.getAttribute("atg.portal.servlet.community")).getId();
  atg.userprofiling.Profile profile = Utilities.getProfile(request);
  String enrollMode = request.getParameter("enrollMode");
  String userRole = request.getParameter("userRole") == null ? "member" : request.getParameter("userRole");
  String here = "membership.jsp?paf_community_id=" + communityId;
%>
<html>
<head><title>Join and leave <%= communityId %></title></head>
<body>
<p class="user">Signed in: <%= profile.isTransient() ? "nobody"
  : profile.getDataSource().getPropertyValue("login") + " (<span id=\"userId\">" + profile.getRepositoryId() + "</span>)" %>
  (<a href="login.jsp">sign in as another user</a>)</p>
<h1>Community <%= communityId %></h1>
<p>Communities: <a href="membership.jsp?paf_community_id=sales">sales</a>, <a href="membership.jsp?paf_community_id=eng">eng</a></p>
<% boolean member = false; %>
<paf:communityMemberCheck community="<%= communityId %>"><% member = true; %></paf:communityMemberCheck>
<p>When this page began you were <span id="standing"><%= member ? "a member" : "not a member" %></span>
  of <%= communityId %>.</p>
<ul class="actions">
  <li><a href="<%= here %>&autoMembership=true&enrollMode=subscribe">Join</a> (automatic)</li>
  <li><a href="<%= here %>&autoMembership=true&enrollMode=unsubscribe">Leave</a> (automatic)</li>
  <li><a href="<%= here %>&autoMembership=false&enrollMode=subscribe">Ask to join</a> (manual)</li>
  <li><a href="<%= here %>&autoMembership=false&enrollMode=unsubscribe">Ask to leave</a> (manual)</li>
</ul>
<% if (enrollMode != null && !profile.isTransient()) { %>
<paf:membershipRequest id="membership" communityId="<%= communityId %>" user="<%= profile %>"
    userRole="<%= userRole %>" autoMembership='<%= "true".equals(request.getParameter("autoMembership")) %>'
    enrollMode="<%= enrollMode %>">
  <%-- When a repository lookup fails the tag sets success false but binds nothing under its id,
       so the variable is null and the page shows false. --%>
  <p id="result"><%= "true".equals(request.getParameter("autoMembership")) ? "Automatic" : "Manual" %>
    <%= enrollMode %> (role <%= communityId %>-<%= userRole %>):
    success <span id="success"><%= membership != null && membership.getSuccess() %></span>,
    pending request <span id="pendingRequest"><%= membership != null && membership.getPendingRequest() %></span>
    (<a href="<%= here %>">see your standing now</a>)</p>
</paf:membershipRequest>
<% } else if (enrollMode != null) { %>
<p id="result">Sign in first.</p>
<% } %>
<h2>Messages the publisher received</h2>
<ol class="messages">
<% for (Object message : ((atg.portal.alert.GearMessagePublisher)
         NucleusComponents.lookup("dynamo:/atg/portal/alert/GearMessagePublisher")).getMessages()) { %>
  <li class="message"><%= message %></li>
<% } %>
</ol>
<h2>Membership requests in the repository</h2>
<table class="requests">
  <tr><th>user</th><th>community</th><th>request</th></tr>
<% for (RepositoryItem item : ((MutableRepository)
         NucleusComponents.lookup("dynamo:/atg/portal/framework/MembershipRepository")).getItems("membershipRequest")) { %>
  <tr class="request"><td><%= ((RepositoryItem) item.getPropertyValue("user")).getRepositoryId() %></td><td><%= item.getPropertyValue("communityId") %></td><td><%= item.getPropertyValue("requestType") %></td></tr>
<% } %>
</table>
</body>
</html>
