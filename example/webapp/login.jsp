<%-- The sign-in stand-in: following a link signs that demo user in. --%>
<html><body>
<h1>Sign in</h1>
<ul>
<% for (String login : new String[] {"admin", "leader", "member", "guest", "newbie"}) { %>
  <li><a href="index.jsp?user=<%= login %>"><%= login %></a></li>
<% } %>
  <li><a href="index.jsp?user=">sign out</a></li>
</ul>
</body></html>
