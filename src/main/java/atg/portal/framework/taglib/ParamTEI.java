/*
 * Translation-time rules for the param tag: it declares no scripting variables and rejects any use
 * of the tag that supplies neither a name nor a value.
 */
package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class ParamTEI extends TagExtraInfo {
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/ParamTEI.java#2 $$Change: 651448 $";

  public VariableInfo[] getVariableInfo(TagData pData) {
    return null;
  }

  /**
   * The tag is valid unless both name and value are missing
   **/
  public boolean isValid(TagData pData){
    boolean isValidFlag = true;
    // A tag with only a value passes this check, yet ParamTag then adds nothing, because it skips
    // any parameter whose name is null.
    if(pData.getAttribute("name") == null && pData.getAttribute("value") == null)
      isValidFlag = false;

    return isValidFlag;
  }
}
