package atg.portal.framework.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * TagExtraInfo for the InitializeGearEnvironmentTag tag.
 */
public class
InitializeGearEnvironmentTEI
  extends TagExtraInfo
{
  //------------------------------
  /** @beaninfo description: Revision */
  static public String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/InitializeGearEnvironmentTEI.java#2 $$Change: 651448 $";

  //----------------------------------------
  /**
   * Gets information on the variable exposed by the InitializeGearEnvironmentTag tag.
   * @return the VariableInfo instance which contains the type and scope of the new variable
   */  
  public VariableInfo[]
  getVariableInfo(TagData pTagData)
  {
    // NESTED scope makes the GearEnvironment variable visible only inside the tag body, under the
    // "id" name.
    return new VariableInfo[]
    {
      new VariableInfo(pTagData.getId(),
                       "atg.portal.framework.GearEnvironment",
                       true,
                       VariableInfo.NESTED)
    };
  }  
}
