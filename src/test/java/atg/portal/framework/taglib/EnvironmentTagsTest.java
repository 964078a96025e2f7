/*
 * Checks the environment tags through the example portal's pages. Each test requests a page with
 * the helpers of PortalTestSupport, then checks the HTML for expected text. It also checks sLog,
 * the list of lines the portal's context logged, which shows how a tag handles a request it cannot
 * serve. Such a tag logs the problem and lets the rest of the page render.
 */
package atg.portal.framework.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import org.junit.Test;

public class EnvironmentTagsTest extends PortalTestSupport {
  /**
   * The alerts gear sits in the right region of sales-news, and this URL asks for it in its
   * instanceConfig mode.
   */
  static final String ALERTS = "index.jsp?paf_page_id=sales-news&paf_gear_id=alerts&paf_gm=instanceConfig";

  /**
   * sLog.contains needs an exact whole line, so the lines are joined to let a check find text
   * inside any one logged line.
   */
  static boolean logged(String pText) {
    return String.join("\n", sLog).contains(pText);
  }

  @Test
  public void initializeEnvironment() throws Exception {
    assertContains(get("environment.jsp?paf_community_id=eng"),
                   "Community: Engineering", "Login page: /portal/login.jsp");
    // A page outside the portal's pages is still served, but the tag finds no portal environment.
    String page = get("outside/environment.jsp");
    assertFalse(page, page.contains("Community:"));
    assertContains(page, "End of page.");
    // The exception's class and message follow " | ", which is how PortalTestSupport's handler
    // appends a logged throwable.
    assertTrue(sLog.toString(), logged("Unable to get the portal environment of this request. | "
      + "atg.portal.framework.EnvironmentException: Not a portal request: /portal/outside/environment.jsp"));
  }

  @Test
  public void gearEnvironmentAndAlertConfig() throws Exception {
    // Before the post, no global alert mode is set and newsAlert still has the off value given in
    // fillHost.
    assertContains(get(ALERTS), "Global alert mode: not set", "newsAlert: off");
    HttpURLConnection post = open(ALERTS);
    // setDoOutput makes HttpURLConnection send the request as a POST, with the body written below.
    post.setDoOutput(true);
    try (OutputStream out = post.getOutputStream()) {
      out.write("gearAlertPref=daily".getBytes("UTF-8"));
    }
    assertEquals(200, post.getResponseCode());
    // The single preference daily becomes the global mode and is copied to both gear parameters,
    // newsAlert and digestAlert.
    assertContains(body(post), "Saved: true", "Global alert mode: daily", "newsAlert: daily",
                   "digestAlert: daily");
    // The gear page on a request with no gear.
    String page = get("gears/alerts/instanceConfig.jsp");
    assertFalse(page, page.contains("Global alert mode"));
    // Requested directly, the gear JSP has no gear in its request, so the tag logs this and
    // renders nothing.
    assertTrue(sLog.toString(), logged("Not a gear request: /portal/gears/alerts/instanceConfig.jsp"));
  }

  @Test
  public void handleAlertConfigWithoutFormData() throws Exception {
    HttpURLConnection connection = open("test/alertConfigWithoutForm.jsp");
    // Without form data the tag throws, and Tomcat answers with a 500 page that carries the tag's
    // message.
    assertEquals(500, connection.getResponseCode());
    assertContains(body(connection), "HandleAlertConfigTag - no AlertConfigBean set");
  }

  @Test
  public void getGears() throws Exception {
    String page = "regionGears.jsp?paf_page_id=sales-news";
    String instanceConfig = page + "&paf_gear_id=alerts&paf_gm=instanceConfig";
    // With no region or gearMode given, the page lists Company News.
    assertContains(get(page), "<li class=\"gear\">Company News</li>");
    assertContains(get(instanceConfig + "&region=right"), "<li class=\"gear\">Alerts</li>");
    // A gear is listed only if it has the mode asked for, which is the request's own mode when
    // gearMode is absent. So news has no instanceConfig mode, alerts has no about mode, and
    // region=top names no region at all.
    assertFalse(get(instanceConfig).contains("class=\"gears\""));
    assertContains(get(instanceConfig + "&gearMode=about"), "<li class=\"gear\">Company News</li>");
    assertFalse(get(page + "&region=right&gearMode=about").contains("class=\"gears\""));
    assertFalse(get(page + "&region=top").contains("class=\"gears\""));
  }

  @Test
  public void getGearMode() throws Exception {
    assertContains(get("regionGears.jsp?paf_page_id=sales-news"), "Gear mode of the request: content");
    // The requested mode applies only to the gear named by paf_gear_id, so alerts keeps content.
    assertContains(get("regionGears.jsp?paf_page_id=sales-news&paf_gear_id=news&paf_gm=about"),
                   "Gear mode of the request: about", "Company News: about", "Alerts: content");
  }

  @Test
  public void setFrameworkLocale() throws Exception {
    HttpURLConnection connection = open("locale.jsp");
    // fr is not among the portal's English and German locales, so the next preference, de, is
    // chosen and sent as Content-Language.
    connection.setRequestProperty("Accept-Language", "fr,de;q=0.8");
    assertContains(body(connection), "Locale: de");
    assertEquals("de", connection.getHeaderField("Content-Language"));
    connection = open("locale.jsp");
    connection.setRequestProperty("Accept-Language", "fr");
    // With no acceptable locale the page says so and no Content-Language header is set.
    assertContains(body(connection), "Locale: none of the portal's");
    assertNull(connection.getHeaderField("Content-Language"));
  }

  @Test
  public void logging() throws Exception {
    get("logging.jsp?message=first+visit");
    get("logging.jsp?message=bad+number&number=x1");
    get("logging.jsp?number=x2");
    // The third request has a bad number but no message, and nothing containing x2 is logged, so a
    // message is needed for anything to be logged.
    assertTrue(sLog.toString(), sLog.contains("first visit"));
    assertTrue(sLog.toString(), sLog.contains(
      "bad number | java.lang.NumberFormatException: For input string: \"x1\""));
    assertFalse(sLog.toString(), logged("x2"));
  }
}
