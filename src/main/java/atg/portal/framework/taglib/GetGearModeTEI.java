/*
 * Tells the JSP container about the variable that the gear-mode tag creates: one String whose name
 * comes from the tag's id attribute.
 */
package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class GetGearModeTEI extends TagExtraInfo {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/GetGearModeTEI.java#2 $$Change: 651448 $";

  public VariableInfo[] getVariableInfo (TagData pData) {
    // NESTED makes the variable visible only inside the tag body, and true marks it as newly
    // declared.
    return new VariableInfo[]{
                 new VariableInfo (
                   pData.getId (),
                   "String",
                   true,
                   VariableInfo.NESTED)
    };
  }
}
