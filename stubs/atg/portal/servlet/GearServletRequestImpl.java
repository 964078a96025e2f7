// Stand-in for the portal host's GearServletRequestImpl: a portal request for one gear.
package atg.portal.servlet;

import atg.portal.framework.Gear;
import atg.portal.framework.GearMode;
import javax.servlet.http.HttpServletRequest;

public class GearServletRequestImpl extends PortalServletRequestImpl implements GearServletRequest {
  Gear mGear;
  GearMode mGearMode;

  public GearServletRequestImpl(HttpServletRequest pRequest, PortalContext pPortalContext) {
    super(pRequest, pPortalContext.getPage(), pPortalContext.getDisplayMode(),
          pPortalContext.getDeviceOutput());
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

  /** Makes this the request of the gear in the gear mode, with the response, for the pages it reaches. */
  public void setUp(Gear pGear, GearMode pGearMode, GearServletResponse pResponse) {
    setGear(pGear);
    setGearMode(pGearMode);
    setGearServletRequest(this);
    setGearServletResponse(pResponse);
  }

  /** Makes the request a gear request (or, with null, no longer one) for the pages it reaches. */
  public void setGearServletRequest(GearServletRequest pRequest) {
    setOrRemoveAttribute("atg.portal.servlet.gearservletrequest", pRequest);
  }

  public void setGearServletResponse(GearServletResponse pResponse) {
    setOrRemoveAttribute("atg.portal.servlet.gearservletresponse", pResponse);
  }

  void setOrRemoveAttribute(String pName, Object pValue) {
    if (pValue == null)
      removeAttribute(pName);
    else
      setAttribute(pName, pValue);
  }
}
