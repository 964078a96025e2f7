// Stand-in for the portal host's GearEnvironment: the environment of a gear request.
package atg.portal.framework;

import atg.portal.servlet.GearServletRequest;

public class GearEnvironment extends Environment {
  public GearEnvironment(GearServletRequest pRequest) {
    super(pRequest);
  }

  public Gear getGear() {
    return ((GearServletRequest) mRequest).getGear();
  }

  public void setGearInstanceParameter(String pName, String pValue) {
    getGear().setGearInstanceParameter(pName, pValue);
  }
}
