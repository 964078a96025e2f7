<%-- The example pages, one per group of tags. --%>
<html><body>
<h1>The tag pages</h1>
<ul>
  <li><a href="index.jsp">home</a>: tabs, layout, gears and title bars</li>
  <li><a href="links.jsp">links.jsp</a>: context, encodeURL, param, encodingUrlParam, include, includeOnly
    (<a href="links-el.jsp?name=q&amp;value=a%20b">with \${...} attributes</a>,
    <a href="fragment.jsp">the fragment requested directly</a>,
    <a href="outside/links.jsp">outside the portal</a>)</li>
  <li><a href="render.jsp">render.jsp</a>: renderGearTitle, prepareGearRenderers, prepareGearRenderer,
    renderPreparedGear, renderLayout (try <a href="render.jsp?type=pre">?type=pre</a>,
    <a href="render.jsp?type=post&amp;dm=full">?type=post&amp;dm=full</a>), and
    <a href="tabs-el.jsp">tabs-el.jsp</a>: renderTab, currentTab, defaultTab with \${...} attributes</li>
  <li><a href="roles.jsp">roles.jsp</a>: hasRole, hasCommunityRole, hasGearRole, the identity and community
    checks, their barriers, communityRoles and communityRoleCategories</li>
  <li><a href="environment.jsp">environment.jsp</a>: initializeEnvironment
    (<a href="outside/environment.jsp">outside the portal</a>), and the alerts gear's
    <a href="index.jsp?paf_page_id=sales-news&amp;paf_gear_id=alerts&amp;paf_gm=instanceConfig">settings</a>:
    initializeGearEnvironment, handleAlertConfig</li>
  <li><a href="regionGears.jsp">regionGears.jsp</a>: getGears, getGearMode</li>
  <li><a href="locale.jsp">locale.jsp</a>: setFrameworkLocale; <a href="logging.jsp">logging.jsp</a>: logging</li>
  <li><a href="membership.jsp">membership.jsp</a>: membershipRequest (join and leave a community)</li>
</ul>
</body></html>
