package atg.portal.framework.taglib;

import atg.portal.framework.taglib.elwrap.RenderTabTagWrapper;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Description: This tag is used to check if the enclosing tab *IS NOT* the
 * current page.  If so, then the body inside this tag will be 
 * rendered. Otherwise the body is not rendered.
 *
 */

public  class DefaultTabTag
  extends TagSupport
{
  public static String CLASS_VERSION =
      "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/DefaultTabTag.java#2 $$Change: 651448 $";

  /** Default constructor. */
  public DefaultTabTag()
  {} 
  
  /**
   * Overrides doStartTag and does the following :
   *  1) Checks if the enclosing tab is the current page.
   *  2) If not, render the body.
   */
  public int
  doStartTag()
  {
    // The body is skipped by default, so with no render tab parent this tag shows nothing, just as
    // CurrentTabTag does.
    int rc = Tag.SKIP_BODY;
    Object o = getParent();
    
    // An expression-language wrapper is unwrapped so that the render tab tag inside it is tested.
    if (o instanceof RenderTabTagWrapper) {
    	o = ((RenderTabTagWrapper) o).getRenderTabTag();
    }
    
    if(o instanceof RenderTabTag)
    {
      RenderTabTag rtag = (RenderTabTag)o;
      // The body is rendered only when the enclosing tab is not the current page.
      if(rtag.isCurrentPage()){
         rc = Tag.SKIP_BODY;           	
      }  
      else 
      	 return Tag.EVAL_BODY_INCLUDE;
    } 
    return rc;
  }
}
