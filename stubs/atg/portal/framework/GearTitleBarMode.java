// Stand-in for the portal host's GearTitleBarMode: one kind of title bar (title, pre or post).
package atg.portal.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class GearTitleBarMode {
  final String mName;
  final Map<String, DisplayMode> mDisplayModes = new LinkedHashMap<String, DisplayMode>();

  public GearTitleBarMode(String pName, DisplayMode... pDisplayModes) {
    mName = pName;
    for (DisplayMode mode : pDisplayModes)
      mDisplayModes.put(mode.getName(), mode);
  }

  public String getName() {
    return mName;
  }

  public DisplayMode getDisplayMode(String pName) {
    return mDisplayModes.get(pName);
  }
}
