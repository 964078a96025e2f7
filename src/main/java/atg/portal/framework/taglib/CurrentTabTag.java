package atg.portal.framework.taglib;

import atg.portal.framework.taglib.elwrap.RenderTabTagWrapper;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Renders its body only when the enclosing tab is the current page.
 */
public  class CurrentTabTag
  extends TagSupport
{
  public static String CLASS_VERSION =
      "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/CurrentTabTag.java#2 $$Change: 651448 $";

  /** Default constructor. */
  public CurrentTabTag()
  {} 

  /**
   * Includes the body if the parent render tab tag is the current page.
   */
  public int
  doStartTag()
  {
    // Only the immediate parent is examined, so this tag must sit directly inside a render tab
    // tag.
    Object o = getParent();
    if (o instanceof RenderTabTagWrapper) {
      // An expression-language wrapper is unwrapped so that the render tab tag inside it is
      // tested.
      o = ((RenderTabTagWrapper) o).getRenderTabTag();
    }
    if(o instanceof RenderTabTag)
    {
      RenderTabTag rtag = (RenderTabTag)o;
      if(rtag.isCurrentPage())
        return Tag.EVAL_BODY_INCLUDE;
    } 
    // The body is skipped when there is no render tab parent or when the tab is not the current
    // page.
    return Tag.SKIP_BODY;
  }
}
