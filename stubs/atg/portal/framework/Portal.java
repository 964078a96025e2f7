// Stand-in for the portal host's Portal: communities, community roles, supported locales, the
// login and access-denied pages, and the portal-wide administrator role.
package atg.portal.framework;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Portal {
  final String mLoginURI;
  final String mAccessDeniedURI;
  final String mAdministratorRole;
  final RelativeRoleManager mCommunityRoleManager;
  final List<Locale> mSupportedLocales;
  final List<Community> mCommunities;

  public Portal(String pLoginURI, String pAccessDeniedURI, String pAdministratorRole,
                RelativeRoleManager pCommunityRoleManager, List<Locale> pSupportedLocales,
                Community... pCommunities) {
    mLoginURI = pLoginURI;
    mAccessDeniedURI = pAccessDeniedURI;
    mAdministratorRole = pAdministratorRole;
    mCommunityRoleManager = pCommunityRoleManager;
    mSupportedLocales = pSupportedLocales;
    mCommunities = Arrays.asList(pCommunities);
    for (Community community : pCommunities)
      community.mPortal = this;
  }

  public String getLoginURI() {
    return mLoginURI;
  }

  public String getAccessDeniedURI() {
    return mAccessDeniedURI;
  }

  public RelativeRoleManager getCommunityRoleManager() {
    return mCommunityRoleManager;
  }

  public List<Locale> getSupportedLocales() {
    return mSupportedLocales;
  }

  public List<Community> getCommunities() {
    return mCommunities;
  }

  /** The community of that id, or null. */
  public Community getCommunity(String pId) {
    for (Community community : mCommunities)
      if (community.getId().equals(pId))
        return community;
    return null;
  }

  public boolean isPortalAdministrator() {
    return RoleUtilities.currentUserHasRole(mAdministratorRole);
  }
}
