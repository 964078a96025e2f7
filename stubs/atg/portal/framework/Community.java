// Stand-in for the portal host's Community: its pages, its gear title bar and the standing of
// the current user, read from community roles named <communityId>-<role>.
package atg.portal.framework;

import java.util.Arrays;
import java.util.List;

public class Community {
  final String mId;
  final String mName;
  final GearTitleBarDefinition mGearTitleBarDefinition;
  final List<Page> mPages;
  Portal mPortal;

  public Community(String pId, String pName, GearTitleBarDefinition pGearTitleBarDefinition,
                   Page... pPages) {
    mId = pId;
    mName = pName;
    mGearTitleBarDefinition = pGearTitleBarDefinition;
    mPages = Arrays.asList(pPages);
    for (Page page : pPages)
      page.mCommunity = this;
  }

  public String getId() {
    return mId;
  }

  public String getName() {
    return mName;
  }

  public Portal getPortal() {
    return mPortal;
  }

  public List<Page> getPages() {
    return mPages;
  }

  /** The page of that id, or else the community's first page. */
  public Page getPage(String pId) {
    for (Page page : mPages)
      if (page.getId().equals(pId))
        return page;
    return mPages.get(0);
  }

  public GearTitleBarDefinition getGearTitleBarDefinition() {
    return mGearTitleBarDefinition;
  }

  public boolean hasRole(String pRole) {
    return RoleUtilities.currentUserHasRole(mId + "-" + pRole);
  }

  /** Leaders are members too. */
  public boolean isMember(Environment pEnvironment) {
    return hasRole("member") || hasRole("leader");
  }

  public boolean isLeader(Environment pEnvironment) {
    return hasRole("leader");
  }

  public boolean isGuest(Environment pEnvironment) {
    return hasRole("guest");
  }
}
