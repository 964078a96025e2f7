// Stand-in for the portal host's CommunityTool: the request's community, or one by id.
package atg.portal.framework;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CommunityTool {
  final HttpServletRequest mRequest;

  public CommunityTool(HttpServletRequest pRequest, HttpServletResponse pResponse) {
    mRequest = pRequest;
  }

  public Community getCommunity() {
    return RequestUtilities.getCommunity(mRequest);
  }

  public Community getCommunity(String pId) {
    return Utilities.getPortal("default").getCommunity(pId);
  }
}
