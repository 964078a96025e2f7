// Stand-in for the portal host's GearRenderers: prepared gear renderers by gear id.
package atg.portal.framework.rendergear;

import java.util.HashMap;
import java.util.Map;

public class GearRenderers {
  final Map<String, GearRenderer> mRenderers = new HashMap<String, GearRenderer>();

  public void addGearRenderer(GearInvocation pInvocation) {
    mRenderers.put(pInvocation.mGear.getId(), pInvocation);
  }

  public GearRenderer getGearRenderer(String pGearId) {
    return mRenderers.get(pGearId);
  }
}
