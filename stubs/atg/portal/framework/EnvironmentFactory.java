// Stand-in for the portal host's EnvironmentFactory: environments of portal and gear requests.
package atg.portal.framework;

import atg.portal.servlet.GearServletRequest;
import atg.portal.servlet.PortalServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EnvironmentFactory {
  public static Environment getEnvironment(HttpServletRequest pRequest,
                                           HttpServletResponse pResponse)
    throws EnvironmentException
  {
    Object request = pRequest.getAttribute("atg.portal.servlet.portalservletrequest");
    if (request == null)
      throw new EnvironmentException("Not a portal request: " + pRequest.getRequestURI());
    return new Environment((PortalServletRequest) request);
  }

  public static GearEnvironment getGearEnvironment(HttpServletRequest pRequest,
                                                   HttpServletResponse pResponse)
    throws EnvironmentException
  {
    Object request = pRequest.getAttribute("atg.portal.servlet.gearservletrequest");
    if (request == null)
      throw new EnvironmentException("Not a gear request: " + pRequest.getRequestURI());
    return new GearEnvironment((GearServletRequest) request);
  }
}
