package atg.portal.framework.taglib;

/**
 * Description: CommunityMemberBarrier, passes when the user is a member of
 * the community.
 */
public class CommunityMemberBarrier
extends CommunityIdBarrier
{
  public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/CommunityMemberBarrier.java#2 $$Change: 651448 $";

  /**
   * Checks the user's identity in the community.
   * Returns false when no community was found, so a missing community never counts as
   * membership and the barrier does not pass.
   * @return true if the user is a member of the community, else false.
   */
  protected boolean hasIdentity()
  {
    /* Evaluate if the user is a member of the target community or not */
    if (mCommunity != null)
      return  (mCommunity.isMember(mEnvironment));
    else
      return false;
  }
}
