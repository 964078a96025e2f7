// Stand-in for the portal host's portal response: encodes portal URLs with the parameters that
// the portal filter reads back.
package atg.portal.servlet;

import atg.core.net.URLUtils;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class PortalServletResponseImpl extends HttpServletResponseWrapper
  implements PortalServletResponse
{
  public PortalServletResponseImpl(HttpServletResponse pResponse) {
    super(pResponse);
  }

  static String append(String pURL, String pName, String pValue) {
    return pURL + (pURL.indexOf('?') < 0 ? '?' : '&') + pName + '=' + URLUtils.escape(pValue);
  }

  /** The URL with the context's page, display mode and device output. */
  static String portalURL(String pURL, PortalContext pContext) {
    String url = append(pURL, PortalServletFilter.PAGE_PARAMETER, pContext.getPage().getId());
    url = append(url, PortalServletFilter.DISPLAY_MODE_PARAMETER, pContext.getDisplayMode().getName());
    return append(url, PortalServletFilter.DEVICE_OUTPUT_PARAMETER, pContext.getDeviceOutput());
  }

  public String encodePortalURL(String pURL, PortalContext pContext) {
    return encodeURL(portalURL(pURL, pContext));
  }
}
