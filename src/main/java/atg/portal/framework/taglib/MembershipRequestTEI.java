package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

  //--------------------------------------------------------------------------------------------
  /**
   * Provides the required variable info that describes the "id" attribute of
   * the MembershipRequestTag.
   */

public class
MembershipRequestTEI
  extends TagExtraInfo
{
  //------------------------------
  /** @beaninfo description: Revision */
  static public String CLASS_VERSION =
   "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/MembershipRequestTEI.java#2 $$Change: 651448 $";

  //----------------------------------------
  /**
   * Provides a single VariableInfo object whose name is from the given "id"
   * attribute of the associated tag, whose type is
   * atg.portal.framework.taglib.MembershipRequestTag, is NESTED scope, and
   * is a NEW_VARIABLE.  This allows the JSP container to infer the variable's
   * name, scope, and type.
   */

  public VariableInfo[]
  getVariableInfo(TagData pData)
  {
    // NESTED scope makes the variable visible only inside the tag body. Its type is the tag class
    // itself, named by the "id" attribute.
    return new VariableInfo[]
    {
      new VariableInfo(pData.getId(),
                       "atg.portal.framework.taglib.MembershipRequestTag",
                       true,
                       VariableInfo.NESTED)
    };
  }
}
