// Stand-in for the portal host's Page: a community page with its layout and regions.
package atg.portal.framework;

import java.util.LinkedHashMap;
import java.util.Map;

public class Page {
  final String mId;
  final String mName;
  final Layout mLayout;
  final Map<String, Region> mRegions = new LinkedHashMap<String, Region>();
  Community mCommunity;

  public Page(String pId, String pName, Layout pLayout, Region... pRegions) {
    mId = pId;
    mName = pName;
    mLayout = pLayout;
    for (Region region : pRegions)
      mRegions.put(region.getName(), region);
  }

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  public Community getCommunity() {
    return mCommunity;
  }

  public Layout getLayout() {
    return mLayout;
  }

  public Region getRegion(String pName) {
    return mRegions.get(pName);
  }

  /** The gear of that id in one of the page's regions, or null. */
  public Gear getGear(String pId) {
    for (Region region : mRegions.values())
      for (Gear gear : region.getGears())
        if (gear.getId().equals(pId))
          return gear;
    return null;
  }

  /** The demo portal's pages are all community pages; none is a user's personalized copy. */
  public boolean isPersonalizedPage() {
    return false;
  }
}
