package atg.portal.framework.taglib;

import atg.portal.framework.Environment;
import atg.portal.framework.EnvironmentException;
import atg.portal.framework.EnvironmentFactory;
import atg.portal.framework.RoleUtilities;
import atg.portal.framework.Utilities;
import atg.security.Persona;
import atg.security.ThreadSecurityManager;
import atg.security.User;
import atg.servlet.ServletUtil;
import atg.userprofiling.Profile;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

//--------------------------------------------------------------------------------------------
  /**
   * Either lets the content of this tag through (further evaluation) or skips
   * over it, depending on whether the current user has one of the given roles
   * or not.  If the tag is a barrier and no role matches then doStartTag()
   * redirects to the Environment's login uri (no identity) or to the
   * access-denied uri.
   */
public class
HasRoleTag
  extends TagSupport
{
  //------------------------------
  /** @beaninfo description: Revision */
  static public String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/HasRoleTag.java#2 $$Change: 651448 $";

  /**
   * Comma-delimited role names; an entry starting with "!" matches only when the user lacks that
   * role.
   */
  private String mRoles;
  private boolean mBarrier;
  /**
   * Value for doEndTag(). doStartTag() resets it to EVAL_PAGE and changes it to SKIP_PAGE only
   * when a barrier rejects the user.
   */
  private int mEndTagReturn;
  /**
   * Filled lazily by getEnvironment() and cleared by release(). It stays null if the factory
   * threw.
   */
  private Environment mEnvironment;

  //--------------------------------------------------
  /**
   * Indicates whether this tag is a barrier, which redirects the user away
   * from the page when none of the roles match.
   */

  public boolean
  getBarrier()
  {
    return mBarrier;
  }

  //--------------------------------------------------
  /**
   * Sets whether this tag is a barrier, which redirects the user away from
   * the page when none of the roles match.
   */

  public void
  setBarrier(boolean pBarrier)
  {
    mBarrier = pBarrier;
  }

  //----------------------------------------
  /**
   * Returns the roles to check, delimited by commas.
   */

  public String
  getRoles()
  {
    return mRoles;
  }

  //----------------------------------------
  /**
   * Roles to check, delimited by commas.  If the user has one of the given
   * roles then the body is evaluated.  If a role is prepended with an
   * exclamation point then the user must <b>NOT</b> have the given role.
   */

  public void
  setRoles(String pRoles)
  {
    mRoles = pRoles;
  }

  //----------------------------------------
  /**
   * Returns the access-denied uri, which is currently the Environment's
   * login uri.
   */

  protected String
  getAccessDeniedURI()
  {
    return getEnvironment().getLoginURI();
  }

  //----------------------------------------
  /**
   * Returns the Environment object which may relay location info on the
   * services-framework destination-servlet (and other environmental data).
   */

  private Environment
  getEnvironment()
  {
    // The factory is queried only while nothing is cached, so a failed lookup is retried on the
    // next call.
    if (mEnvironment == null)
    {
      HttpServletRequest request = (HttpServletRequest)
        ServletUtil.getDynamoRequest(pageContext.getRequest());
      HttpServletResponse response = (HttpServletResponse)
        pageContext.getResponse();

      try
      {
        mEnvironment = EnvironmentFactory.getEnvironment(request, response);
      }

      catch (EnvironmentException x)
      {
        // Leave the environment unset.
      }
    }

    return mEnvironment;
  }

  //----------------------------------------
  /**
   * Returns the location of the login page, as given by the Environment.
   */

  protected String
  getLoginURI()
  {
    return getEnvironment().getLoginURI();
  }

  //----------------------------------------
  /**
   * Returns <b>true</b> if the current user has the given role identified by
   * the given name.  Returns <b>false</b> if there is no such role, no user is
   * logged in, or the user does not have the given role.
   */

  protected boolean
  hasRole(String pRole)
  {
    // An unknown role name yields no persona and never matches, so a negated unknown role such as
    // "!x" always matches.
    Persona p = RoleUtilities.getRolePersona(pRole);

    if (p == null)
      return false;

    User u = ThreadSecurityManager.currentUser();

    if (u == null)
      return false;

    return u.hasPersona(p);
  }

  //--------------------------------------------------
  /**
   * If the user matches one of the given roles then EVAL_BODY_INCLUDE is
   * returned.  Otherwise, if the tag is not a barrier, SKIP_BODY is returned.
   * If the tag is a barrier, the page is redirected to the login page (when
   * the user has no identity) or to the access-denied page, and SKIP_BODY is
   * returned; doEndTag() then returns SKIP_PAGE.
   */

  public int
  doStartTag()
  {
    // Reset the end tag value, since the container may reuse this instance.

    mEndTagReturn = EVAL_PAGE;

    // Consecutive commas produce no empty tokens. For example, " admin ,, ! guest" yields "admin"
    // and the negated "guest".
    StringTokenizer st = new StringTokenizer(mRoles, ",", false);

    while (st.hasMoreTokens())
    {
      String role = st.nextToken();
      role = role.trim();
      boolean reverse = false;

      // Allow the exclamation point to cause LogicalNot.

      if (role.startsWith("!"))
      {
        // Trimming again after the "!" lets "! guest" and "!guest" mean the same.
        role = role.substring(1);
        role = role.trim();
        reverse = true;
      }

      boolean hasRole = this.hasRole(role);

      // A role matches if the user has it, or, for a negated role, if the user
      // does not have it.

      if ((! reverse && hasRole) || (reverse && ! hasRole)) {
        // The first matching entry wins, and the remaining roles are not checked.
        return EVAL_BODY_INCLUDE;}
    }

    // We get here if no role matched.  Let evaluation of the page continue
    // only if the tag is not a barrier.

    if (! mBarrier) {
      // No match and no barrier: the body is skipped, but the rest of the page still runs.
      return SKIP_BODY;}

    // Tag is a barrier, so evaluation should stop for this page.

    mEndTagReturn = SKIP_PAGE;

    // Declared outside the try so the catch can send a 500 once the response has been obtained.
    HttpServletResponse response = null;

    try
    {
      HttpServletRequest request = (HttpServletRequest)
        ServletUtil.getDynamoRequest(pageContext.getRequest());
      response = (HttpServletResponse) pageContext.getResponse();
      Profile profile = Utilities.getProfile(request);

      // If there is no identity then redirect to the login page.

      if (profile.isTransient())
      {
        // encodeURL may add the session id for clients without cookies. A transient profile means
        // no identity, so login comes before access-denied.
        response.sendRedirect(response.encodeURL(getLoginURI()));
        return SKIP_BODY;
      }
    }

    catch (IOException x)
    {
      // Ignore I/O failures such as a connection reset.
      return SKIP_BODY;
    }

    catch (Exception x)
    {
      // Any other failure is logged and answered with a 500 when the response is known. The page
      // is still skipped.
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

    // User appears to have an identity, but it doesn't match barrier.

    try
    {
      if (response != null) {
        // getAccessDeniedURI() is protected, so subclasses can pick another target. Here it is the
        // login uri.
        response.sendRedirect(response.encodeURL(getAccessDeniedURI()));}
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

  //--------------------------------------------------
  /**
   * Returns the value chosen by doStartTag().
   */

  public int
  doEndTag()
  {
    return mEndTagReturn;
  }

  //----------------------------------------
  /**
   * Provides cleanup of HasRoleTag tags.
   */

  public void
  release()
  {
    // Clearing the cached environment makes a reused instance fetch a fresh one for the next
    // request.
    mEnvironment = null;
    mRoles = null;
  }
}
