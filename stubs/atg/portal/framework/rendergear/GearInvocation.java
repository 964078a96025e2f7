// Stand-in for the portal host's GearInvocation: renders a gear's page for its gear mode,
// display mode and device output, with the gear request and response from the factories.
package atg.portal.framework.rendergear;

import atg.portal.framework.Gear;
import atg.portal.framework.impl.repository.GearModeImpl;
import atg.portal.servlet.GearServletRequestFactory;
import atg.portal.servlet.GearServletRequestImpl;
import atg.portal.servlet.GearServletResponseFactory;
import atg.portal.servlet.GearServletResponseImpl;
import atg.portal.servlet.PortalServletRequest;
import java.io.IOException;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GearInvocation implements GearRenderer {
  final Gear mGear;
  final String mDeviceOutput;
  final String mDisplayMode;
  final String mGearMode;
  final ServletContext mServletContext;
  final GearServletRequestFactory mRequestFactory;
  final GearServletResponseFactory mResponseFactory;
  final boolean mWrapping;
  final String mGearIdParameterName;
  final String mGearModeParameterName;
  final boolean mInitD5StyleAttributes;

  /** The region name, request, response and the flag after them are not used by the stand-in. */
  public GearInvocation(Gear pGear, String pDeviceOutput, String pDisplayMode, String pGearMode,
                        String pRegionName, ServletContext pServletContext,
                        ServletRequest pRequest, ServletResponse pResponse, boolean pFlag,
                        GearServletRequestFactory pRequestFactory,
                        GearServletResponseFactory pResponseFactory, boolean pWrapping,
                        String pGearIdParameterName, String pGearModeParameterName,
                        boolean pInitD5StyleAttributes) {
    mGear = pGear;
    mDeviceOutput = pDeviceOutput;
    mDisplayMode = pDisplayMode;
    mGearMode = pGearMode;
    mServletContext = pServletContext;
    mRequestFactory = pRequestFactory;
    mResponseFactory = pResponseFactory;
    mWrapping = pWrapping;
    mGearIdParameterName = pGearIdParameterName;
    mGearModeParameterName = pGearModeParameterName;
    mInitD5StyleAttributes = pInitD5StyleAttributes;
  }

  /**
   * The gear mode given, else the request's (when the request names this gear), else "content";
   * the display mode and device output given, else the request's.
   */
  public void renderContents(ServletRequest pRequest, ServletResponse pResponse)
    throws ServletException, IOException
  {
    HttpServletRequest request = (HttpServletRequest) pRequest;
    HttpServletResponse response = (HttpServletResponse) pResponse;
    PortalServletRequest portalRequest = (PortalServletRequest)
      request.getAttribute("atg.portal.servlet.portalservletrequest");
    String gearMode = mGearMode;
    if (gearMode == null && mGear.getId().equals(request.getParameter(mGearIdParameterName)))
      gearMode = request.getParameter(mGearModeParameterName);
    if (gearMode == null)
      gearMode = "content";
    String displayMode = mDisplayMode != null ? mDisplayMode : portalRequest.getDisplayMode().getName();
    String deviceOutput = mDeviceOutput != null ? mDeviceOutput : portalRequest.getDeviceOutput();
    String url = mGear.getURL(gearMode, displayMode, deviceOutput);
    if (url == null)
      return;

    GearServletRequestImpl gearRequest = (GearServletRequestImpl)
      mRequestFactory.createGearServletRequest(request, response);
    GearServletResponseImpl gearResponse = (GearServletResponseImpl)
      mResponseFactory.createGearServletResponse(request, response);
    gearRequest.setUp(mGear, GearModeImpl.valueOf(gearMode), gearResponse);
    gearResponse.setQueryParameter(mGearIdParameterName, mGear.getId());
    gearResponse.setQueryParameter(mGearModeParameterName, gearMode);
    if (mInitD5StyleAttributes) {
      request.setAttribute("atg.paf.Gear", mGear.getId());
      request.setAttribute("atg.paf.GearMode", gearMode);
    }
    try {
      mServletContext.getRequestDispatcher(url).include(mWrapping ? gearRequest : request,
                                                        mWrapping ? gearResponse : response);
    } finally {
      if (mInitD5StyleAttributes) {
        request.removeAttribute("atg.paf.Gear");
        request.removeAttribute("atg.paf.GearMode");
      }
      gearRequest.setGearServletRequest(null);
      gearRequest.setGearServletResponse(null);
    }
  }
}
