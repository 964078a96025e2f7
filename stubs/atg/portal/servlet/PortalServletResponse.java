// Stand-in for the portal host's PortalServletResponse.
package atg.portal.servlet;

import javax.servlet.http.HttpServletResponse;

public interface PortalServletResponse extends HttpServletResponse {
  String encodePortalURL(String pURL, PortalContext pContext);
}
