<%-- The example pages, one per group of tags. --%>
<html><body>
<h1>The tag pages</h1>
<ul>
  <li><a href="index.jsp">home</a>: tabs, layout, gears and title bars</li>
  <li><a href="links.jsp">links.jsp</a>: context, encodeURL, param, encodingUrlParam, include, includeOnly
    (<a href="links-el.jsp?name=q&amp;value=a%20b">with ${...} attributes</a>,
    <a href="fragment.jsp">the fragment requested directly</a>,
    <a href="outside/links.jsp">outside the portal</a>)</li>
  <li><a href="render.jsp">render.jsp</a>: renderGearTitle, prepareGearRenderers, prepareGearRenderer,
    renderPreparedGear, renderLayout (try <a href="render.jsp?type=pre">?type=pre</a>,
    <a href="render.jsp?type=post&amp;dm=full">?type=post&amp;dm=full</a>), and
    <a href="tabs-el.jsp">tabs-el.jsp</a>: renderTab, currentTab, defaultTab with ${...} attributes</li>
  <li><a href="roles.jsp">roles.jsp</a>: hasRole, hasCommunityRole, hasGearRole, the identity and community
    checks, their barriers, communityRoles and communityRoleCategories</li>
</ul>
</body></html>
