package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 *
 * TEI implementation for &lt;handleAlertConfig&gt; tag
 *
 */
public class HandleAlertConfigTEI extends TagExtraInfo {
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/HandleAlertConfigTEI.java#2 $$Change: 651448 $";

  /**
   * NESTED: the variable exists only inside the tag body.
   * Exposes the tag instance so the body can read success and errorMessage.
   */
  public VariableInfo[] getVariableInfo (TagData pData) {
    return new VariableInfo[]{
                 new VariableInfo (
                   pData.getId (),
                   "atg.portal.framework.taglib.HandleAlertConfigTag",
                   true, VariableInfo.NESTED)
    };
  }
}
// of class
