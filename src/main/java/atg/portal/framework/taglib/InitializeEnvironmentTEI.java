package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

//--------------------------------------------------------------------------------------------
  /**
   * Provides the required variable info that describes the "id" attribute of
   * the InitializeEnvironmentTag.
   */

public class
InitializeEnvironmentTEI
  extends TagExtraInfo
{
  //------------------------------
  /** @beaninfo description: Revision */
  static public String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/InitializeEnvironmentTEI.java#2 $$Change: 651448 $";

  /**
   * Provides a single VariableInfo object whose name is from the given "id"
   * attribute of the associated tag, whose type is
   * atg.portal.framework.Environment, is NESTED scope, and is a NEW_VARIABLE.
   * This allows the JSP container to infer the variable's name, scope, and
   * type.
   */

  public VariableInfo[]
  getVariableInfo(TagData pData)
  {
    // NESTED scope makes the Environment variable visible only between the start and end tags.
    return new VariableInfo[]
    {
      new VariableInfo(pData.getId(),
                       "atg.portal.framework.Environment",
                       true,
                       VariableInfo.NESTED)
    };
  }
}
