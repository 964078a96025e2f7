/*
 * Checks, as user member, the sales home page's tabs and gear content, then that tags.jsp renders
 * its link to links.jsp.
 */
package atg.portal.framework.taglib;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HomePageTest extends PortalTestSupport {
  @Test
  public void memberSeesTabsAndGears() throws Exception {
    String page = get("?user=member");
    assertTrue(page, page.contains("<li class=\"currentTab\">Home</li>"));
    assertTrue(page, page.matches("(?s).*<a href=\"index.jsp[^\"]*paf_page_id=sales-news[^\"]*\">News</a>.*"));
    assertTrue(page, page.contains("Quarterly results are in"));
    assertTrue(page, page.contains("Sunny, 21 degrees."));
    String tags = get("tags.jsp");
    assertTrue(tags, tags.contains("<a href=\"links.jsp\">"));
  }
}
