// Stand-in for the portal host's PortalServletRequestImpl: the portal request that the portal
// filter wraps around each request.
package atg.portal.servlet;

import atg.portal.framework.Community;
import atg.portal.framework.DeviceOutput;
import atg.portal.framework.DisplayMode;
import atg.portal.framework.Layout;
import atg.portal.framework.Page;
import java.io.IOException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

public class PortalServletRequestImpl extends HttpServletRequestWrapper
  implements PortalServletRequest
{
  final Page mPage;
  final DisplayMode mDisplayMode;
  final String mDeviceOutput;
  final String mPortalRequestURI;

  public PortalServletRequestImpl(HttpServletRequest pRequest, Page pPage,
                                  DisplayMode pDisplayMode, String pDeviceOutput) {
    super(pRequest);
    mPage = pPage;
    mDisplayMode = pDisplayMode;
    mDeviceOutput = pDeviceOutput;
    mPortalRequestURI = pRequest.getRequestURI();
  }

  public Community getCommunity() {
    return mPage.getCommunity();
  }

  public Page getPage() {
    return mPage;
  }

  public DisplayMode getDisplayMode() {
    return mDisplayMode;
  }

  public String getDeviceOutput() {
    return mDeviceOutput;
  }

  public String getPortalRequestURI() {
    return mPortalRequestURI;
  }

  /**
   * A gear context selects its gear's page for the gear mode, display mode and device output, and
   * includes it as a request of that gear; a portal context selects its page's layout for the
   * display mode and device output. Null where there is no such page.
   */
  public RequestDispatcher getRequestDispatcher(PortalContext pContext) {
    String url = null;
    String displayMode = pContext.getDisplayMode().getName();
    if (pContext instanceof GearContext && ((GearContext) pContext).getGear() != null) {
      final GearContext context = (GearContext) pContext;
      if (context.getGearMode() != null)
        url = context.getGear().getURL(context.getGearMode().getName(), displayMode,
                                       context.getDeviceOutput());
      final RequestDispatcher dispatcher = url == null ? null : getRequestDispatcher(url);
      return dispatcher == null ? null : new RequestDispatcher() {
        public void forward(ServletRequest pRequest, ServletResponse pResponse)
          throws ServletException, IOException
        {
          dispatcher.forward(pRequest, pResponse);
        }

        public void include(ServletRequest pRequest, ServletResponse pResponse)
          throws ServletException, IOException
        {
          GearServletRequestImpl gearRequest =
            new GearServletRequestImpl((HttpServletRequest) pRequest, context);
          GearServletResponseImpl gearResponse =
            new GearServletResponseImpl((HttpServletResponse) pResponse);
          gearRequest.setUp(context.getGear(), context.getGearMode(), gearResponse);
          try {
            dispatcher.include(gearRequest, gearResponse);
          } finally {
            gearRequest.setGearServletRequest(null);
            gearRequest.setGearServletResponse(null);
          }
        }
      };
    } else if (pContext.getPage() != null) {
      Layout layout = pContext.getPage().getLayout();
      DeviceOutput output = layout.hasDisplayMode(displayMode)
        ? layout.getDisplayMode(displayMode).getDeviceOutput(pContext.getDeviceOutput()) : null;
      url = output == null ? null : output.getURL();
    }
    return url == null ? null : getRequestDispatcher(url);
  }

  /** The stand-in host configures no factories of its own, so tags use theirs. */
  public GearServletRequestFactory getGearServletRequestFactory() {
    return null;
  }

  public GearServletResponseFactory getGearServletResponseFactory() {
    return null;
  }

  public String getGearIdParameterName() {
    return PortalServletFilter.GEAR_ID_PARAMETER;
  }

  public String getGearModeParameterName() {
    return PortalServletFilter.GEAR_MODE_PARAMETER;
  }

  /** The portal filter always hands on wrapped requests. */
  public boolean isWrapping() {
    return true;
  }
}
