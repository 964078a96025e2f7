/*
 * Checks the role tags for six users, the last one anonymous. For each user, seen and barrier log
 * in through login.jsp, whose session persists through PortalTestSupport's cookie store, and then
 * request the page. rows turns the per-user results into one line per user, so an expected table
 * can be compared with a single assertEquals.
 */
package atg.portal.framework.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RoleTagsTest extends PortalTestSupport {
  /**
   * The empty string logs in as no one and is shown as anonymous.
   */
  static final String[] USERS = {"admin", "leader", "member", "guest", "newbie", ""};
  static final String LOGIN = "302 /portal/login.jsp", DENIED = "302 /portal/accessDenied.jsp";

  /** One line for each user, in the order of USERS. */
  static String rows(String... pRows) {
    StringBuilder rows = new StringBuilder();
    for (int i = 0; i < USERS.length; i++)
      rows.append(name(USERS[i])).append(':').append(pRows[i].isEmpty() ? "" : " " + pRows[i]).append('\n');
    return rows.toString();
  }

  static String name(String pUser) {
    return pUser.isEmpty() ? "anonymous" : pUser;
  }

  /** For each user: the ids "pPrefix-..." of the page's parts that the user sees, without pPrefix. */
  static String seen(String pPath, String pPrefix) throws IOException {
    String[] seen = new String[USERS.length];
    for (int i = 0; i < USERS.length; i++) {
      get("login.jsp?user=" + USERS[i]);
      // With the prefix role, an element with id="role-team" yields team; the ids are joined in
      // page order.
      Matcher ids = Pattern.compile(" id=\"" + pPrefix + "-([^\"]*)\"").matcher(get(pPath));
      seen[i] = "";
      while (ids.find())
        seen[i] += (seen[i].isEmpty() ? "" : " ") + ids.group(1);
    }
    return rows(seen);
  }

  /**
   * For each user: "shown" if the page in barriers/ went on past its barrier (its text and its log
   * line), else the barrier's redirect; after a redirect nothing of the rest of the page may run.
   */
  static String barrier(String pPath) throws IOException {
    String[] seen = new String[USERS.length];
    for (int i = 0; i < USERS.length; i++) {
      get("login.jsp?user=" + USERS[i]);
      // The log is cleared for each user, so the check below sees only this request's lines.
      sLog.clear();
      HttpURLConnection connection = open("barriers/" + pPath);
      boolean shown = connection.getResponseCode() == 200;
      seen[i] = shown ? "shown" : connection.getResponseCode() + " " + connection.getHeaderField("Location");
      String user = pPath + " as " + name(USERS[i]);
      // The passed marker and the log line must both appear exactly when the page was shown. After
      // a redirect, neither may appear, which proves the rest of the page did not run.
      assertEquals(user, shown, body(connection).contains("id=\"passed\""));
      // The query string is dropped, because the page logs its path without it.
      assertEquals(user + ": " + sLog, shown, sLog.contains("/barriers/" + pPath.replaceAll("\\?.*", "")
                   + " shown to " + (USERS[i].isEmpty() ? "nobody" : USERS[i])));
    }
    return rows(seen);
  }

  @Test
  public void hasRole() throws Exception {
    assertEquals(rows("admin notGuest", "team notGuest", "team notGuest", "", "notGuest", "notGuest"),
                 seen("roles.jsp", "role"));
    // The tag's access-denied page is its login page.
    assertEquals(rows(LOGIN, "shown", "shown", LOGIN, LOGIN, LOGIN), barrier("hasRole.jsp"));
  }

  @Test
  public void hasCommunityRole() throws Exception {
    // In sales, leader also counts as member, and admin holds all three roles. In eng, only admin
    // holds any role.
    assertEquals(rows("leader member guest", "leader member", "member", "guest", "", ""),
                 seen("roles.jsp", "communityRole"));
    assertEquals(rows("leader member guest", "", "", "", "", ""),
                 seen("roles.jsp?paf_community_id=eng", "communityRole"));
  }

  @Test
  public void hasGearRole() throws Exception {
    // Only member is news-editor, and the role shows only on a request for the news gear.
    assertEquals(rows("", "", "editor", "", "", ""),
                 seen("index.jsp?paf_page_id=sales-home&paf_gear_id=news&paf_gm=about", "gearRole"));
    assertEquals(rows("", "", "", "", "", ""), seen("roles.jsp", "gearRole"));
  }

  @Test
  public void registeredUser() throws Exception {
    assertEquals(rows("passed", "passed", "passed", "passed", "passed", ""),
                 seen("roles.jsp", "registeredUserCheck"));
    // Every logged-in user passes, even one without roles, and only the anonymous user is sent to
    // the login page.
    assertEquals(rows("shown", "shown", "shown", "shown", "shown", LOGIN), barrier("registeredUser.jsp"));
  }

  @Test
  public void portalAdministrator() throws Exception {
    assertEquals(rows("passed", "", "", "", "", ""), seen("roles.jsp", "portalAdministratorCheck"));
    // Logged-in users who are not the administrator are denied, while the anonymous user is sent
    // to log in.
    assertEquals(rows("shown", DENIED, DENIED, DENIED, DENIED, LOGIN),
                 barrier("portalAdministrator.jsp"));
  }

  @Test
  public void communityStanding() throws Exception {
    // The current community (sales), then community="eng".
    assertEquals(rows("", "current-member current-leader", "current-member", "current-guest", "", ""),
                 seen("roles.jsp", "standing"));
    // An id that names no community: the check falls back to the request's community.
    assertEquals(rows("", "current-member current-leader asked-member asked-leader",
                      "current-member asked-member", "current-guest asked-guest", "", ""),
                 seen("roles.jsp?community=nosuch", "standing"));
    // The barriers deny admin even though hasCommunityRole grants admin every sales role.
    assertEquals(rows(DENIED, "shown", "shown", DENIED, DENIED, LOGIN), barrier("communityMember.jsp"));
    assertEquals(rows(DENIED, "shown", DENIED, DENIED, DENIED, LOGIN), barrier("communityLeader.jsp"));
    assertEquals(rows(DENIED, DENIED, DENIED, "shown", DENIED, LOGIN),
                 barrier("communityGuest.jsp?community=sales"));
    // An id that names no community: the barrier does not pass.
    assertEquals(rows(DENIED, DENIED, DENIED, DENIED, DENIED, LOGIN),
                 barrier("communityMember.jsp?community=nosuch"));
  }

  @Test
  public void communityRoles() throws Exception {
    String page = get("roles.jsp");
    assertTrue(page, page.contains("<a href=\"roles.jsp?category=membership\">membership</a> "
                                   + "<a href=\"roles.jsp?category=publishing\">publishing</a>"));
    // All roles are listed category by category, in the order they were defined.
    assertTrue(page, page.contains("All roles: [leader, member, guest, editor]"));
    assertTrue(page, page.contains("Roles of category membership: [leader, member, guest]"));
    page = get("roles.jsp?category=nosuch");
    // A category that does not exist yields none rather than an error.
    assertTrue(page, page.contains("Roles of category nosuch: none"));
  }
}
