// Stand-in for the portal host's GearTitleBarDefinition: a community's gear title bars.
package atg.portal.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class GearTitleBarDefinition {
  final String mServletContext;
  final Map<String, GearTitleBarMode> mModes = new LinkedHashMap<String, GearTitleBarMode>();

  public GearTitleBarDefinition(String pServletContext, GearTitleBarMode... pModes) {
    mServletContext = pServletContext;
    for (GearTitleBarMode mode : pModes)
      mModes.put(mode.getName(), mode);
  }

  public String getServletContext() {
    return mServletContext;
  }

  public GearTitleBarMode getGearTitleBarMode(String pName) {
    return mModes.get(pName);
  }
}
