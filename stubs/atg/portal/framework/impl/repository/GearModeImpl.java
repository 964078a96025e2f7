// Stand-in for the portal host's GearModeImpl: the gear modes the portal defines, by name.
package atg.portal.framework.impl.repository;

import atg.portal.framework.GearMode;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GearModeImpl implements GearMode {
  static final Map<String, GearMode> sModes = new ConcurrentHashMap<String, GearMode>();
  final String mName;

  /** Defines a gear mode; valueOf finds it from then on. */
  public GearModeImpl(String pName) {
    mName = pName;
    sModes.put(pName, this);
  }

  public String getName() {
    return mName;
  }

  /** The gear mode of that name, or null for an unknown name. */
  public static GearMode valueOf(String pName) {
    return sModes.get(pName);
  }
}
