// Stand-in for the portal host's DeviceOutputFactory: the device output of the portal request.
package atg.portal.framework;

import atg.portal.servlet.PortalServletRequest;
import javax.servlet.http.HttpServletRequest;

public class DeviceOutputFactory {
  static final DeviceOutputFactory sSingleton = new DeviceOutputFactory();

  public static DeviceOutputFactory getSingleton() {
    return sSingleton;
  }

  public String getDeviceOutputName(HttpServletRequest pRequest) {
    PortalServletRequest request = (PortalServletRequest)
      pRequest.getAttribute("atg.portal.servlet.portalservletrequest");
    return request == null ? null : request.getDeviceOutput();
  }
}
