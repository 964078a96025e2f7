// Stand-in for the portal host's DeviceOutput: the page that renders for one device.
package atg.portal.framework;

public class DeviceOutput {
  final String mName;
  final String mURL;

  public DeviceOutput(String pName, String pURL) {
    mName = pName;
    mURL = pURL;
  }

  public String getName() {
    return mName;
  }

  public String getURL() {
    return mURL;
  }
}
