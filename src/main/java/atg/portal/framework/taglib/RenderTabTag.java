package atg.portal.framework.taglib;

import atg.portal.framework.Page;
import atg.portal.servlet.PortalServletRequest;

import javax.servlet.jsp.tagext.TagSupport;

/** Tab tag.
 * 
 */
public class RenderTabTag extends TagSupport {

  public static String CLASS_VERSION = "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/RenderTabTag.java#2 $$Change: 651448 $";

  //-------------------------------------
  // member variables
  //-------------------------------------
  
  /** 
   * The page represented by our tab 
   */
  private Page mPage;        

  /**
   * Set if this is a current tab
   */
  private boolean mCurrentPage;  
  
  /**
   * The page that should be represented by our tab.
   * 
   * @param pPage
   */
  public void setPage(Page pPage) {
    mPage = pPage;
  }  

  public Page getPage() {
    return mPage;
  }

  /**
   * Set if this is the current tab.
   * 
   * @param pCurrentPage
   */
  public void setCurrentPage(boolean pCurrentPage) {
    mCurrentPage = pCurrentPage;
  }
  
  public boolean isCurrentPage() {
    return mCurrentPage;
  }
  
  /**
   * Set the currentPage property depending on whether our tab is
   * the page currently being rendered.
   */
  public int doStartTag() {
    // Without a page the body is skipped and currentPage keeps its previous value.
    if (getPage() == null) {
      return SKIP_BODY;
    }

    // Determine the current page from the PortalServletRequest
    PortalServletRequest portalRequest = (PortalServletRequest) 
      pageContext.getRequest().getAttribute("atg.portal.servlet.portalservletrequest");      
    // The request must carry the portal servlet request attribute, with a page set on it.
    Page currentlyRenderingPage = portalRequest.getPage(); 

    // If our ids match, then we determine equality by checking 
    // the personalized page check on the tab
    if (getPage().getId().equals(currentlyRenderingPage.getId())) {
      // Equal ids are not enough. Both pages must also agree on being personalized, so a
      // personalized page and a shared page with the same id count as different tabs.
      if (((getPage().isPersonalizedPage()) && (currentlyRenderingPage.isPersonalizedPage())) ||
          ((!getPage().isPersonalizedPage() && (!currentlyRenderingPage.isPersonalizedPage())))) {
        setCurrentPage(true);
      } else {
        setCurrentPage(false);
      }
    } else {
      setCurrentPage(false);
    }

    // The body is evaluated so it can read currentPage, which was set just above.
    return EVAL_BODY_INCLUDE;
  }
  
  /**
   * Release all allocated resources.
   */
  public void release() {
    super.release();
    setPage(null);
    setCurrentPage(false);
  }
  
}
