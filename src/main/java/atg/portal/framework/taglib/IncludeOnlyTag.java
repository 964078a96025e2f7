package atg.portal.framework.taglib;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

//-------------------------------------------------------------------------------------
  /**
   * Lets a page be evaluated only when it is included or exempt from the
   * include check.  Otherwise the body of the tag is evaluated and the rest
   * of the page is skipped.
   */

public class
IncludeOnlyTag extends TagSupport
{
  /**
   * Class version string
   */
  static public String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/IncludeOnlyTag.java#2 $$Change: 651448 $";

  /**
   * Whether the page is included or exempt from the include check
   */
  private boolean isInclude;

  /**
   * Checks whether the request is an include, or carries the attribute that
   * exempts it from the include check.  If so the body is skipped, otherwise
   * it is evaluated.
   *
   * @return an int to let the JSP container know whether to evaluate the body
   */

  public int
  doStartTag()
  {
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

    // Containers set this attribute on included requests, so a direct request sees null.
    isInclude = request.getAttribute("javax.servlet.include.request_uri") != null;

    // Any non-null value of the exempt attribute counts, whatever its content.
    if (!isInclude)
      isInclude = request.getAttribute("atg.paf.ExemptFromIncludeCheck") != null;

    if (isInclude) {
      // Included or exempt: the body is skipped and the page continues.
      return SKIP_BODY;}

    // Direct request: the body is shown, and doEndTag() then skips the rest of the page.
    return EVAL_BODY_INCLUDE;
  }

  /**
   * Continues evaluation of the page only if it was included or exempt.
   */

  public int
  doEndTag()
  {
    // Relies on doStartTag() having set isInclude for this same request.
    if (isInclude) {
      return EVAL_PAGE;}

    return SKIP_PAGE;
  }
}
