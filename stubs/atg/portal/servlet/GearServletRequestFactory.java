// Stand-in for the portal host's GearServletRequestFactory.
package atg.portal.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface GearServletRequestFactory {
  GearServletRequest createGearServletRequest(HttpServletRequest pRequest,
                                              HttpServletResponse pResponse);
}
