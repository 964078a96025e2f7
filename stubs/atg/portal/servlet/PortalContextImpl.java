// Stand-in for the portal host's PortalContextImpl: a copy of a context that a page may change.
package atg.portal.servlet;

import atg.portal.framework.Community;
import atg.portal.framework.DisplayMode;
import atg.portal.framework.Page;

public class PortalContextImpl implements PortalContext {
  Page mPage;
  DisplayMode mDisplayMode;
  String mDeviceOutput;

  public PortalContextImpl(PortalContext pContext) {
    mPage = pContext.getPage();
    mDisplayMode = pContext.getDisplayMode();
    mDeviceOutput = pContext.getDeviceOutput();
  }

  public Community getCommunity() {
    return mPage == null ? null : mPage.getCommunity();
  }

  public Page getPage() {
    return mPage;
  }

  public void setPage(Page pPage) {
    mPage = pPage;
  }

  public DisplayMode getDisplayMode() {
    return mDisplayMode;
  }

  public void setDisplayMode(DisplayMode pDisplayMode) {
    mDisplayMode = pDisplayMode;
  }

  public String getDeviceOutput() {
    return mDeviceOutput;
  }
}
