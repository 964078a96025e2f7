// Stand-in for the portal host's DisplayMode: a named mode with its device outputs.
package atg.portal.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class DisplayMode {
  final String mName;
  final Map<String, DeviceOutput> mDeviceOutputs = new LinkedHashMap<String, DeviceOutput>();

  public DisplayMode(String pName, DeviceOutput... pDeviceOutputs) {
    mName = pName;
    for (DeviceOutput output : pDeviceOutputs)
      mDeviceOutputs.put(output.getName(), output);
  }

  public String getName() {
    return mName;
  }

  public boolean hasDeviceOutput(String pName) {
    return mDeviceOutputs.containsKey(pName);
  }

  public DeviceOutput getDeviceOutput(String pName) {
    return mDeviceOutputs.get(pName);
  }
}
