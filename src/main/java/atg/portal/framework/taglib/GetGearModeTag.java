/*
 * Works out the gear mode for the current request and stores it as a page attribute under the
 * tag's id before the body runs. The paf_gm request parameter overrides the configured default.
 * When onlyForGear is set, it does so only if paf_gear_id matches that gear's id.
 */
package atg.portal.framework.taglib;

import atg.portal.framework.Gear;

import javax.servlet.jsp.tagext.TagSupport;

public class GetGearModeTag extends TagSupport {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/GetGearModeTag.java#2 $$Change: 651448 $";

  String mId;
  String mDefaultGearMode;
  Gear mOnlyForGear;

  public GetGearModeTag () {
  }

  public void setId (String pId) {
    mId = pId;
  }

  public String getId () {
    return mId;
  }

  public void setDefaultGearMode (String pDefaultGearMode) {
    mDefaultGearMode = pDefaultGearMode;
  }

  public String getDefaultGearMode () {
    return mDefaultGearMode;
  }

  public void setOnlyForGear (Gear pOnlyForGear) {
    mOnlyForGear = pOnlyForGear;
  }

  public Gear getOnlyForGear () {
    return mOnlyForGear;
  }

  public int doStartTag () {
    String gearMode = getDefaultGearMode ();
    String gearModeParam =
        pageContext.getRequest ().getParameter
        ("paf_gm");
    if (gearModeParam != null) {
      Gear gear = getOnlyForGear ();
      if (gear != null) {
        String gearId =
            pageContext.getRequest ().getParameter
            ("paf_gear_id");
        // A missing paf_gear_id, or one naming another gear, keeps the default; e.g. onlyForGear
        // id "7" with paf_gear_id "9" leaves defaultGearMode in place.
        if (gearId != null && gearId.equals (gear.getId ())) {
          gearMode = gearModeParam;
        }
      } else {
        gearMode = gearModeParam;
      }
    }
    // The two-argument setAttribute stores the mode in page scope.
    pageContext.setAttribute (getId (), gearMode);

    return EVAL_BODY_INCLUDE;
  }

  public void release () {
    super.release ();
    setId (null);
    setDefaultGearMode (null);
    setOnlyForGear (null);
  }
}
