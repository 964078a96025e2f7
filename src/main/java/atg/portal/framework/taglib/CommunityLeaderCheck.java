package atg.portal.framework.taglib;

/**
 * Description: CommunityLeaderCheck, checks whether the user is a leader of
 * the community.
 */
public class CommunityLeaderCheck
extends CommunityIdCheck
{
  public static String CLASS_VERSION =
    "$Id: //app/portal/version/10.0.3/paf/pafTaglib.jar/src/atg/portal/framework/taglib/CommunityLeaderCheck.java#2 $$Change: 651448 $";

  /**
   * Checks the user's identity in the community.
   * Returns false when no community was found, so a missing community never counts as
   * leader status and the check fails.
   * @return true if the user is a leader of the community, else false.
   */
  protected boolean hasIdentity()
  {
    /* Evaluate if the user is a leader of the target community or not */
    if (mCommunity != null)
      return  (mCommunity.isLeader(mEnvironment));
    else
      return false;
  }
}
