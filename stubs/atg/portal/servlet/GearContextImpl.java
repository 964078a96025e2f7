// Stand-in for the portal host's GearContextImpl: a copy of a gear context that a page may change.
package atg.portal.servlet;

import atg.portal.framework.Gear;
import atg.portal.framework.GearMode;

public class GearContextImpl extends PortalContextImpl implements GearContext {
  Gear mGear;
  GearMode mGearMode;

  public GearContextImpl(GearContext pContext) {
    super(pContext);
    mGear = pContext.getGear();
    mGearMode = pContext.getGearMode();
  }

  /** A gear context with no gear yet. */
  public GearContextImpl(PortalContext pContext) {
    super(pContext);
  }

  public Gear getGear() {
    return mGear;
  }

  public void setGear(Gear pGear) {
    mGear = pGear;
  }

  public GearMode getGearMode() {
    return mGearMode;
  }

  public void setGearMode(GearMode pGearMode) {
    mGearMode = pGearMode;
  }
}
