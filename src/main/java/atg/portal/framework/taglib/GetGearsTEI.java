package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 *
 * &lt;bean:getGears&gt; tag extra info
 *
 */
public class GetGearsTEI extends TagExtraInfo {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/GetGearsTEI.java#2 $$Change: 651448 $";

  /**
   * Return information about the scripting variables that
   * are created by the &lt;bean:getGears&gt; tag.
   * Exposes the tag instance itself so the body can read its gears and region.
   */
  public VariableInfo[] getVariableInfo (TagData pData) {
    // Type is GetGearsTag and NESTED, so the variable exists only inside the body.
    return new VariableInfo[]{
                 new VariableInfo (
                   pData.getId (),
                   "atg.portal.framework.taglib.GetGearsTag",
                   true, VariableInfo.NESTED)
    };
  }
}
// of class
