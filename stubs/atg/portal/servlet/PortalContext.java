// Stand-in for the portal host's PortalContext: which page, display mode and device output a
// request or URL is for.
package atg.portal.servlet;

import atg.portal.framework.Community;
import atg.portal.framework.DisplayMode;
import atg.portal.framework.Page;

public interface PortalContext {
  Community getCommunity();

  Page getPage();

  DisplayMode getDisplayMode();

  String getDeviceOutput();
}
