package atg.portal.framework.taglib;

import atg.portal.framework.Community;
import atg.portal.framework.CommunityTool;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.Tag;

/**
 * Description: CommunityIdCheck, base for check tags that test the user's
 * identity in a community.
 */
abstract class CommunityIdCheck
extends IdCheck
{
  public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/CommunityIdCheck.java#2 $$Change: 651448 $";

  /** Community Id to evaluate. */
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
   * @return int Tag.SKIP_BODY if the environment can't be initialized, else
   *         the result of the superclass evaluation.
   */
  public int
  doStartTag()
  {
    HttpServletRequest request =
      (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response =
      (HttpServletResponse)pageContext.getResponse();

    /* Initialize the environment if we don't have it. */
    if ((mEnvironment == null) &&
        (initializeEnvironment(request, response) == Tag.SKIP_BODY))
    {
      // When the environment cannot be initialized, the community lookup and the identity check
      // are skipped entirely.
      return Tag.SKIP_BODY;
    }
    // The environment is set up before the lookup because the fallback below reads from it.
    CommunityTool cTool = new CommunityTool(request, response);
    /* Use the given community id if there is one, else the current community */
    if ((mCommunityId != null) && (mCommunityId.length() > 0))
    {
      // An empty id is treated like a missing one and falls through to the current community.
      mCommunity = cTool.getCommunity(mCommunityId);
    }
    else
    {
      mCommunity = cTool.getCommunity();
    }

    /* If no community was found, fall back to the environment's community. */
    if (mCommunity == null)
    {
      // The environment's community is used only when neither lookup found one; it may still be
      // null, and then hasIdentity returns false.
      mCommunity = mEnvironment.getCommunity();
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
    mCommunity = null;
    mCommunityId = null;
  }
}
