/*
 * Checks the named role against the community attached to the current request, overriding the
 * inherited role check.
 */
package atg.portal.framework.taglib;

import atg.portal.framework.Community;
import atg.portal.framework.RequestUtilities;

import javax.servlet.ServletRequest;

public class HasCommunityRoleTag extends HasRoleTag {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/HasCommunityRoleTag.java#2 $$Change: 651448 $";

  //-------------------------------------

  public HasCommunityRoleTag () {
  }

  protected boolean hasRole (String pRoleName) {
    ServletRequest request = pageContext.getRequest ();
    try {
      Community community = RequestUtilities.getCommunity (request);
      if (community == null) {
        return false;
      }
      if (community.hasRole (pRoleName)) {
        return true;
      }
      // A portal administrator passes any community role check, even without the named role.
      return community.getPortal ().isPortalAdministrator ();
    } catch (atg.security.SecurityException e) {
      return false;
    }
  }

}
// of class
