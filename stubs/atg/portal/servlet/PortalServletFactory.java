// Stand-in for the portal host's PortalServletFactory: wraps a portal request and response for a
// gear.
package atg.portal.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortalServletFactory implements GearServletRequestFactory, GearServletResponseFactory {
  public GearServletRequest createGearServletRequest(HttpServletRequest pRequest,
                                                     HttpServletResponse pResponse) {
    return new GearServletRequestImpl(pRequest, (PortalContext)
      pRequest.getAttribute("atg.portal.servlet.portalservletrequest"));
  }

  public GearServletResponse createGearServletResponse(HttpServletRequest pRequest,
                                                       HttpServletResponse pResponse) {
    return new GearServletResponseImpl(pResponse);
  }
}
