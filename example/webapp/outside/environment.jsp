<%@ taglib uri="urn:paf-taglib" prefix="paf" %>
<%-- A page outside the portal: it has no environment, so the tag logs that and skips its body. --%>
<html>
<head><title>Outside the portal</title></head>
<body>
<h1>Outside the portal</h1>
<paf:initializeEnvironment id="env">
  <p class="community">Community: <%= env.getCommunity().getName() %></p>
</paf:initializeEnvironment>
<p class="end">End of page.</p>
</body>
</html>
