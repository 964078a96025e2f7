/*
 * Checks the render tags through index.jsp, render.jsp and tabs-el.jsp, matching regular
 * expressions against the returned HTML and looking in sLog for the lines a tag logs when there is
 * nothing it can render.
 */
package atg.portal.framework.taglib;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** prepareGearRenderers, prepareGearRenderer, renderPreparedGear, renderTab, currentTab,
    defaultTab, renderLayout and renderGearTitle. */
public class RenderTagsTest extends PortalTestSupport {
  static void assertMatches(String pText, String pRegex) {
    // String.matches must match the whole text, so the regex is wrapped in .* and (?s) lets .
    // cross line breaks.
    assertTrue(pRegex + " in " + pText, pText.matches("(?s).*" + pRegex + ".*"));
  }

  @Test
  public void preparedGearsRenderInPlace() throws Exception {
    String page = get("render.jsp?user=member");
    assertMatches(page, "<div id=\"prepared\">\\s*<ul class=\"news\">");
    // An unprepared gear and a missing gear both render empty; the missing gear is also logged.
    assertMatches(page, "<div id=\"unprepared\"></div>\\s*<div id=\"noGear\"></div>");
    assertTrue(sLog.toString(), sLog.contains("No gear was given to render."));
  }

  @Test
  public void onlyTheRenderedPageHasTheCurrentTab() throws Exception {
    String news = get("index.jsp?user=member&paf_page_id=sales-news");
    // Only the page being rendered is marked current; the other tab renders as a link to its page.
    assertMatches(news, "<li class=\"currentTab\">News</li>");
    assertMatches(news, "<a href=\"index.jsp[^\"]*paf_page_id=sales-home[^\"]*\">Home</a>");
    String el = get("tabs-el.jsp");
    assertMatches(el, "<li class=\"currentTab\">Home</li>\\s*<li class=\"tab\">News</li>");
  }

  @Test
  public void layoutRendersInEachDisplayMode() throws Exception {
    assertMatches(get("?user=member"), "<table class=\"layout twoColumn\">.*Quarterly results.*Sunny");
    assertMatches(get("?user=member&paf_dm=full"), "<div class=\"layout full\">.*Quarterly results.*Sunny");
    // mobile and wml are not defined for twoColumn, so the layout renders nothing and each miss is
    // logged.
    assertMatches(get("render.jsp?dm=mobile"), "<div id=\"layout\"></div>");
    assertMatches(get("render.jsp?device=wml"), "<div id=\"layout\"></div>");
    assertTrue(sLog.toString(), sLog.contains("Display mode mobile is not defined for layout twoColumn."));
    assertTrue(sLog.toString(), sLog.contains("Device output wml is not defined for layout twoColumn."));
  }

  @Test
  public void gearTitlesOfEachType() throws Exception {
    // A gear's title bar has its pre part, a title with a link to the gear in content mode, then
    // the gear's content and its post part.
    assertMatches(get("?user=member"), "before gear news</div>\\s*<h3 class=\"gearTitle\">Company News\\s*"
      + "<a class=\"gearLink\" href=\"index.jsp[^\"]*\\?paf_gear_id=news&paf_gm=content\">"
      + ".*Quarterly results.*after gear news");
    assertMatches(get("render.jsp?type=pre"), "<div id=\"title\"><div class=\"titlePre\">before gear news</div>");
    assertMatches(get("render.jsp?type=post"), "<div id=\"title\"><div class=\"titlePost\">after gear news</div>");
    // An unknown title-bar type renders an empty title.
    assertMatches(get("render.jsp?type=bogus"), "<div id=\"title\"></div>");
    // An unknown gear mode leaves the mode off the title bar's link.
    assertMatches(get("render.jsp?gm=bogus"), "<a class=\"gearLink\" href=\"index.jsp[^\"]*\\?paf_gear_id=news\">");
    assertMatches(get("tabs-el.jsp"), "<div id=\"title\"><div class=\"titlePre\">before gear news</div>");
  }
}
