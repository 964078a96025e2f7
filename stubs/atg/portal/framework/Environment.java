// Stand-in for the portal host's Environment: what a portal request knows of its community and
// the portal's login and access-denied pages.
package atg.portal.framework;

import atg.portal.servlet.PortalServletRequest;

public class Environment {
  final PortalServletRequest mRequest;

  public Environment(PortalServletRequest pRequest) {
    mRequest = pRequest;
  }

  public Community getCommunity() {
    return mRequest.getCommunity();
  }

  public String getLoginURI() {
    return getCommunity().getPortal().getLoginURI();
  }

  public String getAccessDeniedURI() {
    return getCommunity().getPortal().getAccessDeniedURI();
  }

  public boolean isPortalAdministrator() {
    return getCommunity().getPortal().isPortalAdministrator();
  }
}
