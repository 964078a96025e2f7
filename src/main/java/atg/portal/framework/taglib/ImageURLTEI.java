package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

//--------------------------------------------------------------------------------------------
  /**
   * Provides the required variable info that describes the "id" attribute of
   * the ImageURLTag.
   */

public class
ImageURLTEI
  extends TagExtraInfo
{
  //------------------------------
  /** @beaninfo description: Revision */
  static public String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/ImageURLTEI.java#2 $$Change: 651448 $";

  //----------------------------------------
  /**
   * Provides a single VariableInfo object whose name is from the given
   * "id" attribute of the associated tag (used to retrieve the image URL),
   * whose type is String, is AT_BEGIN scope, and is a NEW_VARIABLE.  This
   * allows the JSP container to infer the variable's name, scope, and type.
   */

  public VariableInfo[]
  getVariableInfo(TagData pData)
  {
    // The name comes only from the "id" attribute. Declared is true and scope is AT_BEGIN, so the
    // String is visible from the start tag to the end of the page.
    // Without an id the URL is printed, and there is no variable to declare.
    if (pData.getId() == null)
      return null;
    return new VariableInfo[]
    {
      new VariableInfo(pData.getId(),
                       "java.lang.String",
                       true,
                       VariableInfo.AT_BEGIN)
    };
  }
}
