package atg.portal.framework.taglib;

import atg.core.util.ResourceUtils;
import atg.portal.framework.Gear;
import atg.portal.framework.rendergear.GearRenderer;
import atg.portal.framework.rendergear.GearRenderers;
import atg.servlet.ServletUtil;
import atg.servlet.jsp.ContainerJspException;

import java.io.IOException;
import java.util.ResourceBundle;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/** Render the specified gear using its prepared renderer.
 *
 */
public class RenderPreparedGearTag extends TagSupport {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/RenderPreparedGearTag.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables
  //-------------------------------------
  
  // Localization constants
  static final String RESOURCE_BUNDLE_NAME =
    "atg.portal.framework.taglib.Resources";
  static ResourceBundle sResourceBundle =
    ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME);  
  
  /** The gear with the relevant id for which to find a renderer. */
  Gear mGear;
  public void setGear(Gear pGear) {
    mGear = pGear;
  }
  public Gear getGear() {
    return mGear;
  }

  /**
   * Standard GearRenderers family that we'll use for our tags.
   */
  GearRenderers mGearRenderers;
  
  /**
   * Set the GearRenderers we will look through to render the
   * specified gear contents.
   */
  public void setGearRenderers(GearRenderers pGearRenderers) {
    mGearRenderers = pGearRenderers;
  }
  public GearRenderers getGearRenderers() {
    return mGearRenderers;
  }
  
  /**
   * Render the gear represented by our gear object.
   */
  public int doStartTag() throws JspException {
    try {
      if (getGear() != null) {
        // Renderers are looked up by gear id, so mGearRenderers must be set whenever a gear is
        // given. A gear with no prepared renderer produces no output and no log.
        GearRenderer gearRenderer = mGearRenderers.getGearRenderer(getGear().getId());

        if (gearRenderer != null) {
          try {
            gearRenderer.renderContents(pageContext.getRequest(), pageContext.getResponse());
          } catch (IOException ioe) {
            // IO failures during rendering go to ServletUtil for handling instead of the catch
            // below.
            ServletUtil.handleJspTagIOException(ioe);
          }
        } 
      } else {
        pageContext.getServletContext().log
          (ResourceUtils.getMsgResource("nullGear", RESOURCE_BUNDLE_NAME, sResourceBundle));
      }

      return SKIP_BODY;
    } catch (Throwable t) {
      // Every failure, including errors, reaches the page as a ContainerJspException.
      throw new ContainerJspException(t);
    }
  }

  /**
   * Release all allocated resources.
   */
  public void release() {
    super.release();
    setGear(null);
    setGearRenderers(null);
  }
  
}
