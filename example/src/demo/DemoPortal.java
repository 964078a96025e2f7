// The example portal: fills the stand-in portal host with a demo portal and serves example/webapp
// at /portal with embedded Tomcat, on the port given by -Dport (default 8080).
package demo;

import atg.portal.alert.GearMessagePublisher;
import atg.portal.framework.Community;
import atg.portal.framework.DeviceOutput;
import atg.portal.framework.DisplayMode;
import atg.portal.framework.Gear;
import atg.portal.framework.GearTitleBarDefinition;
import atg.portal.framework.GearTitleBarMode;
import atg.portal.framework.Layout;
import atg.portal.framework.Page;
import atg.portal.framework.Portal;
import atg.portal.framework.Region;
import atg.portal.framework.RelativeRoleManager;
import atg.portal.framework.Utilities;
import atg.portal.framework.impl.repository.GearModeImpl;
import atg.portal.nucleus.NucleusComponents;
import atg.portal.servlet.PortalServletFactory;
import atg.repository.MutableRepository;
import atg.repository.MutableRepositoryItem;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.catalina.Context;
import org.apache.catalina.Lifecycle;
import org.apache.catalina.Wrapper;
import org.apache.catalina.startup.Tomcat;
import org.apache.geronimo.transaction.manager.TransactionManagerImpl;

public class DemoPortal {
  /**
   * Reads the port from the system property port, with 8080 when it is unset, and then blocks in
   * the server's await so the process keeps serving until Tomcat receives its shutdown command.
   */
  public static void main(String[] pArgs) throws Exception {
    start(Integer.getInteger("port", 8080)).getServer().await();
  }

  /** Starts the example portal; port 0 takes a free port (see getConnector().getLocalPort()). */
  public static Tomcat start(int pPort) throws Exception {
    // Registers every portal component before Tomcat is created, so they are all in place before
    // the webapp can serve its first request.
    fillHost();
    // JNDI resolves a URL scheme such as dynamo: through a context factory in a package under
    // these prefixes, so lookups of the names registered in fillHost go through
    // atg.portal.nucleus.
    System.setProperty(javax.naming.Context.URL_PKG_PREFIXES, "atg.portal.nucleus");
    Tomcat tomcat = new Tomcat();
    // Tomcat keeps its work files, such as compiled JSPs, under the base directory; a new
    // temporary directory for each start keeps one run's files apart from another's.
    tomcat.setBaseDir(Files.createTempDirectory("portal-tomcat").toString());
    tomcat.setPort(pPort);
    // Embedded Tomcat creates its HTTP connector only when getConnector is first called, so
    // without this call the server would start without listening on pPort.
    tomcat.getConnector();
    final Context context =
      tomcat.addWebapp("/portal", new File("example/webapp").getAbsolutePath());
    // Classes the webapp's own loader does not find come from the loader that ran fillHost, so the
    // webapp sees the same classes and registered components.
    context.setParentClassLoader(DemoPortal.class.getClassLoader());
    // Each use of a tag gets a new handler, as the handlers expect.
    context.addLifecycleListener(event -> {
      // addWebapp installs its own configuration listener first, so by this configure-start event
      // the default web.xml has defined the jsp servlet and findChild("jsp") returns its wrapper.
      if (Lifecycle.CONFIGURE_START_EVENT.equals(event.getType()))
        ((Wrapper) context.findChild("jsp")).addInitParameter("enablePooling", "false");
    });
    // Returning the started instance lets callers read the bound port and stop the server; the
    // tests pass port 0 and read the port back.
    tomcat.start();
    return tomcat;
  }

