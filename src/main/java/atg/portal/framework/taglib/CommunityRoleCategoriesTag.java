package atg.portal.framework.taglib;

import atg.portal.framework.Portal;
import atg.portal.framework.RelativeRoleManager;
import atg.portal.framework.Utilities;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Description: CommunityRoleCategoriesTag, places the community role
 * categories in the page context.
 */
public
class CommunityRoleCategoriesTag
extends TagSupport
{
  public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/CommunityRoleCategoriesTag.java#2 $$Change: 651448 $";

  /** The context attribute used to set the returned set of role categories. */
  private String mId;

  /**
   * Retrieves the "id" of the  parameter for the attribute.
   * @return String containing the id="..." value.
   */
  public String
  getId()
  {
    return(mId);
  }

  /**
   * Sets the "id" of the context attribute.  This must be a valid Java identifier.
   * @param pId String representing the new id of the attribute object to set.
   */
  public void
  setId(String pId)
  {
    mId = pId;
  }

  /**
   * Retrieves the set of role categories for the community role manager and places the set under
   * the context variable id in the page context
   * @return int Tag.EVAL_BODY_INCLUDE
   */
  public int
  doStartTag()
  {
    /* Get the portal */
    Portal portal = Utilities.getPortal("default");
    /* Get the community role manager */
    RelativeRoleManager roleManager = portal.getCommunityRoleManager();
    /* Set the set of role categories to the page context for the given id */
    pageContext.setAttribute(mId,
      roleManager.getRoleCategorySet());
    // The set is always read from the community role manager of the portal named "default". It is
    // stored in page scope under mId before the body runs, so mId must be set.
    return Tag.EVAL_BODY_INCLUDE;
  }

  /**
   * Ends the tag; the rest of the page is evaluated.
   * @return int Tag.EVAL_PAGE.
   */
  public int
  doEndTag()
  {
    // The end tag does no work of its own.
    return Tag.EVAL_PAGE;
  }

}
