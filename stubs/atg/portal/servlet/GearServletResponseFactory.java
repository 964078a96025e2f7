// Stand-in for the portal host's GearServletResponseFactory.
package atg.portal.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface GearServletResponseFactory {
  GearServletResponse createGearServletResponse(HttpServletRequest pRequest,
                                                HttpServletResponse pResponse);
}
