/*
 * Exercises the link tags through links.jsp, its EL variant links-el.jsp and a page outside the
 * portal, matching text or regular expressions in the returned HTML. Misused tags are checked
 * through test pages that must fail with a 500 naming the cause.
 */
package atg.portal.framework.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** context, encodeURL, param, encodingUrlParam, include, includeOnly and img. */
public class LinkTagsTest extends PortalTestSupport {
  @Test
  public void contextStoresThePortalOrGearContext() throws Exception {
    // Without paf_gear_id the stored context is the portal context of the default page sales-home;
    // with it, the context is a gear context.
    assertContains(get("links.jsp"), "context: PortalContextImpl for page sales-home",
                   "context in request scope: true", "type GearContext: GearContextImpl");
    assertContains(get("links.jsp?paf_gear_id=news"), "context: GearContextImpl");
  }

  @Test
  public void encodeURLAddsPortalParametersAndEscapedParams() throws Exception {
    String page = get("links.jsp");
    // The portal parameters come first in a fixed order, then the tag's params, escaped so that "a
    // b&c" becomes a+b%26c, while an empty value keeps its "empty=". [^?]* allows text such as a
    // session id before the query.
    assertTrue(page, page.matches("(?s).*encodeURL: search.jsp[^?]*\\?paf_page_id=sales-home"
                                  + "&paf_dm=shared&paf_device=html&q=a\\+b%26c&empty=</p>.*"));
    assertTrue(page, page.matches("(?s).*this page: /portal/links.jsp[^?]*\\?paf_page_id=sales-home.*"));
  }

  @Test
  public void gearURLLeadsToTheGearInAnotherMode() throws Exception {
    // The about link is taken from the member's home page and then followed, which shows the gear
    // in about mode.
    Matcher link = Pattern.compile("class=\"aboutLink\" href=\"([^\"]*)\"").matcher(get("?user=member"));
    assertTrue(link.find());
    assertContains(link.group(1), "paf_gear_id=news", "paf_gm=about");
    assertContains(get(link.group(1)), "Company News: the headlines of the week");
    // A page shown for a gear in a mode keeps paf_gear_id and paf_gm at the end of its own URL.
    assertTrue(get("links.jsp?paf_gear_id=news&paf_gm=about").matches(
      "(?s).*this page: /portal/links.jsp[^<]*&paf_gear_id=news&paf_gm=about</p>.*"));
  }

  @Test
  public void encodingUrlParamEscapesItsValue() throws Exception {
    assertContains(get("links.jsp"), "core URL: search.jsp?q=a+b%26c</p>");
  }

  @Test
  public void includeRendersWhatTheContextSelects() throws Exception {
    assertTrue(get("links.jsp").matches("(?s).*about mode:\\s*<p class=\"about\">Company News.*"));
    // news has no instanceConfig mode, so the include renders nothing and the page goes on after
    // it.
    String nothing = get("links.jsp?mode=instanceConfig");
    assertContains(nothing, "instanceConfig mode:\n</div>", "after the include");
    assertContains(get("links.jsp?mode=content"), "Gear news, mode content", "after the include");
  }

  @Test
  public void includeOnlyShowsItsBodyOnlyWhenRequestedDirectly() throws Exception {
    String included = get("links.jsp");
    assertContains(included, "The fragment's content.", "after the fragment");
    assertFalse(included, included.contains("meant to be included"));
    // Requested directly, the fragment shows only its other text, so the tag's body appears only
    // when the page is included.
    String direct = get("fragment.jsp");
    assertContains(direct, "meant to be included");
    assertFalse(direct, direct.contains("The fragment's content."));
  }

  @Test
  public void imgJoinsTheIncludingContextPathWithSrc() throws Exception {
    // The context path /portal is joined with the tag's src; an empty src makes the page fail with
    // a 500 and the tag's message.
    assertContains(get("?user=member"), "<img class=\"icon\" src=\"/portal/images/sun.svg\"");
    HttpURLConnection empty = open("test/img-empty.jsp");
    assertEquals(500, empty.getResponseCode());
    assertContains(body(empty), "The src attribute of paf:img must not be empty");
  }

  @Test
  public void outsideThePortalNothingIsStored() throws Exception {
    String page = get("outside/links.jsp");
    // Outside the portal, neither the context nor the URL is stored, and the tag bodies do not
    // render.
    assertContains(page, "context stored: false", "URL stored: false");
    assertFalse(page, page.contains("body</p>"));
  }

  @Test
  public void tagsWithoutOneOfIdAndVarAreRefused() throws Exception {
    // Exactly one of id and var must be given: none, or both, is refused by the tag's TagExtraInfo
    // when the page is translated, giving a 500.
    for (String page : new String[] {"test/context-no-id.jsp", "test/encodeurl-no-id.jsp",
                                       "test/context-both-ids.jsp"}) {
      HttpURLConnection connection = open(page);
      assertEquals(page, 500, connection.getResponseCode());
      assertContains(body(connection), "TagExtraInfo");
    }
  }

  @Test
  public void elWrappersEvaluateTheirAttributes() throws Exception {
    // EL values are evaluated and then escaped like literal ones, so the name "a b" becomes a+b
    // and the value x&y becomes x%26y.
    String page = get("links-el.jsp?name=a%20b&value=x%26y");
    assertContains(page, "context: PortalContextImpl", "paf_page_id=sales-home", "&a+b=x%26y</p>");
    assertTrue(page, page.matches("(?s).*<div id=\"elInclude\">\\s*<p class=\"about\">.*"));
  }
}
