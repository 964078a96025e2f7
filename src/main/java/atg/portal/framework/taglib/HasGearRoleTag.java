/*
 * Answers the inherited role check by asking the gear attached to the current request whether the
 * named role is held.
 */
package atg.portal.framework.taglib;

import atg.portal.framework.Gear;
import atg.portal.framework.RequestUtilities;

import javax.servlet.ServletRequest;

public class HasGearRoleTag extends HasRoleTag {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/HasGearRoleTag.java#2 $$Change: 651448 $";

  //-------------------------------------

  public HasGearRoleTag () {
  }

  protected boolean hasRole (String pRoleName) {
    ServletRequest request = pageContext.getRequest ();
    try {
      Gear gear = RequestUtilities.getGear (request);
      if (gear == null) {
        return false;
      }
      return gear.hasRole (pRoleName);
    } catch (atg.security.SecurityException e) {
      return false;
    }
  }

}
// of class
