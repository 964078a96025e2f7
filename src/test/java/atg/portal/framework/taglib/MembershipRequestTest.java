/*
 * Drives membership.jsp with a user, a community and request parameters, and reads the page for
 * the user's standing, the success flag, the messages sent and the recorded requests. A membership
 * change persists in the repositories for the rest of the class, and test order is not fixed. So
 * no two tests share a user and community pair.
 */
package atg.portal.framework.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;
import org.junit.Test;

/** membershipRequest on the membership page; each test uses its own user and community. */
public class MembershipRequestTest extends PortalTestSupport {
  /**
   * MEMBER is the standing shown for a member, and SUCCESS is the outcome flag when the request
   * succeeded.
   */
  static final String AUTO = "&autoMembership=true", MANUAL = "&autoMembership=false",
    SUBSCRIBE = "&enrollMode=subscribe", UNSUBSCRIBE = "&enrollMode=unsubscribe",
    MEMBER = "<span id=\"standing\">a member</span>", SUCCESS = "<span id=\"success\">true</span>";

  static String page(String pUser, String pCommunity, String pParams) throws Exception {
    return get("membership.jsp?user=" + pUser + "&paf_community_id=" + pCommunity + pParams);
  }

  static String userId(String pPage) {
    // Takes the word characters inside the userId span; if the span is missing, replaceFirst
    // returns the whole page unchanged.
    return pPage.replaceFirst("(?s).*<span id=\"userId\">(\\w+)</span>.*", "$1");
  }

  static int count(String pPage, String pText) {
    // The limit -1 keeps trailing empty pieces, so the count of pieces less one is the count of
    // matches. For example, "xAyA" split on A gives x, y and "" and so a count of 2; Pattern.quote
    // keeps parentheses literal.
    return pPage.split(Pattern.quote(pText), -1).length - 1;
  }

  @Test
  public void automaticSubscribeMakesAMember() throws Exception {
    String page = page("newbie", "eng", AUTO + SUBSCRIBE);
    // The page reporting the subscription still shows the standing from before it; the next
    // request for the same user shows a member.
    assertTrue(page, page.contains(SUCCESS) && !page.contains(MEMBER));
    assertTrue(page, page.contains("MemSubscribeMessage(automatic, eng, " + userId(page) + ")"));
    assertTrue(page("newbie", "eng", "").contains(MEMBER));
  }

  @Test
  public void automaticUnsubscribeEndsMembership() throws Exception {
    String page = page("member", "sales", AUTO + UNSUBSCRIBE);
    // Mirrors the subscribe case: member is still shown on this page, and gone from the next one.
    assertTrue(page, page.contains(SUCCESS) && page.contains(MEMBER));
    assertTrue(page, page.contains("MemUnsubscribeMessage(automatic, sales, " + userId(page) + ")"));
    assertFalse(page("member", "sales", "").contains(MEMBER));
  }

  @Test
  public void manualSubscribeSendsAndRecordsARequest() throws Exception {
    String page = page("guest", "sales", MANUAL + SUBSCRIBE), id = userId(page);
    // A manual request grants nothing at once; it sends a message and records one row of user,
    // community and kind.
    assertTrue(page, page.contains(SUCCESS) && page.contains("<span id=\"pendingRequest\">false<"));
    assertTrue(page, page.contains("MemSubscribeMessage(manual, sales, " + id + ")"));
    assertTrue(page, page.contains("<td>" + id + "</td><td>sales</td><td>subscribe</td>"));
  }

  @Test
  public void manualUnsubscribeSendsAndRecordsEveryTime() throws Exception {
    // After the first unsubscribe request, the second is also sent and recorded, so the page shows
    // two of each. A second subscribe, by contrast, stays pending.
    page("admin", "sales", MANUAL + UNSUBSCRIBE);
    String page = page("admin", "sales", MANUAL + UNSUBSCRIBE), id = userId(page);
    assertEquals(page, 2, count(page, "MemUnsubscribeMessage(manual, sales, " + id + ")"));
    assertEquals(page, 2, count(page, "<td>" + id + "</td><td>sales</td><td>unsubscribe</td>"));
  }

  @Test
  public void unknownCommunityRoleChangesNothing() throws Exception {
    // userRole=owner forms the role sales-owner, which no role item has, so no message is sent and
    // no membership is granted.
    String page = page("newbie", "sales", AUTO + SUBSCRIBE + "&userRole=owner");
    assertTrue(page, page.contains("role sales-owner"));
    assertFalse(page, page.contains("MemSubscribeMessage(automatic, sales, "));
    assertFalse(page("newbie", "sales", "").contains(MEMBER));
  }

  @Test
  public void profileRepositoryNamingNoComponentFails() throws Exception {
    // The test page names no profile repository component, so the request fails with success false
    // and the failed lookup is logged.
    String page = get("test/membership-no-repository.jsp?user=guest&paf_community_id=eng"
                      + MANUAL + UNSUBSCRIBE);
    assertTrue(page, page.contains("<span id=\"success\">false<"));
    assertFalse(page, page.contains("MemUnsubscribeMessage(manual, eng, "));
    assertTrue(sLog.toString(), sLog.toString().contains("exception looking up profile repository"));
  }

  @Test
  public void duplicateManualRequestIsPending() throws Exception {
    page("leader", "eng", MANUAL + SUBSCRIBE);
    // The second subscribe finds the first one pending, so it fails without sending or recording
    // anything more.
    String page = page("leader", "eng", MANUAL + SUBSCRIBE), id = userId(page);
    assertTrue(page, page.contains("<span id=\"success\">false<")
      && page.contains("<span id=\"pendingRequest\">true<"));
    assertEquals(page, 1, count(page, "MemSubscribeMessage(manual, eng, " + id + ")"));
    assertEquals(page, 1, count(page, "<td>" + id + "</td><td>eng</td><td>subscribe</td>"));
  }
}
