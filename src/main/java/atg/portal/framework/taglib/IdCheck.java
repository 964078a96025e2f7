package atg.portal.framework.taglib;

import atg.portal.framework.Environment;
import atg.portal.framework.EnvironmentException;
import atg.portal.framework.EnvironmentFactory;
import atg.portal.framework.Utilities;
import atg.userprofiling.Profile;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

  //---------------------------------------------------------------------------
  /**
   * Base class for tags that evaluate their body only when the current user
   * is logged in and passes hasIdentity().
   */

abstract class
IdCheck
  extends TagSupport
{
  //------------------------------
  /** @beaninfo description: Revision */
  static public String CLASS_VERSION =
   "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/IdCheck.java#2 $$Change: 651448 $";

  private boolean mHasIdentity;
  protected Environment mEnvironment;
  /**
   * True until an Environment has been obtained. After that, lookups are skipped until release()
   * sets it back.
   */
  private boolean mEnvironmentNeedsToBeInitialized = true;
  
  //----------------------------------------
  /**
   * Returns whether this user should pass the barrier and enter the body.
   */

  abstract protected boolean
  hasIdentity();

  //----------------------------------------
  /**
   * Initializes the environment.
   * @param pRequest Current Servlet Request.
   * @param pResponse Current Servlet Response.
   * @return EVAL_BODY_INCLUDE if the Environment was obtained, otherwise
   * SKIP_BODY after sending a 500 error.
   */

  protected int
  initializeEnvironment(HttpServletRequest pRequest, HttpServletResponse pResponse)
  {
    // Cleared first, so a failed lookup leaves null rather than an earlier Environment.
    mEnvironment = null;

    try
    {
      mEnvironment = EnvironmentFactory.getEnvironment(pRequest, pResponse);

      return EVAL_BODY_INCLUDE;
    }

    catch (EnvironmentException x)
    {
      try
      {
        // Generate a 500 error.

        pResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }

      catch (IOException y)
      {
        // Oh well, we tried.
      }    

      // SKIP_BODY doubles as the failure signal that doStartTag() checks.
      return SKIP_BODY;
    }
  }

  //----------------------------------------
  /**
   * Initializes the Environment if needed (returning SKIP_BODY if that
   * fails) and gets the Profile.  If no Profile exists or it is transient then
   * SKIP_BODY is returned and hasIdentity() is not called.  If the user has
   * the necessary access (per hasIdentity()), EVAL_BODY_INCLUDE is returned;
   * otherwise SKIP_BODY is returned.
   */

  public int
  doStartTag()
  {
    int returnValue = SKIP_BODY;
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

    // If the environment has not been initialized.

    if (mEnvironmentNeedsToBeInitialized)
    {
      returnValue = initializeEnvironment(request, response);

      if (returnValue == SKIP_BODY)
      {
        return returnValue;
      }
      else
      {
        // Set only on success, so a failed lookup is retried on the next start.
        mEnvironmentNeedsToBeInitialized = false;
      }
    }

    // If the user has no identity at all then don't allow further evaluation
    // of the given tag.

    Profile profile = Utilities.getProfile(request);

    // No identity skips the body silently, with no redirect. hasIdentity() is never called for a
    // null or transient profile.
    if (profile == null || profile.isTransient())
    {
      return SKIP_BODY;
    }

    // Evaluate the body only if the user passes hasIdentity().

    mHasIdentity = hasIdentity();

    if (mHasIdentity) {
      return EVAL_BODY_INCLUDE;}

    return SKIP_BODY;
  }

  //----------------------------------------
  /**
   * Always returns EVAL_PAGE, so the rest of the page is evaluated.
   */

  public int
  doEndTag()
  {
    // Unlike a barrier, this check never stops the rest of the page.
    return EVAL_PAGE;
  }

  /**
   * Releases this tag's resources.
   */
  public void
  release()
  {
    mHasIdentity = false;
    mEnvironment = null;
    // Forces the next use of this instance to look up the Environment again.
    mEnvironmentNeedsToBeInitialized = true;
  }
}
