// Stand-in for the portal host's RequestUtilities: the community and gear of a request.
package atg.portal.framework;

import atg.portal.servlet.GearServletRequest;
import javax.servlet.ServletRequest;

public class RequestUtilities {
  public static Community getCommunity(ServletRequest pRequest) {
    return (Community) pRequest.getAttribute("atg.portal.servlet.community");
  }

  public static Gear getGear(ServletRequest pRequest) {
    GearServletRequest request = (GearServletRequest)
      pRequest.getAttribute("atg.portal.servlet.gearservletrequest");
    return request == null ? null : request.getGear();
  }
}
