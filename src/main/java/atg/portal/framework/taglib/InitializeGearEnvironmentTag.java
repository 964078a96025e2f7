package atg.portal.framework.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.EnvironmentException;
import atg.portal.framework.EnvironmentFactory;
import atg.portal.framework.GearEnvironment;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag class used to add a GearEnvironment as a page scope
 * variable on the current PageContext object.
 */

public class
InitializeGearEnvironmentTag
 extends TagSupport 
{
  //------------------------------
  /** @beaninfo description: Revision */
  static public String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/InitializeGearEnvironmentTag.java#2 $$Change: 651448 $";
  
  //------------------------------
  /**
   * A filename for resources specific to this class
   */
  final static String RESOURCE_BUNDLE_NAME = "atg.portal.framework.taglib.Resources";
  
  /**
   * Loaded once when the class is initialized. A missing bundle makes class initialization fail.
   */
  static ResourceBundle sResourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);

  //------------------------------
  String mId;

  //----------------------------------------

  public void
  setId(String pId)
  {
    mId = pId;
  }

  //----------------------------------------

  public String
  getId()
  {
    return mId;
  }

  //----------------------------------------
  /**
   * Creates a GearEnvironment object and sets it in the page context using
   * the id.
   * @return EVAL_BODY_INCLUDE if the GearEnvironment was created, otherwise
   * SKIP_BODY.
   */

  public int
  doStartTag()
  {
    try
    {
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
      // A new GearEnvironment is requested on every doStartTag().
      GearEnvironment env = EnvironmentFactory.getGearEnvironment(request,
                                                                  response);
                                                           
      // Stored in page scope under the "id" attribute, which is the name the NESTED variable
      // reads.
      pageContext.setAttribute(getId(), env);

      return EVAL_BODY_INCLUDE;
    }
    catch (EnvironmentException e)
    {
      // The failure is logged to the servlet context. The body is skipped, but the page continues.
      pageContext.getServletContext().
        log(ResourceUtils.getMsgResource("environmentException", RESOURCE_BUNDLE_NAME,
                                         sResourceBundle), e);
      return SKIP_BODY;
    }
  }

  //----------------------------------------
  /**
   * Resets this object back to the state it was when created.
   */
  public void release()
  {
    super.release();

    // The id is cleared so a reused instance cannot write to the previous attribute name.
    setId(null);
  }
}
