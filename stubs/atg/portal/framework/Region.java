// Stand-in for the portal host's Region: a named place of a page, holding gears.
package atg.portal.framework;

public class Region {
  final String mName;
  final Gear[] mGears;

  public Region(String pName, Gear... pGears) {
    mName = pName;
    mGears = pGears;
  }

  public String getName() {
    return mName;
  }

  public Gear[] getGears() {
    return mGears;
  }
}
