// Stand-in for the portal host's PortalServletRequest.
package atg.portal.servlet;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;

public interface PortalServletRequest extends PortalContext, HttpServletRequest {
  String getPortalRequestURI();

  RequestDispatcher getRequestDispatcher(PortalContext pContext);
}
