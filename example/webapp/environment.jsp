<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- The environment of this portal request: its community and the portal's login page. --%>
<html>
<head><title>Environment</title></head>
<body>
<h1>Environment</h1>
<paf:initializeEnvironment id="env">
  <p class="community">Community: <%= env.getCommunity().getName() %></p>
  <p class="loginURI">Login page: <%= env.getLoginURI() %></p>
</paf:initializeEnvironment>
<p><a href="outside/environment.jsp">The same outside the portal</a></p>
</body>
</html>
