// Stand-in for the portal host's Layout: a page's layout, with a display mode each.
package atg.portal.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class Layout {
  final String mId;
  final String mServletContext;
  final Map<String, DisplayMode> mDisplayModes = new LinkedHashMap<String, DisplayMode>();

  public Layout(String pId, String pServletContext, DisplayMode... pDisplayModes) {
    mId = pId;
    mServletContext = pServletContext;
    for (DisplayMode mode : pDisplayModes)
      mDisplayModes.put(mode.getName(), mode);
  }

  public String getId() {
    return mId;
  }

  public String getServletContext() {
    return mServletContext;
  }

  public boolean hasDisplayMode(String pName) {
    return mDisplayModes.containsKey(pName);
  }

  public DisplayMode getDisplayMode(String pName) {
    return mDisplayModes.get(pName);
  }
}
