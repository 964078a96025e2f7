// Stand-in for the portal host's GearContext: a portal context with a gear and gear mode.
package atg.portal.servlet;

import atg.portal.framework.Gear;
import atg.portal.framework.GearMode;

public interface GearContext extends PortalContext {
  Gear getGear();

  GearMode getGearMode();
}