  static void fillHost() throws Exception {
    // Creates a repository with the item types user and role, which are the only types created in
    // it below.
    MutableRepository profiles = new MutableRepository("user", "role");
    // The role items must exist before any addUser call, because addUser looks each role up by
    // name. Apart from portalAdministrator, each name joins a community or gear id to a role from
    // communityRoles, as in sales-leader or news-editor.
    for (String role : new String[] {"portalAdministrator", "sales-leader", "sales-member",
                                     "sales-guest", "eng-leader", "eng-member", "eng-guest",
                                     "news-editor"}) {
      MutableRepositoryItem item = profiles.createItem("role");
      item.setPropertyValue("name", role);
      profiles.addItem(item);
    }
    // The tests rely on these grants: admin holds only the administrator role, member is also
    // editor of the news gear, and newbie holds no role at all.
    addUser(profiles, "admin", "portalAdministrator");
    addUser(profiles, "leader", "sales-leader");
    addUser(profiles, "member", "sales-member", "news-editor");
    addUser(profiles, "guest", "sales-guest");
    addUser(profiles, "newbie");
    NucleusComponents.register(Utilities.PROFILE_REPOSITORY, profiles);
    NucleusComponents.register("dynamo:/atg/portal/framework/PortalRepository", new MutableRepository());
    // membershipRequest is the item type this repository holds; the membership tests read the
    // recorded manual requests back from it.
    NucleusComponents.register("dynamo:/atg/portal/framework/MembershipRepository",
                               new MutableRepository("membershipRequest"));
    NucleusComponents.register("dynamo:/atg/dynamo/transaction/TransactionManager",
                               new TransactionManagerImpl());
    NucleusComponents.register("dynamo:/atg/portal/alert/GearMessagePublisher",
                               new GearMessagePublisher());
    NucleusComponents.register("dynamo:/atg/portal/servlet/PortalServletFactory",
                               new PortalServletFactory());

    // Creates one gear mode for each mode name the gears below use; the objects are not kept in
    // this method.
    for (String mode : new String[] {"content", "about", "instanceConfig"})
      new GearModeImpl(mode);
    // With the modes content and about, news gets /gears/news/content.jsp and
    // /gears/news/about.jsp, each one for both the shared and full display modes.
    Gear news = gear("news", "Company News", "content", "about");
    Gear weather = gear("weather", "Weather", "content");
    Gear alerts = gear("alerts", "Alerts", "content", "instanceConfig");
    // Both alert parameters start as off; the environment test reads newsAlert: off before it
    // posts a new preference.
    alerts.setGearAlertParameter("newsAlert", "off");
    alerts.setGearAlertParameter("digestAlert", "off");
    // Only shared and full are defined, each for the html device alone, so a request for any other
    // display mode or device finds no output for this layout.
    Layout twoColumn = new Layout("twoColumn", "/portal",
      new DisplayMode("shared", new DeviceOutput("html", "/layouts/twoColumn.jsp")),
      new DisplayMode("full", new DeviceOutput("html", "/layouts/full.jsp")));
    // Defines the title-bar types content, pre and post; any other type name has no definition
    // here.
    GearTitleBarDefinition titleBars = new GearTitleBarDefinition("/portal",
      titleBar("content", "/titlebar/title.jsp"), titleBar("pre", "/titlebar/pre.jsp"),
      titleBar("post", "/titlebar/post.jsp"));
    // Both sales pages use twoColumn with a left and a right region, and news appears on both
    // pages, so one gear instance is shared by two pages.
    Community sales = new Community("sales", "Sales", titleBars,
      new Page("sales-home", "Home", twoColumn, new Region("left", news), new Region("right", weather)),
      new Page("sales-news", "News", twoColumn, new Region("left", news), new Region("right", alerts)));
    Community eng = new Community("eng", "Engineering", titleBars,
      new Page("eng-home", "Home", twoColumn, new Region("left", weather), new Region("right", alerts)));
    // Two role categories, membership with leader, member and guest, and publishing with editor;
    // the tests expect all roles in this order: leader, member, guest, editor.
    RelativeRoleManager communityRoles = new RelativeRoleManager();
    communityRoles.addRoleCategory("membership", "leader", "member", "guest");
    communityRoles.addRoleCategory("publishing", "editor");
    // The arguments give the login page, the access-denied page, the administrator role, the role
    // categories and the locales English and German. Sales comes first, and pages requested
    // without a community id show sales.
    NucleusComponents.register("dynamo:/atg/portal/framework/Portal/default",
      new Portal("/portal/login.jsp", "/portal/accessDenied.jsp", "portalAdministrator",
                 communityRoles, Arrays.asList(Locale.ENGLISH, Locale.GERMAN), sales, eng));
  }

  /**
   * Gives the user the role items found by name; with no roles the user gets an empty set, and a
   * name listed twice yields one entry.
   */
  static void addUser(MutableRepository pProfiles, String pLogin, String... pRoles)
    throws Exception
  {
    MutableRepositoryItem user = pProfiles.createItem("user");
    user.setPropertyValue("login", pLogin);
    // A concurrent key set can be read and changed by several threads at once. It takes no null
    // elements, so a null returned by findItem would make add throw NullPointerException.
    Set<Object> roles = ConcurrentHashMap.newKeySet();
    for (String role : pRoles)
      roles.add(pProfiles.findItem("role", "name", role));
    user.setPropertyValue("roles", roles);
    pProfiles.addItem(user);
  }

  /** A gear with a page for each of its modes, in the shared and full display modes. */
  static Gear gear(String pId, String pName, String... pModes) {
    // Each mode maps to the same JSP in both display modes. For example, gear("alerts", "Alerts",
    // "content", "instanceConfig") points instanceConfig in both shared and full to
    // /gears/alerts/instanceConfig.jsp.
    Gear gear = new Gear(pId, pName);
    for (String mode : pModes)
      for (String displayMode : new String[] {"shared", "full"})
        gear.setURL(mode, displayMode, "html", "/gears/" + pId + "/" + mode + ".jsp");
    return gear;
  }

  /**
   * The same URL serves both display modes, and html is the only device output.
   */
  static GearTitleBarMode titleBar(String pName, String pURL) {
    return new GearTitleBarMode(pName, new DisplayMode("shared", new DeviceOutput("html", pURL)),
                                new DisplayMode("full", new DeviceOutput("html", pURL)));
  }
}
