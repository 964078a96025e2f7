package atg.portal.framework.taglib;

import atg.portal.servlet.PortalContext;
import atg.portal.servlet.PortalServletRequest;
import atg.servlet.ServletUtil;
import atg.servlet.jsp.ContainerJspException;

import java.io.IOException;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

//-------------------------------------------------------------------------------------
  /**
   * Includes the page selected by the given PortalContext, using the
   * RequestDispatcher of the request's PortalServletRequest.
   */

public class
IncludeTag
  implements Tag
{
  //------------------------------
  /** @beaninfo description: Revision */
  static public String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/IncludeTag.java#2 $$Change: 651448 $";

  /**
   * Implements Tag directly, so the parent and page context are kept here instead of inherited
   * from TagSupport.
   */
  Tag mParent;
  PageContext mPageContext;
  PortalContext mContext;

  //--------------------------------------------------

  public void
  setParent(Tag pParent)
  {
    mParent = pParent;
  }

  //----------------------------------------

  public Tag
  getParent()
  { 
    return mParent;
  }

  //----------------------------------------

  public void
  setPageContext(PageContext pPageContext)
  {
    mPageContext = pPageContext;
  }

  //----------------------------------------

  public PageContext
  getPageContext()
  {
    return mPageContext;
  }

  //----------------------------------------
  /**
   * Sets the PortalContext to use while preparing the RequestDispatcher for
   * the included page.  Required.
   */

  public void
  setContext(PortalContext pContext)
  {
    mContext = pContext;
  }

  //----------------------------------------
  /**
   * Returns the PortalContext which was set via setContext().
   */

  public PortalContext
  getContext()
  {
    return mContext;
  }

  //--------------------------------------------------
  /**
   * Simply returns Tag.EVAL_BODY_INCLUDE.
   *
   * @return int returns an integer that tells the jsp container it should
   * process the body.
   */

  public int
  doStartTag() throws JspException
  {
    // The body always runs first. The include itself happens in doEndTag().
    return EVAL_BODY_INCLUDE;
  }

  /**
   * Call if needed to release resources.
   */

  public void
  release()
  {
    // Clears every held reference so a reused instance keeps nothing from the previous page.
    setPageContext(null);
    setParent(null);
    setContext(null);
  }

  //----------------------------------------
  /**
   * Includes the page for the PortalContext, then lets the rest of the page
   * be evaluated.
   */

  public int
  doEndTag()
    throws JspException
  {
    try
    {
      ServletRequest request = getPageContext().getRequest();
      ServletResponse response = getPageContext().getResponse();
      // The PortalServletRequest must be stored under this attribute, or the cast or the call
      // below fails.
      PortalServletRequest portalServletRequest = (PortalServletRequest)
        request.getAttribute("atg.portal.servlet.portalservletrequest");
      
      if (ServletUtil.isWebSphere() || ServletUtil.isGenericJ2EEServer())
      {
        // On these servers, output written so far is flushed so it appears before the included
        // content.
        getPageContext().getOut().flush();
      }

      RequestDispatcher requestDispatcher = portalServletRequest.
        getRequestDispatcher(getContext());
      
      // No dispatcher for the context means nothing is included, and the page still continues.
      if (requestDispatcher == null) {
        return EVAL_PAGE;}
      
      requestDispatcher.include(request, response);

      return EVAL_PAGE;
    }
    catch (ServletException se)
    {
      // Wrapped in ContainerJspException so the original exception reaches the container.
      throw new ContainerJspException(se);
    }
    catch (IOException ioe)
    {
      throw new ContainerJspException(ioe);
    }
  }
}
