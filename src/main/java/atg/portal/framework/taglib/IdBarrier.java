package atg.portal.framework.taglib;

import atg.portal.framework.Environment;
import atg.portal.framework.EnvironmentFactory;
import atg.portal.framework.Utilities;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

//-------------------------------------------------------------------------------------
  /**
   * Use this class as a base class for creating IdBarrier tags.
   */

abstract class
IdBarrier
 extends TagSupport
{
  //------------------------------
  /** @beaninfo description: Revision */
  static public String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/IdBarrier.java#2 $$Change: 651448 $";

  /**
   * Result of hasIdentity(), read by doEndTag(). doStartTag() clears it and sets it only after the
   * transient-profile check passes.
   */
  private boolean mHasIdentity;
  protected Environment mEnvironment;

  //------------------------------
  /**
   * Returns true if a user fits the criteria to pass this identity barrier
   * and return EVAL_BODY_INCLUDE.
   */

  abstract protected boolean
  hasIdentity();

  //------------------------------
  /**
   * Allows or prevents further processing of the page.  If the Profile is
   * transient (no user logged in) the page is redirected to the login page
   * and SKIP_BODY is returned.  If hasIdentity() returns true then
   * EVAL_BODY_INCLUDE is returned.  Otherwise the page is redirected to the
   * access-denied page and SKIP_BODY is returned.  If an unexpected error
   * occurs a 500 error is sent and SKIP_BODY is returned.  In each of these
   * cases doEndTag() then returns SKIP_PAGE.
   */

  public int
  doStartTag()
  {
    HttpServletResponse response = null;
    mHasIdentity = false;

    try
    {
      HttpServletRequest request = (HttpServletRequest) ServletUtil.getDynamoRequest(
        pageContext.getRequest());
      response = (HttpServletResponse) pageContext.getResponse();

      // Fetched on every doStartTag(), because the login and access-denied URIs below come from
      // it. A failure lands in the generic catch and sends a 500.
      mEnvironment = EnvironmentFactory.getEnvironment(request, response);

      Profile profile = Utilities.getProfile(request);
      
      // If the user has no identity at all then redirect to the login page.

      if (profile.isTransient())
      {
        // Transient profiles go to login without hasIdentity() being called.
        response.sendRedirect(response.encodeURL(mEnvironment.getLoginURI()));
        return SKIP_BODY;
      }

      // Allow either further evaluation or a redirect to the access-denied
      // page.

      mHasIdentity = hasIdentity();

      if (mHasIdentity) {
        return EVAL_BODY_INCLUDE;}
    }

    catch (IOException x)
    {
      // Ignore I/O failures such as a connection reset.
      return SKIP_BODY;
    }

    catch (Exception x)
    {
      // Failures are logged, and a 500 is sent only if the response was obtained before the
      // failure.
      Utilities.logError(x);

      try
      {
        if (response != null) {
          response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);}
      }

      catch (IOException x2)
      {
        // Send error can throw an IOException.

        return SKIP_BODY;
      }

      return SKIP_BODY;
    }

    // User has no matching identity so make user go to the access-denied
    // page.

    try
    {
      if (response != null) {
        // Reached only when hasIdentity() returned false for a non-transient profile.
        response.sendRedirect(response.encodeURL(mEnvironment.getAccessDeniedURI()));}
    }

    catch (IOException x)
    {
      // Nothing we can do about IoExceptions.
    }

    catch (Exception x)
    {
      Utilities.logError(x);
    }

    return SKIP_BODY;
  }

  //------------------------------
  /**
   * Returns EVAL_PAGE if the user passed the barrier in doStartTag(), and
   * SKIP_PAGE otherwise.
   */

  public int
  doEndTag()
  {
    // Must agree with doStartTag(): only a user who passed the barrier lets the page continue.
    if (mHasIdentity) {
      return EVAL_PAGE;}

    else {
      return SKIP_PAGE;}
  }

  //------------------------------
  /**
   * Resets member state.
   */

  public void
  release()
  {
    super.release();

    // Clearing both fields stops a reused instance from carrying the previous request's result.
    mEnvironment = null;
    mHasIdentity = false;
  }
}
