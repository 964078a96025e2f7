/*
 * Tells the JSP translator about the scripting variable that PrepareGearRenderersTag exposes under
 * the name given in its id attribute.
 */
package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class PrepareGearRenderersTEI extends TagExtraInfo {

  //---------------------------------------------------------------------------
  // statics
  //---------------------------------------------------------------------------
  /**
   * class version string
   **/
  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/PrepareGearRenderersTEI.java#2 $$Change: 651448 $";

  //---------------------------------------------------------------------------
  // methods
  //---------------------------------------------------------------------------


  public VariableInfo[] getVariableInfo(TagData pData){
    // The variable is declared new (true) and NESTED, so it exists only between the start and end
    // tags. doStartTag binds the tag itself under the same id, which this declaration types as
    // PrepareGearRenderersTag.
    return new VariableInfo[]{ new VariableInfo(pData.getId(),
        "atg.portal.framework.taglib.PrepareGearRenderersTag",
        true,
        VariableInfo.NESTED )};
  }

}
