package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * Description: CommunityRoleCategoriesTEI, defines the scripting variable of
 * the CommunityRoleCategoriesTag.
 */
public class CommunityRoleCategoriesTEI
extends TagExtraInfo
{
  public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/CommunityRoleCategoriesTEI.java#2 $$Change: 651448 $";

  /**
   * Retrieves the variable information for the CommunityRoleCategoriesTag tag.
   * @param data the TagData supplying the variable id.
   * @return the VariableInfo[] describing the storage for the variables
   *           made available by this tag
   */
  public VariableInfo[] getVariableInfo(TagData data)
  {
    /* Create the VariableInfo array */
    VariableInfo vi[] =
      { new VariableInfo(
          data.getId(), "java.util.Set", true, VariableInfo.AT_BEGIN) };

    // The variable is named by the id attribute, declared as a new java.util.Set and visible from
    // the start tag on, matching what the tag stores.
    return vi;
  }

}
