package atg.portal.framework.taglib;

import atg.portal.framework.Portal;
import atg.portal.framework.RelativeRoleManager;
import atg.portal.framework.Utilities;

import java.util.Set;

import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Description: CommunityRolesTag, places the community roles in the page
 * context.
 */
public
class CommunityRolesTag
extends TagSupport
{
  public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/CommunityRolesTag.java#2 $$Change: 651448 $";

  /** The category of roles to create a set for. */
  private String mCategory;

  /** The context attribute used to set the returned set of role objects. */
  private String mId;

  /**
   * Retrieves the "category" of the  parameter for the attribute.
   * @return String containing the category="..." value.
   */
  public String
  getCategory()
  {
    return(mCategory);
  }

  /**
   * Sets the "category" of the roles to place in the context attribute.
   * @param pCategory String representing the category of the roles to set.
   */
  public void
  setCategory(String pCategory)
  {
    mCategory = pCategory;
  }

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
   * Retrieves the set of role objects for the community role manager and places the set under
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

    Set roles;
    /* Check for category name, or return entire set. */
    if (mCategory == null)
    {
      // Only a null category selects every role.
      roles = roleManager.getRoleSet();
    }
    else
    {
      // Any non-null category, including an empty string, is passed on as a category name rather
      // than treated as "all roles".
      roles = roleManager.getRoleSetForCategory(mCategory);
    }
    /* Set the set of roles to the page context for the given id */
    pageContext.setAttribute(mId, roles);

    // The set is stored in page scope under mId before the body runs, so the body can read it; mId
    // must be set.
    return Tag.EVAL_BODY_INCLUDE;
  }

  /**
   * Ends the tag; the rest of the page is evaluated.
   * @return int Tag.EVAL_PAGE.
   */
  public int
  doEndTag()
  {
    return Tag.EVAL_PAGE;
  }

}
