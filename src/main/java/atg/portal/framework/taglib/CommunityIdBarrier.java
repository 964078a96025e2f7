package atg.portal.framework.taglib;

import atg.portal.framework.Community;
import atg.portal.framework.CommunityTool;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Description: CommunityIdBarrier, base for barrier tags that check the
 * user's identity in a community.
 */
abstract class CommunityIdBarrier
extends IdBarrier
{
  public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/CommunityIdBarrier.java#2 $$Change: 651448 $";

  /** Community ID to evaluate. */
  private String mCommunityId;
  /** Community to evaluate. */
  protected Community mCommunity;
  
  /**
   * Returns the id of the community to evaluate.
   * @return the community id.
   */
  public String
  getCommunity()
  {
    // Returns the id as set, which may be null or empty.
    return(mCommunityId);
  }

  /**
   * Sets the community Id.
   * @param pCommunityId the community id.
   */
  public void
  setCommunity(String pCommunityId)
  {
    mCommunityId = pCommunityId;
  }

  /**
   * Looks up the community and lets the superclass decide whether to render
   * the enclosed body area.
   * @return int the result of the superclass evaluation.
   */
  public int
  doStartTag()
  {
    HttpServletRequest request =
      (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response =
      (HttpServletResponse)pageContext.getResponse();

    // The community is looked up again on every start tag, so a reused instance never checks
    // against a stale community.
    CommunityTool cTool = new CommunityTool(request, response);
    /* Use the given community id if there is one, else the current community */
    if ((mCommunityId != null) && (mCommunityId.length() > 0))
    {
      // An empty id is treated like a missing one and falls through to the current community.
      mCommunity = cTool.getCommunity(mCommunityId);
    }
    else
    {
      // The lookup happens before super.doStartTag so that hasIdentity in the subclasses sees this
      // request's community, which may be null.
      mCommunity = cTool.getCommunity();
    }

    /* Let the superclass check the user's identity in the community */
    return  super.doStartTag();
  }

  /** 
   * Clean up state to allow reuse of tag instance 
   */
  public void
  release()
  {
    // Both fields are cleared so a pooled instance keeps nothing from its last page.
    super.release();
    mCommunityId = null;
    mCommunity = null;
  }
}
